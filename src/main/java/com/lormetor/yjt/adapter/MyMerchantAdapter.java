/*
 * Shows Merchant entries in a RecyclerView, one row each with a masked name, a phone number passed
 * through FormatUtils.formatPhone and the creation time as received. setMerchants swaps the
 * backing list and refreshes all rows.
 */
package com.lormetor.yjt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.entity.Merchant;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

public class MyMerchantAdapter extends RecyclerView.Adapter<MyMerchantAdapter.ViewHolder> {

    private List<Merchant> merchants;

    public MyMerchantAdapter(List<Merchant> merchants) {
        this.merchants = merchants;
    }

    /**
     * Keeps the given list by reference; changes made to it later show only after another notify
     * call.
     */
    public void setMerchants(List<Merchant> merchants) {
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so setMerchants(null) empties the view.
        return merchants == null ? 0 : merchants.size();
    }

    @Override
    public MyMerchantAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_list, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMerchantAdapter.ViewHolder holder, int position) {
        String name = merchants.get(position).getName();
        // The second character becomes "*". For example, "张三丰" gives "张*丰" and "李明明" gives
        // "李*明". A one-character name is shown as it is.
        String innerName = FormatUtils.maskName(name);
        holder.nameView.setText(innerName);
        holder.phoneView.setText(FormatUtils.formatPhone(merchants.get(position).getPhone()));
        // Shown without any formatting.
        holder.dateView.setText(merchants.get(position).getCreateTime());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView dateView;

        /**
         * findViewById returns null when an id is missing from item_info_list, which would make
         * the setText calls in onBindViewHolder throw.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
