/*
 * Lists trades in a RecyclerView, showing for each an icon picked by business type code, the order
 * id, date and time cut from the trade time, the amount in 元 and a coloured payment status. The
 * context passed in is used for status colours and to open BillDetailActivity, which receives the
 * tapped Trade as an extra.
 */
package com.lormetor.yjt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.BillDetailActivity;
import com.lormetor.yjt.entity.Trade;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.ViewHolder> {
    private List<Trade> trades;
    private Context context;

    public TradeAdapter(List<Trade> trades, Context context) {
        this.trades = trades;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return null == trades ? 0 : trades.size();
    }

    @Override
    public TradeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade, parent, false);
        return new TradeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TradeAdapter.ViewHolder holder, final int position) {

        // Kept final so the click listener below sends this row's trade even after the holder is
        // bound to another position.
        final Trade trade = trades.get(position);
        String bizType = trades.get(position).getBizType();
        // Each of the four codes gets its own icon; any other value, including null, gets the
        // upgrade icon. The order id text is the same in every branch.
        if ("6001".equals(bizType))
        {
            holder.iconImage.setImageResource(R.mipmap.yinlian);
            holder.orderIdText.setText("订单号:" + trades.get(position).getOrderId());

        } else if ("1001".equals(bizType)) {
            holder.iconImage.setImageResource(R.mipmap.weixin);
            holder.orderIdText.setText("订单号:" + trades.get(position).getOrderId());

        } else if ("2001".equals(bizType)) {
            holder.iconImage.setImageResource(R.mipmap.zhi_fu_bao);
            holder.orderIdText.setText("订单号:" + trades.get(position).getOrderId());

        } else if ("9001".equals(bizType)) {
            holder.iconImage.setImageResource(R.mipmap.qq_pay);
            holder.orderIdText.setText("订单号:" + trades.get(position).getOrderId());

        } else{
            holder.iconImage.setImageResource(R.mipmap.upgrade);
            holder.orderIdText.setText("订单号:" + trades.get(position).getOrderId());
        }
        // Drops the first five characters, then takes the next five as the date and everything
        // from index 6 on as the time, skipping one separator; a "yyyy-MM-dd HH:mm:ss" value gives
        // "MM-dd" over "HH:mm:ss". A time shorter than 11 characters makes the substring calls
        // throw.
        String temp = trades.get(position).getTradeTime().substring(5);
        String sDate = temp.substring(0, 5);
        String sTime = temp.substring(6);
        holder.dateText.setText(sDate + "\n" + sTime);
        holder.moneyText.setText(FormatUtils.formatAmount(trades.get(position).getTradeAmount()) + "元");
        // Only the exact string "1" counts as success; any other value, null included, shows the
        // failure text in red.
        if ("1".equals(trades.get(position).getTradeStatue())) {
            holder.stateText.setText("支付成功");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.charge_success));
        } else {
            holder.stateText.setText("支付失败");
            holder.stateText.setTextColor(context.getResources().getColor(R.color.yjt_text_red));
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BillDetailActivity.class);
                // The whole Trade is passed under the key "tradeEntity", which the detail screen
                // must read with the same key.
                intent.putExtra("tradeEntity", trade);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Looks each view up once when the holder is created, so binding only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView iconImage;
        TextView orderIdText;
        TextView dateText;
        TextView moneyText;
        TextView stateText;

        public ViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            orderIdText = (TextView) view.findViewById(R.id.tv_orderId);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            moneyText = (TextView) view.findViewById(R.id.tv_money);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }


}
