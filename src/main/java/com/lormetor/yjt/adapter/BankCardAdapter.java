/*
 * Binds a list of Bank entries to bank-card rows in a RecyclerView, each showing a logo, bank name
 * and card tail plus one action label chosen by the card type fixed at construction. A cardType of
 * "debit" shows the unbind label on every row, and any other value shows the change label.
 * Clicking the shown label passes that label view and the row's layout position at click time to
 * the registered OnItemClickListener. onBindViewHolder first collapses the row through
 * ViewHolder.setItemVisible(false), and bindBankInfo expands it again once its data is set.
 */
package com.lormetor.yjt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.entity.Bank;
import com.lormetor.yjt.net.ImageLoader;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {
    private List<Bank> banks;
    private Context context;
    /**
     * Compared with "debit" on every bind, so it must not be null.
     */
    private String cardType;
    /**
     * May stay null; clicks on the action labels are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public BankCardAdapter(Context context, List<Bank> banks, String cardType) {
        this.banks = banks;
        this.context = context;
        this.cardType = cardType;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind ever reads from it.
        return banks == null ? 0 : banks.size();
    }

    @Override
    public BankCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BankCardAdapter.ViewHolder holder, int position) {
        // Resets the row first so a recycled holder never keeps the previous row's action label;
        // bindBankInfo later restores full size and visibility.
        holder.setItemVisible(false);
        holder.unbindView.setVisibility(View.GONE);
        holder.changeView.setVisibility(View.GONE);
        if (cardType.equals("debit")) {
            bindBankInfo(holder, position);
            holder.unbindView.setVisibility(View.VISIBLE);
            holder.changeView.setVisibility(View.GONE);
            // A new listener replaces the old one on each bind. It reads getLayoutPosition() at
            // click time rather than the bound position, so the reported index follows later moves
            // of the row.
            holder.unbindView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int num = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.unbindView, num);
                    }
                }
            });
        } else {
            bindBankInfo(holder, position);
            holder.unbindView.setVisibility(View.GONE);
            holder.changeView.setVisibility(View.VISIBLE);
            holder.changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int num = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.changeView, num);
                    }
                }
            });
        }

    }

    public interface OnItemClickListener {
        /**
         * view is the clicked label, unbindView or changeView, so the receiver can tell the two
         * actions apart.
         */
        void onItemClick(View view, int postion);
    }

    /**
     * The logo is loaded only for a non-empty URL. Otherwise the ImageView is cleared.
     */
    private void bindBankInfo(BankCardAdapter.ViewHolder holder, int postion) {
        if (!TextUtils.isEmpty(banks.get(postion).getLogoUrl())) {
            ImageLoader.load(context, banks.get(postion).getLogoUrl(), holder.logoView);
        } else {
            holder.logoView.setImageDrawable(null);
        }
        holder.bankNameView.setText(banks.get(postion).getBankName());
        // Card tail wrapped in a fixed prefix and suffix; for example a getCardLast() of "6789"
        // shows "尾号6789银行卡".
        holder.tailNumView.setText("尾号" + banks.get(postion).getCardLast() + "银行卡");
        holder.setItemVisible(true);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView bankNameView;
        TextView tailNumView;
        TextView unbindView;//解绑
        TextView changeView;//更换银行卡
        RelativeLayout itemLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            this.logoView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.bankNameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
            this.tailNumView = (TextView) itemView.findViewById(R.id.tv_tail_num);
            this.unbindView = (TextView) itemView.findViewById(R.id.tv_unbind);
            this.changeView = (TextView) itemView.findViewById(R.id.tv_change);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_bankCard);
        }

        /**
         * false hides the row and shrinks its layout size to 0 by 0 so it takes no space in the
         * list; true restores MATCH_PARENT width and WRAP_CONTENT height. The cast needs
         * RecyclerView.LayoutParams, which the view has when inflated against the RecyclerView
         * parent as onCreateViewHolder does.
         */
        public void setItemVisible(boolean visiable) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visiable) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            // Reapplies the changed params so the new size takes effect in the next layout pass.
            itemView.setLayoutParams(params);
        }


    }
}
