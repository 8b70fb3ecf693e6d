/*
 * Turns a list of records into list rows of two kinds: each record gives one title row showing its
 * day string, followed by one content row for each of its detail entries. getCount,
 * getItemViewType and getView all walk records and details in the same nested order with a running
 * counter, so a flat row position maps to the same record and detail in all three. The mode string
 * picks the icon, label prefix and amount sign of content rows. A RecordViewHolder stored as the
 * row's tag keeps its views for reuse.
 */
package com.lormetor.yjt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.entity.Record;
import com.lormetor.yjt.utils.FormatUtils;

import java.util.List;

public class RecordAdapter2 extends BaseAdapter {
    private List<Record> records;
    /**
     * Compared with "profit" and "withdraw" in getView; a content row gets its icon, name and
     * amount only in those two modes.
     */
    private String mode;
    private String placeholder = "";


    public RecordAdapter2(List<Record> records, String mode) {
        this.records = records;
        this.mode = mode;

    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int typeTitle = 0;
        int typeContent = 1;
        int count = 0;

        // Counts rows in display order until it reaches the position. With detail sizes 2 and 1,
        // rows are 0 title, 1 and 2 content, 3 title, 4 content; for position 3 the counter passes
        // 0, then 1 and 2, and reaches 3 at the second record's title check.
        for (int i = 0; i < records.size(); i++) {
            List<Record.DetailBean> detail = records.get(i).getDetail();
            if (position == count) {//如果位置等于int循环的index，则就是标题
                return typeTitle;
            }
            count++;

            for (int j = 0; j < detail.size(); j++) {
                if (position == count) {
                    return typeContent;
                }
                count++;

            }
        }

        // Positions past the last row fall back to the title type.
        return 0;
    }

    /**
     * 标题行数加明细行数
     */
    @Override
    public int getCount() {
        // Starts at the record count because each record adds one title row; detail sizes 2 and 1
        // give 2 + 3 = 5 rows.
        int contentNum = records.size();
        for (int i = 0; i < records.size(); i++) {
            List<Record.DetailBean> detail = records.get(i).getDetail();
            contentNum += detail.size();
        }
        return contentNum;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //   计数
        int count = 0;

        // The type decides both which layout is inflated and which fill branch below may run.
        int type = getItemViewType(position); //获取当前布局
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecordViewHolder holder = null;

        // Because getViewTypeCount reports two types, the list hands back only a convertView of
        // the same type, so the cast tag holds the fields this type needs.
        if (null == convertView) {
            holder = new RecordViewHolder();

            switch (type) {
                case 0:
                    //获取当前布局,title
                    convertView = inflater.inflate(R.layout.item_record_title, null);
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_title);

                    break;
                case 1:
                    //获取当前布局,content
                    convertView = inflater.inflate(R.layout.item_record_content, null);
                    holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
                    break;

            }

            convertView.setTag(holder);

        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }


        // Repeats the counting of getItemViewType; the type check in each branch keeps a content
        // holder, whose title fields are null, out of the title branch and the other way round.
        for (int i = 0; i < records.size(); i++) {
            Record record = records.get(i);
            List<Record.DetailBean> detail = record.getDetail();
            if (position == count && type == 0) {//如果位置等于int循环的index，则就是标题

                    holder.titleLayout.setVisibility(View.VISIBLE);// 层

                    holder.titleText.setVisibility(View.VISIBLE);

                    // An empty day string hides the whole title bar instead of showing a blank
                    // one.
                    if ("".equals(records.get(i).getDayTimeStr())) {
                        holder.titleLayout.setVisibility(View.GONE);
                        holder.titleText.setText("");
                    } else {
                        holder.titleLayout.setVisibility(View.VISIBLE);
                        holder.titleText.setText(record.getDayTimeStr());
                    }
            }
                count++;

            for (int j = 0; j < detail.size(); j++) {
                if (position == count && type == 1) {

                    String name = detail.get(j).getName();
                    // The merchant name comes from the record, so every detail row of one record
                    // shows the same name when it is set, and otherwise falls back to the detail's
                    // own name.
                    String merchName = records.get(i).getMerchName();

                    if ("profit".equals(mode)) {
                        holder.iconImage.setImageResource(R.mipmap.pu_tong_fen_run);
                        if (!TextUtils.isEmpty(merchName)) {
                            // Keeps only the first and last character around one star, so "ABCD"
                            // gives "A*D" and a one-character "A" gives "A*A".
                            holder.nameText.setText("普通分润" + " " + merchName.substring(0, 1) + "*" + (merchName.substring(merchName.length() - 1)));

                        } else {
                            // Only the second character is masked, so "ABCB" gives "A*CB". A
                            // one-character name is shown as it is.
                            holder.nameText.setText("普通分润" + " " + FormatUtils.maskName(name));
                        }
                        // Profit amounts get a "+" prefix here, while the withdraw branch below
                        // uses "-".
                        holder.amountText.setText("+" + FormatUtils.formatAmount(detail.get(j).getProfit()));
                    } else if ("withdraw".equals(mode)) {
                        holder.iconImage.setImageResource(R.mipmap.shang_hu_fen_run);
                        if (!TextUtils.isEmpty(merchName)) {
                            holder.nameText.setText("分润提现" + " " + merchName.substring(0, 1) + "*" +
                                    (merchName.substring(merchName.length() - 1)));
                        } else {
                            holder.nameText.setText("分润提现" + " " + FormatUtils.maskName(name));
                        }
                        holder.amountText.setText("-" + FormatUtils.formatAmount(detail.get(j).getProfit()));
                    }

                }
                count++;

            }
        }
        return convertView;
    }

    //类似view holder
    class RecordViewHolder {
        RelativeLayout titleLayout;
        TextView titleText;
        ImageView iconImage;
        TextView nameText;
        TextView amountText;
    }
}
