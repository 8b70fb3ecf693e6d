/*
 * Shows the signed-in user's profile card and routes the profile menu to other screens. On every
 * resume it reads certification status, member level, account and name through SpUtils and fills
 * the labels. The @BindView fields and the click routing come from MineFragment_ViewBinding. Each
 * click is handled in onViewClicked. Basic info, profit and bank card open only when the stored
 * certification status is "1". Otherwise the host activity shows its certification alert.
 */
package com.lormetor.yjt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.BankCardActivity;
import com.lormetor.yjt.activity.BasicInfoActivity;
import com.lormetor.yjt.activity.Certification1Activity;
import com.lormetor.yjt.activity.CheckStatusActivity;
import com.lormetor.yjt.activity.ProfitActivity;
import com.lormetor.yjt.activity.RefereeActivity;
import com.lormetor.yjt.activity.SettingActivity;
import com.lormetor.yjt.base.BaseFragment;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.SpUtils;

/**
 * Function:me
 */
public class MineFragment extends BaseFragment {
    /**
     * Hidden in initViews. This fragment binds no click handler to it.
     */
    @BindView(R.id.BackAction)
    ImageView mBackAction;
    @BindView(R.id.RightTitleImg)
    ImageView mRightTitleImg;
    @BindView(R.id.PortraitImg)
    ImageView mPortraitImg;
    @BindView(R.id.userNameLabel)
    TextView mUserNameLabel;
    @BindView(R.id.userLevelLabel)
    TextView mUserLevelLabel;
    @BindView(R.id.userIdLabel)
    TextView mUserIdLabel;
    @BindView(R.id.RealNameLabel)
    TextView mRealNameLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        // The back arrow is hidden, and the right title image becomes the settings entry.
        // onViewClicked sends clicks on it to SettingActivity.
        mBackAction.setVisibility(View.GONE);
        mRightTitleImg.setVisibility(View.VISIBLE);
        mRightTitleImg.setImageResource(R.drawable.mine_setting);
    }

    /**
     * Left empty because onResume fills every label. That way the card refreshes each time the
     * fragment returns to the foreground, not just once.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values are re-read on every resume, so changes stored by other screens appear as soon as
        // the user comes back here.
        String certificationStatus = SpUtils.getString(context, "certificationStatus");
        String customerLevel = SpUtils.getString(context, "customerLevel");
        String account = SpUtils.getString(context, "account");
        String name = SpUtils.getString(context, "name");
        String formatAccount = FormatUtils.formatAccount(account);//格式化商户号

        // Level "1" shows the normal-member style and "2" shows the VIP style. Any other value,
        // including an empty one, leaves the label's previous text and colours in place.
        if ("1".equals(customerLevel)) {
            mUserLevelLabel.setText("普通会员");
            mUserLevelLabel.setTextColor(getResources().getColor(R.color.yjt_text_normal));
            mUserLevelLabel.setBackground(getResources().getDrawable(R.drawable.round_normal_black));
        } else if ("2".equals(customerLevel)) {
            mUserLevelLabel.setText("VIP");
            mUserLevelLabel.setTextColor(getResources().getColor(R.color.yjt_text_red));
            mUserLevelLabel.setBackground(getResources().getDrawable(R.drawable.round_vip_red));
        }
        mUserIdLabel.setText("商户ID：" + formatAccount);
        mUserNameLabel.setText(name);

        // Only "1" counts as certified. Any other stored value, including a missing one, shows the
        // red uncertified text.
        if ("1".equals(certificationStatus)) {
            mRealNameLabel.setText("已认证");
            mRealNameLabel.setTextColor(getResources().getColor(R.color.yjt_text_gray));
        } else {
            mRealNameLabel.setText("未认证");
            mRealNameLabel.setTextColor(getResources().getColor(R.color.yjt_text_red));
        }


    }

    /**
     * The binding class forwards clicks on all six ids to this method.
     */
    @OnClick({R.id.RightTitleImg, R.id.userInfoAction, R.id.ProfitAction, R.id.RealNameAction, R.id.MyBankCardAction, R.id.MySuperiorLabel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RightTitleImg:    //设置
                gotoActivity(SettingActivity.class);
                break;
            case R.id.userInfoAction:   //基本信息
                // The status is read again at click time rather than taken from onResume, so a
                // change made since the last resume still applies.
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    gotoActivity(BasicInfoActivity.class);
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.ProfitAction:     //分润
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    gotoActivity(ProfitActivity.class);
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.RealNameAction:   //实名认证
                // Once the certification form has been submitted, the status screen opens instead
                // of the first certification step.
                boolean isSubmit = SpUtils.getBoolean(context, "isSubmit");
                if (isSubmit) {
                    gotoActivity(CheckStatusActivity.class);
                } else {
                    gotoActivity(Certification1Activity.class);
                }
                break;
            case R.id.MyBankCardAction: //我的银行卡
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    gotoActivity(BankCardActivity.class);
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.MySuperiorLabel:  //我的推荐人
                // The referee screen is not gated on certification.
                gotoActivity(RefereeActivity.class);
                break;
        }
    }

}
