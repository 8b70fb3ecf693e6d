/*
 * Shows one trade that the launching Intent passes under "tradeEntity". Status "1" gets the
 * success text, icon and charge_success color; any other status gets the failure set. The screen
 * then fills in the order id, time, amount, fee and net amount, each amount passed through
 * FormatUtils.formatAmount with 元 appended. The back button only finishes the activity.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.entity.Trade;
import com.lormetor.yjt.utils.FormatUtils;

/**
 * Function：账单详情
 */

public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.TradeStateImg)
    ImageView mTradeStateImg;
    @BindView(R.id.TradeStateLabel)
    TextView mTradeStateLabel;
    @BindView(R.id.MoneyLabel)
    TextView mMoneyLabel;
    @BindView(R.id.orderNumLabel)
    TextView mOrderNumLabel;
    @BindView(R.id.timeLabel)
    TextView mTimeLabel;
    @BindView(R.id.tradeMoneyLabel)
    TextView mTradeMoneyLabel;
    @BindView(R.id.FeeLabel)
    TextView mFeeLabel;
    @BindView(R.id.GetMoneyLabel)
    TextView mGetMoneyLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // The extra must be present and must hold a Trade, because the next line dereferences it
        // without a check.
        Trade tradeEntity = (Trade) getIntent().getSerializableExtra("tradeEntity");
        // Comparing from the literal keeps a null status on the failure branch instead of
        // throwing.
        if ("1".equals(tradeEntity.getTradeStatue())) {
            mTradeStateLabel.setText("支付成功");
            mTradeStateImg.setImageResource(R.drawable.trade_detail_success);
            mGetMoneyLabel.setTextColor(getResources().getColor(R.color.charge_success));
        } else {
            mTradeStateLabel.setText("支付失败");
            mGetMoneyLabel.setTextColor(getResources().getColor(R.color.yjt_text_red));
            mTradeStateImg.setImageResource(R.drawable.trade_detail_fail);
        }
        mOrderNumLabel.setText(tradeEntity.getOrderId());
        mTimeLabel.setText(tradeEntity.getTradeTime());
        String tradeAmount = tradeEntity.getTradeAmount();
        mMoneyLabel.setText(FormatUtils.formatAmount(tradeAmount) + "元");
        mTradeMoneyLabel.setText(FormatUtils.formatAmount(tradeAmount) + "元");
        String fee = tradeEntity.getFee();
        // An empty fee shows 0.00 and uses the full amount as the net amount. Otherwise the net
        // amount is amount minus fee in integer units: amount "10000" and fee "60" pass "9940" to
        // formatAmount. Both strings must parse as int, and fee must be non-null.
        if (fee.isEmpty()) {
            mFeeLabel.setText("0.00元");
            mGetMoneyLabel.setText(FormatUtils.formatAmount(tradeAmount) + "元");
        } else {
            mFeeLabel.setText(FormatUtils.formatAmount(fee) + "元");
            int tMoney = Integer.valueOf(tradeAmount);
            int fMoney = Integer.valueOf(fee);
            mGetMoneyLabel.setText(FormatUtils.formatAmount(String.valueOf(tMoney - fMoney)) + "元");
        }
    }

    /**
     * Takes no parameter because BackAction is this screen's only click target.
     */
    @OnClick(R.id.BackAction)
    public void onViewClicked() {
        finish();
    }
}
