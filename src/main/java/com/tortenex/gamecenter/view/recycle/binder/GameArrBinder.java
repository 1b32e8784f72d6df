/*
 * Binds RecycleResultBean.GameArrBean items into rows of a multitype RecyclerView list.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills in the icon and name and wires a
 * click on the content area. The stored context loads images, starts activities and is finished
 * after a pick, so it must be a BaseDownloadActivity.
 */
package com.tortenex.gamecenter.view.recycle.binder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.RecycleResultBean;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class GameArrBinder extends ItemViewBinder {
	private Context context;

	public GameArrBinder(Context context) {
		this.context = context;
	}

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
		// The adapter must route only GameArrBean items, with holders made by this binder, to this
		// method, because any other type fails the casts.
		fillItem((ItemHolder) holder, (RecycleResultBean.GameArrBean) item);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	static class ItemHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_icon)
		ImageView ivIcon;
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.layout_content)
		RelativeLayout layoutContent;

		ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected ItemHolder createViewHolder(LayoutInflater inflater,
			ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row layout params from the parent
		// while leaving RecyclerView to attach the row itself.
		View root = inflater.inflate(R.layout.layout_recycle_result_item,
				parent, false);
		return new ItemHolder(root);
	}

	protected void fillItem(ItemHolder holder, final RecycleResultBean.GameArrBean bean) {
		// The icon is loaded only while the host activity's alive flag is set; otherwise the
		// ImageView keeps whatever it showed before this bind.
		if (((BaseDownloadActivity) context).alive) {
			Glide.with(context).load(bean.getIcon()).crossFade()
					.into(holder.ivIcon);
		}
		holder.tvName.setText(bean.getGame_name());
		holder.layoutContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A webgame value of 0 opens the native detail screen and 1 opens the H5 detail
				// screen, both for the game id. Any other value starts nothing, and in every case
				// the host activity then finishes.
				switch (bean.getWebgame()) {
				case 0:
					context.startActivity(GameDetail2Activity.createIntent(
							context, bean.getGame_id()));
					break;
				case 1:
					context.startActivity(H5gameDetailActivity.createIntent(
                            context, bean.getGame_id()));
				}
				((Activity) context).finish();
			}
		});
	}
}
