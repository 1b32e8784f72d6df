/*
 * Binds RecycleGamesBean.MatchesBean items into recycle-game rows showing icon, name, recycle
 * percentage, paid amount, a detail button and an apply button. One click listener is built per
 * bind and shared by both buttons, dispatching on view id to CheckActivity or CostDetailActivity.
 * The apply button's text, color, background and listener depend on isCan_apply. The context must
 * be a BaseDownloadActivity for the alive check.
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
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.recycle.CheckActivity;
import com.tortenex.gamecenter.view.recycle.CostDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class MatchesBeanBinder extends ItemViewBinder {

	private Context context;

	public MatchesBeanBinder(Context context) {
		this.context = context;
	}

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
		fillItem((ItemHolder) holder, (RecycleGamesBean.MatchesBean) item);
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
		// This is the same row layout that NonMatchesBeanBinder inflates, so both item types use
		// views with identical ids.
		View root = inflater.inflate(R.layout.layout_recycle_games_item,
				parent, false);
		return new ItemHolder(root);
	}

	protected void fillItem(ItemHolder holder, final RecycleGamesBean.MatchesBean bean) {
		if (((BaseDownloadActivity) context).alive) {
			Glide.with(context).load(bean.getIcon()).crossFade()
					.into(holder.ivIcon);
		}

		holder.tvGamename.setText(bean.getGame_name());
		// Labels are plain concatenations of a fixed prefix, the bean value and a suffix, so a
		// percentage of 30 shows as the prefix followed by 30%.
		holder.tvPercentage
				.setText("回收比例：" + bean.getRecycle_percentage() + "%");
		holder.tvValidCost.setText("直充金额：" + bean.getRealpay() + "元");
		// Both buttons carry the holder's position as a tag, but the listener below reads the bean
		// captured by this bind rather than the tag.
		holder.tvDetail.setTag(getPosition(holder));
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Apply passes both the app id and the game id to CheckActivity, while detail
				// passes only the app id to CostDetailActivity.
				switch (v.getId()) {
				case R.id.tv_apply:
					context.startActivity(CheckActivity.newIntent(context,
							bean.getApp_id(), bean.getGame_id()));
					break;
				case R.id.tv_detail:
					context.startActivity(CostDetailActivity.newIntent(context,
							bean.getApp_id()));
					break;
				}
			}
		};
		// Every property is set in both branches because rows are reused. A row bound earlier to
		// an applicable item must lose its listener and red styling when it is rebound to an item
		// that can no longer be applied for.
		if (bean.isCan_apply()) {
			holder.tvApply.setText("申请");
			holder.tvApply.setTextColor(Color.parseColor("#FF5757"));
			holder.tvApply
					.setBackgroundResource(R.drawable.btn_recycle_games_item_red);
			holder.tvApply.setOnClickListener(listener);
		} else {
			holder.tvApply.setText("已申请");
			holder.tvApply.setTextColor(Color.parseColor("#999999"));
			holder.tvApply
					.setBackgroundResource(R.drawable.btn_recycle_games_item_grey);
			holder.tvApply.setOnClickListener(null);
		}
		holder.tvApply.setTag(getPosition(holder));
		holder.tvDetail.setOnClickListener(listener);
	}
}
