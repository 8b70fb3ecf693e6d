/*
 * Flattens grouped Record data into one RecyclerView list: each Record gives a title row with its
 * day text followed by one content row per detail entry, and a load-more footer closes the list.
 * getItemCount, getItemViewType and onBindViewHolder each walk the records in the same order with
 * a running counter to map a flat position back to a group and detail. Content rows take their
 * icon, label prefix and amount sign from listType. setLoadState changes the footer's look and
 * refreshes every row.
 */
package com.lormetor.yjt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.entity.Record;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Record> records;
    /**
     * Only "profit" and "withdraw" fill content rows; with any other value a bound content row's
     * icon and texts are left untouched.
     */
    private String listType;
    private String filter = "";
    /**
     * View types in use: typeFooter (2) for the footer, 8 for group titles and 9 for detail rows.
     */
    private final int typeItem = 1;
    private final int typeFooter = 2;
    /**
     * Starts as STATE_INVISIBLE (2), so the footer takes space but shows nothing.
     */
    private int loadState = 2;
    public final int STATE_LOADING = 1;//正在加载
    public final int STATE_INVISIBLE = 2;
    public final int STATE_END = 3;

    public RecordAdapter(List<Record> records, String listType) {
        this.records = records;
        this.listType = listType;
    }


    @Override
    public int getItemViewType(int position) {
        Log.e("ItemViewType", position + ",,,," + getItemCount());
        int state = 0;
        // The footer check comes first, so the last position never enters the walk below.
        if (position + 1 == getItemCount()) {
            return typeFooter;
        } else {
            // i is the flat position of the next row. With two records holding 2 and 1 details,
            // positions 0 and 3 are titles (8), positions 1, 2 and 4 are details (9), and position
            // 5 is the footer.
            int i = 0;
            for (int first = 0; first < records.size(); first++) {
                List<Record.DetailBean> detailBeen = records.get(first).getDetail();
                if (position == i) {
                    return 8;
                }
                i++;
                for (int second = 0; second < detailBeen.size(); second++) {
                    if (position == i) {
                        return 9;
                    }
                    i++;
                }

            }
        }
        // Reached only for a position past every row, since all positions below the footer are
        // matched in the walk.
        return state;
    }

    @Override
    public int getItemCount() {
        // Each record counts once for its title plus once per detail; records and every
        // getDetail() list must be non-null or this throws.
        int count = records.size();
        for (int i = 0; i < records.size(); i++) {
            List<Record.DetailBean> list = records.get(i).getDetail();
            count = count + list.size();
        }
        // One more for the footer; with no records the count is 1 and that row is the footer.
        ++count;
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("onCreateViewHolder", viewType + ",,,,");

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == typeFooter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            viewHolder = new FooterHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // A view type other than 2, 8 or 9 hits no case and returns null.
            switch (viewType) {
                case 8://一级view
                    ViewGroup titleItem = (ViewGroup) inflater.inflate(
                            R.layout.item_record_title, parent, false);
                    viewHolder = new TitleHolder(titleItem);
                    viewHolder.setIsRecyclable(false);
                    break;
                case 9://二级view
                    ViewGroup contentItem = (ViewGroup) inflater.inflate(
                            R.layout.item_record_content, parent, false);
                    viewHolder = new ContentHolder(contentItem);
                    break;

            }
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        if (holder instanceof FooterHolder) {
            Log.e("FootViewHolder", "FootViewHolder,,,,");
            FooterHolder footerHolder = (FooterHolder) holder;
            // A loadState outside 1 to 3 matches no case and leaves the footer views as last set.
            switch (loadState) {
                case STATE_LOADING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadingText.setVisibility(View.VISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;

                case STATE_INVISIBLE:
                    footerHolder.progressBar.setVisibility(View.INVISIBLE);
                    footerHolder.loadingText.setVisibility(View.INVISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;

                case STATE_END:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadingText.setVisibility(View.GONE);
                    footerHolder.endLayout.setVisibility(View.VISIBLE);

                    break;
            }

        } else {
            Log.e("Bind", "Bind,,,,");
            // j repeats the counting of getItemViewType, so a position matched as a title here was
            // created as a TitleHolder (8) and one matched as a detail as a ContentHolder (9); the
            // casts depend on both walks staying in step.
            int j = 0;
            for (int i = 0; i < records.size(); i++) {
                Record record = records.get(i);
                List<Record.DetailBean> list = record.getDetail();
                if (position == j) {//一级
                    TitleHolder titleHolder = (TitleHolder) holder;
                    titleHolder.setIsRecyclable(true);
                    titleHolder.titleView.setText(record.getDayTimeStr());
                }
                j++;
                for (int s = 0; s < list.size(); s++) {
                    if (position == j) {//二级
                        ContentHolder contentHolder = (ContentHolder) holder;
                        String name = list.get(s).getName();
                        // The group's merchant name, when non-empty, takes precedence over the
                        // detail's own name.
                        String merName = records.get(i).getMerchName();

                        if ("profit".equals(listType)) {
                            contentHolder.iconView.setImageResource(R.mipmap.pu_tong_fen_run);
                            if (!TextUtils.isEmpty(merName)) {
                                // Only the first and last character remain around "*"; for example
                                // "王小二" becomes "普通分润 王*二".
                                contentHolder.nameView.setText("普通分润 " + merName.substring(0, 1) + "*" + merName.substring(merName.length() - 1));
                            } else {
                                // The second character of the detail name becomes "*".
                                String innerName = FormatUtils.maskName(name);
                                contentHolder.nameView.setText("普通分润 " + innerName);
                            }

                            // Profit rows get a leading "+" and withdraw rows a leading "-" before
                            // the formatted amount.
                            contentHolder.amountView.setText("+" + FormatUtils.formatAmount(list.get(s).getProfit()));
                        } else if ("withdraw".equals(listType)) {
                            contentHolder.iconView.setImageResource(R.mipmap.shang_hu_fen_run);
                            if (!TextUtils.isEmpty(merName)) {
                                contentHolder.nameView.setText("分润提现 " + merName.substring(0, 1) + "*" + merName.substring(merName.length() - 1));
                            } else {
                                String innerName = FormatUtils.maskName(name);
                                contentHolder.nameView.setText("分润提现 " + innerName);
                            }

                            contentHolder.amountView.setText("-" + FormatUtils.formatAmount(list.get(s).getProfit()));
                        }

                    }
                    // Advances for each detail whether or not it matched, keeping j equal to the
                    // flat position of the next detail.
                    j++;
                }

            }
        }

    }

    /**
     * Holds the day text view of a group title row.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout titleLayout;

        public TitleHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_title);
        }
    }

    /**
     * Holds the icon, name and amount views of a detail row.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView amountView;

        public ContentHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.amountView = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadingText;
        LinearLayout endLayout;

        FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
            loadingText = (TextView) view.findViewById(R.id.tv_loading);
            endLayout = (LinearLayout) view.findViewById(R.id.ll_end);
        }
    }

    /**
     * Changes the footer state (STATE_LOADING, STATE_INVISIBLE or STATE_END) and rebinds every
     * row, which walks all records again for each one.
     */
    public void setLoadState(int state) {
        loadState = state;
        notifyDataSetChanged();
    }
}
