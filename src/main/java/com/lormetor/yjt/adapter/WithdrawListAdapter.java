/*
 * Binds withdraw records to ListView rows, reusing the profit list's row layout and ViewHolder so
 * both lists look alike. For each position getView fills in the time, a masked name and the amount
 * in yuan with a leading minus, reading ProfitListItemEntity and formatting through FormatUtils.
 */
package com.lormetor.yjt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseListAdapter;
import com.lormetor.yjt.entity.ProfitListItemEntity;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

/**
 * ListView adapter for withdraw entries: time, masked name and the withdrawn amount (shown with
 * "-"). Uses ProfitListAdapter's row layout and ViewHolder.
 */
public class WithdrawListAdapter extends BaseListAdapter<ProfitListItemEntity> {
    public WithdrawListAdapter(Context context, List<ProfitListItemEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfitListAdapter.ViewHolder viewHolder;
        // A new row is inflated, and its holder kept in the view's tag, only when no recycled view
        // is offered. A recycled row must carry a ProfitListAdapter.ViewHolder tag or the cast
        // below fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_profit_list, parent, false);
            viewHolder = new ProfitListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProfitListAdapter.ViewHolder) convertView.getTag();
        }
        ProfitListItemEntity entity = getItem(position);
        viewHolder.mTimeLabel.setText(entity.getDateTime());
        // Either branch below overwrites this, so the raw merchant name stays only when both names
        // are empty.
        viewHolder.mNameLabel.setText(entity.getMerchName());
        String name = entity.getMerchName();
        String merName = entity.getName();
        // Masked as in ProfitListAdapter: "张三丰" -> "张*丰", else the second character of the
        // other name becomes "*".
        if (!TextUtils.isEmpty(name)) {
            viewHolder.mNameLabel.setText(name.substring(0, 1) + "*" + name.substring(name.length() - 1));
        } else if (!TextUtils.isEmpty(merName)) {
            viewHolder.mNameLabel.setText(FormatUtils.maskName(merName));
        }
        // profit is in cents, so "1500" shows as "-15.00".
        viewHolder.mMoneyLabel.setText("-" + FormatUtils.formatAmount(entity.getProfit()));
        return convertView;
    }
}
