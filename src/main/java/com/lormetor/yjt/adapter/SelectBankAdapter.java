/*
 * Shows banks in a list with logo, name and a selected or unselected mark, and reports taps on a
 * row through an optional listener. Rows are inflated once and then reused through a
 * ButterKnife-bound ViewHolder kept in the view's tag. The mark only reflects Bank.isSelect; the
 * adapter never changes that flag, so the listener owner must update the data and refresh the
 * list.
 */
package com.lormetor.yjt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseListAdapter;
import com.lormetor.yjt.entity.Bank;
import com.lormetor.yjt.net.ImageLoader;

import java.util.List;

public class SelectBankAdapter extends BaseListAdapter<Bank> {

	private OnItemClickListener itemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public SelectBankAdapter(Context context, List<Bank> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		// Inflates and binds only for a new row; a recycled row already carries its holder as its
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_select_bank_card, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Bank bank = getDataAt(position);
		// The logo is loaded only when the bank has a logo URL; otherwise it is cleared.
		if (!TextUtils.isEmpty(bank.getLogoUrl())) {
			ImageLoader.load(context, bank.getLogoUrl(),
					viewHolder.mBankIconImg);
		} else {
			// Clearing matters because a recycled row would otherwise keep the logo of the bank it
			// showed before.
			viewHolder.mBankIconImg.setImageDrawable(null);
		}

		// Both branches set an image so a reused row never keeps the previous bank's mark.
		if (bank.isSelect()) {
			viewHolder.mSelectStateImg.setImageResource(R.drawable.right_icon);
		} else {
			viewHolder.mSelectStateImg
					.setImageResource(R.drawable.unselect_icon);
		}
		viewHolder.mBankNameLabel.setText(bank.getBankName());

		// A new listener is set on each bind so it carries this row's position and replaces the
		// one left from the row's earlier position.
		viewHolder.mItemAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The field is read at tap time, so a listener set after the rows are shown still
				// receives taps; with none set, taps do nothing.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(viewHolder.mItemAction,
							position);
				}
			}
		});

		return convertView;
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	static class ViewHolder {
		@BindView(R.id.bankIconImg)
		ImageView mBankIconImg;
		@BindView(R.id.bankNameLabel)
		TextView mBankNameLabel;
		@BindView(R.id.selectStateImg)
		ImageView mSelectStateImg;
		@BindView(R.id.ItemAction)
		RelativeLayout mItemAction;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
