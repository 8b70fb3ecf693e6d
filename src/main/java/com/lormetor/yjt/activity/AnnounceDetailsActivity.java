/*
 * Shows one announcement passed in by the caller. initData reads a serialized Announce.DetailBean
 * from the intent extra "content" and fills the title, body and time labels from it, and the back
 * button closes the screen.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Announce;
import com.lormetor.yjt.utils.LogUtils;

public class AnnounceDetailsActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.NoticeTitleLabel)
    TextView mNoticeTitleLabel;
    @BindView(R.id.TimeLabel)
    TextView mTimeLabel;
    @BindView(R.id.NameLabel)
    TextView mNameLabel;
    @BindView(R.id.PersonLabel)
    TextView mPersonLabel;
    @BindView(R.id.EndTimeLabel)
    TextView mEndTimeLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announce_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("公告详情");
        Announce.DetailBean detailBean = (Announce.DetailBean) getIntent().getSerializableExtra("content");
        LogUtils.log(detailBean);
        // With no extra the labels keep whatever text the layout gives them, and the screen still
        // opens normally.
        if (detailBean != null) {
            // The body is parsed as HTML, so markup in the content renders as formatted text
            // rather than as raw tags.
            tvContent.setText(Html.fromHtml(detailBean.getContent()));

            mNoticeTitleLabel.setText(detailBean.getTitle());
            mTimeLabel.setText(detailBean.getCreateTime());
            mEndTimeLabel.setText(detailBean.getCreateTimeStr());
        }

    }

    @OnClick(R.id.BackAction)
    public void onViewClicked() {
        finish();
    }
}
