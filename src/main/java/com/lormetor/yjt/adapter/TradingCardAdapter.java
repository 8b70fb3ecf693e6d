/*
 * Lists bound bank cards with logo, bank name and a card tail number line, and reports taps on
 * each row's unbind text through an optional listener. Rows are reused through a ButterKnife-bound
 * ViewHolder kept in the view's tag, and the change text is hidden on every row.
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

public class TradingCardAdapter extends BaseListAdapter<Bank> {

	public TradingCardAdapter(Context context, List<Bank> datas) {
		super(context, datas);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	private OnItemClickListener itemClickListener;

	public void setOnItemClickListener(
			OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_bank_card, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		Bank tradingCard = getDataAt(position);
		// Set on every bind, so the change text never shows in this list, whether the row is new
		// or reused.
		holder.mTvChange.setVisibility(View.GONE);
		// The logo is requested only when the card has a non-empty URL.
		if (!TextUtils.isEmpty(tradingCard.getLogoUrl())) {
			ImageLoader.load(context, tradingCard.getLogoUrl(), holder.mIvIcon);
		}
		holder.mTvBankName.setText(tradingCard.getBankName());
		// A card ending "1234" reads "尾号1234银行卡".
		holder.mTvTailNum.setText("尾号"+tradingCard.getCardLast()+"银行卡");

		// Only the unbind text reports taps; the listener gets that view and the position captured
		// in this bind, and taps do nothing while no listener is set.
		holder.mTvUnbind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.mTvUnbind, position);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.iv_icon)
		ImageView mIvIcon;
		@BindView(R.id.tv_bank_name)
		TextView mTvBankName;
		@BindView(R.id.tv_tail_num)
		TextView mTvTailNum;
		@BindView(R.id.tv_unbind)
		TextView mTvUnbind;
		@BindView(R.id.tv_change)
		TextView mTvChange;
		@BindView(R.id.rl_item_bankCard)
		RelativeLayout mRlItemBankCard;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
