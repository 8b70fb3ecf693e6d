/*
 * Switches between a profit list and a withdrawal list shown in one container, restyling two tab
 * labels to mark the selected one. showTab hides whichever fragments exist, then adds the selected
 * fragment under a tag the first time or shows it again later, all within one transaction.
 * initData opens the profit tab, the tab labels call showTab with 0 or 1, and the back action
 * finishes the activity.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.fragment.ProfitListFragment;
import com.lormetor.yjt.fragment.WithdrawListFragment;

/**
 * 收益明细
 */
public class ProfitDetailActivity extends BaseActivity {

    @BindView(R.id.RightTitleLabel)
    TextView mRightTitleLabel;
    @BindView(R.id.ProfitDetailAction)
    TextView mProfitDetailAction;
    @BindView(R.id.withdrawDetailAction)
    TextView mWithdrawDetailAction;
    @BindView(R.id.containerLayout)
    FrameLayout mContainerLayout;

    /**
     * Created lazily by showTab and reused after that; it may also be recovered by tag once the
     * activity is recreated.
     */
    private ProfitListFragment profitListFragment;
    private WithdrawListFragment withdrawListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Index 0 is the profit list and index 1 is the withdrawal list.
        showTab(0);
    }

    @OnClick({R.id.BackAction, R.id.RightTitleLabel, R.id.ProfitDetailAction, R.id.withdrawDetailAction})
    public void onViewClicked(View view) {
        // RightTitleLabel is bound to this handler but has no case here, so clicking it does
        // nothing.
        switch (view.getId()) {
            case R.id.BackAction://返回
                finish();
                break;
            case R.id.ProfitDetailAction:
                showTab(0);
                break;
            case R.id.withdrawDetailAction:
                showTab(1);
                break;
        }
    }

    /**
     * fragment切换
     *
     * @param index
     */
    public void showTab(int index) {
        FragmentManager fManager = getSupportFragmentManager();
        // After a recreation the restored fragments are found again by their tags.
        if (profitListFragment == null) {
            profitListFragment = (ProfitListFragment) fManager.findFragmentByTag("profitList");
        }
        if (withdrawListFragment == null) {
            withdrawListFragment = (WithdrawListFragment) fManager.findFragmentByTag("withdrawList");
        }
        // Hiding both fragments before adding or showing one keeps at most one of them visible in
        // the container.
        FragmentTransaction fTransaction = fManager.beginTransaction();
        hideFragments(fTransaction);
        switch (index) {
            case 0:
                // The selected label gets white text and the rct_btn_red drawable; the other label
                // gets yjt_text_normal text and rct_btn_black.
                mProfitDetailAction.setTextColor(getResources().getColor(R.color.white));
                mProfitDetailAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_red));

                mWithdrawDetailAction.setTextColor(getResources().getColor(R.color.yjt_text_normal));
                mWithdrawDetailAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_black));

                // The first selection adds the fragment with the tag profitList, which is the same
                // tag the lookup above uses. Later selections only show it, so its state is kept.
                if (profitListFragment == null) {
                    profitListFragment = new ProfitListFragment();
                    fTransaction.add(R.id.containerLayout, profitListFragment, "profitList");
                } else {
                    fTransaction.show(profitListFragment);
                }
                break;
            case 1:

                mWithdrawDetailAction.setTextColor(getResources().getColor(R.color.white));
                mWithdrawDetailAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_red));

                mProfitDetailAction.setTextColor(getResources().getColor(R.color.yjt_text_normal));
                mProfitDetailAction.setBackground(getResources().getDrawable(R.drawable.rct_btn_black));

                if (withdrawListFragment == null) {
                    withdrawListFragment = new WithdrawListFragment();
                    fTransaction.add(R.id.containerLayout, withdrawListFragment, "withdrawList");
                } else {
                    fTransaction.show(withdrawListFragment);
                }
                break;

            // Any other index leaves both fragments hidden and both labels unchanged.
            default:
                break;
        }
        // commit runs asynchronously, but the fragment fields were set right away, so a quick
        // second call sees them as non-null and shows the fragment instead of adding it again.
        fTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fTransaction) {
        // The null checks skip fragments not yet created; hiding an existing fragment keeps it
        // attached with its state.
        if (profitListFragment != null) {
            fTransaction.hide(profitListFragment);
        }

        if (withdrawListFragment != null) {
            fTransaction.hide(withdrawListFragment);
        }
    }

}
