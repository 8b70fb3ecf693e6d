/*
 * Shows Rate entries in a RecyclerView. Each row maps the business type and integral flag to fixed
 * labels, shows the rate text as received, and shows the per-transaction extra fee through
 * FormatUtils.formatAmount with a unit suffix. setRates swaps the list and refreshes all rows.
 */
package com.lormetor.yjt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.entity.Rate;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

public class MyRateAdapter extends RecyclerView.Adapter<MyRateAdapter.ViewHolder> {

    private List<Rate> rates;

    public MyRateAdapter(List<Rate> rates) {
        this.rates = rates;
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setRates(List<Rate> rates) {
        this.rates = rates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return rates == null ? 0 : rates.size();
    }

    @Override
    public MyRateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRateAdapter.ViewHolder holder, int position) {
        // Only business type "6001" sets a label. For other types the label is cleared.
        if ("6001".equals(rates.get(position).getBizType())) {
            holder.bizTypeView.setText("快捷支付");
        } else {
            // Clearing matters because holders are reused; without it a recycled row would keep an
            // earlier "快捷支付" label.
            holder.bizTypeView.setText("");
        }
        // Set as received, with no formatting or unit added.
        holder.rateView.setText(rates.get(position).getRate());
        // Appends a per-transaction unit suffix after the formatted amount.
        holder.expAdditionView.setText(FormatUtils.formatAmount(rates.get(position).getExpAddition()) + "元/笔");
        // "1" selects "有积分"; any other value, null included, selects "无积分". Calling equals on the
        // literal keeps a null value from throwing.
        if ("1".equals(rates.get(position).getIntegralType())) {
            holder.integralTypeView.setText("有积分");
        } else {
            holder.integralTypeView.setText("无积分");
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bizTypeView;
        TextView rateView;
        TextView expAdditionView;
        TextView integralTypeView;


        public ViewHolder(View itemView) {
            super(itemView);
            this.bizTypeView = (TextView) itemView.findViewById(R.id.tv_biz_type);
            this.rateView = (TextView) itemView.findViewById(R.id.tv_rate);
            this.expAdditionView = (TextView) itemView.findViewById(R.id.tv_exp_addition);
            this.integralTypeView = (TextView) itemView.findViewById(R.id.tv_integral_type);
        }
    }
}
