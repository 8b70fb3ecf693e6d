/*
 * Shows one beginner-guide page. Its title and drawable id come from the "title" and "img_src"
 * extras set by NewHandActivity, and the back control closes it through AppManager.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.AppManager;
import com.lormetor.yjt.base.BaseActivity;

public class NewHandDetailActivity extends BaseActivity {


    @BindView(R.id.MidTitleLabel)
    TextView mTitleLabel;
    @BindView(R.id.DetailImg)
    ImageView mDetailImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_hand_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing "img_src" extra yields 0, which is passed to setImageResource unchanged.
        int img = intent.getIntExtra("img_src", 0);
        mTitleLabel.setText(title);
        mDetailImg.setImageResource(img);
    }

    @OnClick(R.id.BackAction)
    public void onViewClicked() {
        AppManager.getInstance().finishCurrentActivity();
    }
}
