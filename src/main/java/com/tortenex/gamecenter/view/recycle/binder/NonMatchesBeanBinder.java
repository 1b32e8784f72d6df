/*
 * Binds RecycleGamesBean.NonMatchesBean items into the same row layout as the matching items, but
 * with an apply button that never starts anything. Tapping apply only shows a toast, while detail
 * opens CostDetailActivity for the item's app id. The icon is loaded only while the
 * BaseDownloadActivity context is alive, and the casts in onBindViewHolder require items of this
 * bean type.
 */
package com.tortenex.gamecenter.view.recycle.binder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.RecycleGamesBean;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.recycle.CostDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class NonMatchesBeanBinder extends ItemViewBinder {

	private Context context;

	public NonMatchesBeanBinder(Context context) {
		this.context = context;
	}

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
		fillItem((ItemHolder) holder, (RecycleGamesBean.NonMatchesBean) item);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	static class ItemHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_icon)
		ImageView ivIcon;
		@Bind(R.id.tv_gamename)
		TextView tvGamename;
		@Bind(R.id.tv_valid_cost)
		TextView tvValidCost;
		@Bind(R.id.tv_percentage)
		TextView tvPercentage;
		@Bind(R.id.tv_detail)
		TextView tvDetail;
		@Bind(R.id.tv_apply)
		TextView tvApply;

		ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected ItemHolder createViewHolder(LayoutInflater inflater,
			ViewGroup parent) {
		View root = inflater.inflate(R.layout.layout_recycle_games_item,
				parent, false);
		return new ItemHolder(root);
	}

	protected void fillItem(ItemHolder holder, final RecycleGamesBean.NonMatchesBean bean) {
		if (((BaseDownloadActivity) context).alive) {
			Glide.with(context).load(bean.getIcon()).crossFade()
					.into(holder.ivIcon);
		}

		holder.tvGamename.setText(bean.getGame_name());
		holder.tvPercentage
				.setText("回收比例：" + bean.getRecycle_percentage() + "%");
		holder.tvValidCost.setText("直充金额：" + bean.getRealpay() + "元");
		// The tag is set for the row's position, but the listener below ignores it and uses the
		// bean captured by this bind.
		holder.tvDetail.setTag(getPosition(holder));
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dispatching on the clicked view's id lets a single listener instance serve both
				// buttons of the row.
				switch (v.getId()) {
				case R.id.tv_apply:
					ToastUtil.show(context, "充值金额不满足回购最低标准");
					break;
				case R.id.tv_detail:
					context.startActivity(CostDetailActivity.newIntent(context,
							bean.getApp_id()));
					break;
				}
			}
		};
		// The apply button keeps the grey look and a listener, so a tap shows the toast instead of
		// doing nothing. Text, color, background and listener are all reset on each bind because a
		// reused row may still hold another item's settings.
		holder.tvApply.setText("申请");
		holder.tvApply.setTextColor(Color.parseColor("#999999"));
		holder.tvApply.setBackgroundResource(R.drawable.btn_recycle_games_item_grey);
		holder.tvApply.setOnClickListener(listener);
		holder.tvDetail.setOnClickListener(listener);
	}
}
