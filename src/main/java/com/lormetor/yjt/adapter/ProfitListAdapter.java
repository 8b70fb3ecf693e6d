/*
 * Adapts ProfitListItemEntity items to list rows showing the time, a masked merchant or person
 * name and the formatted profit. Row views are reused: a new row is inflated only when convertView
 * is null, and its ViewHolder travels in the view's tag.
 */
package com.lormetor.yjt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseListAdapter;
import com.lormetor.yjt.entity.ProfitListItemEntity;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

public class ProfitListAdapter extends BaseListAdapter<ProfitListItemEntity> {
    public ProfitListAdapter(Context context, List<ProfitListItemEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_profit_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets later calls with this convertView skip the view
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProfitListItemEntity entity = getItem(position);
        viewHolder.mTimeLabel.setText(entity.getDateTime());
        // Always set first, so a reused row drops the previous name even when both names are empty
        // and neither branch below runs.
        viewHolder.mNameLabel.setText(entity.getMerchName());
        String name = entity.getMerchName();
        String merName = entity.getName();
        if (!TextUtils.isEmpty(name)) {
            // Keeps only the first and last character around "*": "王小二" gives "王*二", while a
            // one-character "李" gives "李*李".
            viewHolder.mNameLabel.setText(name.substring(0, 1) + "*" + name.substring(name.length() - 1));
        } else if (!TextUtils.isEmpty(merName)) {
            // Falls back to the other name, masked by replacing its second character with "*".
            String innerName = FormatUtils.maskName(merName);
            viewHolder.mNameLabel.setText(innerName);
        }
        viewHolder.mMoneyLabel.setText(FormatUtils.formatAmount(entity.getProfit()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.timeLabel)
        TextView mTimeLabel;
        @BindView(R.id.nameLabel)
        TextView mNameLabel;
        @BindView(R.id.moneyLabel)
        TextView mMoneyLabel;

        ViewHolder(View view) {
            // ButterKnife fills the three @BindView fields from view.
            ButterKnife.bind(this, view);
        }
    }
}
