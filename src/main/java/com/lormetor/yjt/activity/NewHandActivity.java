/*
 * Shows a beginner-guide menu in which each of eight labels opens NewHandDetailActivity with its
 * own title and image. initData fills two parallel arrays. onViewClicked picks the index that
 * matches the clicked label and passes those entries as the "title" and "img_src" extras. The back
 * control closes the screen through AppManager.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.AppManager;
import com.lormetor.yjt.base.BaseActivity;

public class NewHandActivity extends BaseActivity {

    /**
     * Indexed in parallel with icons: entry i of both arrays describes the same guide page. Adding
     * or reordering an entry means changing both arrays and the matching switch case.
     */
    private String[] titles;
    private int[] icons;

    @BindView(R.id.MidTitleLabel)
    TextView mMidTitleLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_hand;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMidTitleLabel.setText("新手指南");
        titles = new String[]{"注册下载", "实名认证", "快捷收款", "查看分润", "升级VIP", "推广方法", "分享收益", "我的商户"};
        icons = new int[]{R.drawable.download_detail, R.drawable.renzheng_detail, R.drawable.quickpay_detail,
                R.drawable.fenrun_detail, R.drawable.uplevel_detail, R.drawable.tuiguang_detail,
                R.drawable.shouyi_detail, R.drawable.kehu_detail};
    }

    @OnClick({R.id.BackAction, R.id.RegisterLabel, R.id.RealNameLabel, R.id.QuickLabel, R.id.FenrunLabel,
            R.id.VipLabel, R.id.TuiguangLabel, R.id.ShareIncomeLabel, R.id.MyLabel})
    public void onViewClicked(View view) {
        // Built before the switch for every case, but the back branch never starts it.
        Intent intent = new Intent(this, NewHandDetailActivity.class);
        switch (view.getId()) {
            case R.id.BackAction:
                // Back closes the screen through AppManager's finishCurrentActivity rather than
                // calling finish directly.
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.RegisterLabel:
                // These extra keys must match the ones NewHandDetailActivity reads: "title" as a
                // String and "img_src" as a drawable resource id.
                intent.putExtra("title", titles[0]);
                intent.putExtra("img_src", icons[0]);
                startActivity(intent);
                break;
            case R.id.RealNameLabel:
                intent.putExtra("title", titles[1]);
                intent.putExtra("img_src", icons[1]);
                startActivity(intent);
                break;
            case R.id.QuickLabel:
                intent.putExtra("title", titles[2]);
                intent.putExtra("img_src", icons[2]);
                startActivity(intent);
                break;
            case R.id.FenrunLabel:
                intent.putExtra("title", titles[3]);
                intent.putExtra("img_src", icons[3]);
                startActivity(intent);
                break;
            case R.id.VipLabel:
                intent.putExtra("title", titles[4]);
                intent.putExtra("img_src", icons[4]);
                startActivity(intent);
                break;
            case R.id.TuiguangLabel:
                intent.putExtra("title", titles[5]);
                intent.putExtra("img_src", icons[5]);
                startActivity(intent);
                break;
            case R.id.ShareIncomeLabel:
                intent.putExtra("title", titles[6]);
                intent.putExtra("img_src", icons[6]);
                startActivity(intent);
                break;
            case R.id.MyLabel:
                intent.putExtra("title", titles[7]);
                intent.putExtra("img_src", icons[7]);
                startActivity(intent);
                break;
            // Only the ids listed in @OnClick get listeners in the binding, so this branch is not
            // reached through those bindings.
            default:
                break;
        }
    }
}
