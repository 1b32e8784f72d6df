/*
 * Adapts a list of similar-game entries for a RecyclerView, showing each game's name and icon and
 * opening its detail screen on click. setData replaces the whole list and refreshes every row, and
 * onBindViewHolder reads the row's entry by position. The context given to the constructor must be
 * a BaseDownloadActivity, because binding casts it to read its alive flag before Glide loads an
 * icon.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.content.Context;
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
import com.tortenex.gamecenter.bean.GameDetailBean;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class OtherRecommendAdapter extends RecyclerView.Adapter<OtherRecommendAdapter.ItemHolder> {

    /**
     * Owned by the adapter; setData copies the caller's entries into it, so later changes to the
     * caller's list show up only after another setData.
     */
    private List<GameDetailBean.SimilarNgBean> items = new ArrayList<>();

    private Context context;

    public OtherRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty list clears every row; a null list makes addAll throw after the old entries are
     * already cleared.
     */
    public void setData(List<GameDetailBean.SimilarNgBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_recommand_game, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final GameDetailBean.SimilarNgBean game = items.get(position);
        holder.nameTv.setText(game.getGamename());
        // When the activity's alive flag is false the icon load is skipped, and a recycled holder
        // keeps the image it showed before.
        if (((BaseDownloadActivity)context).alive) {
            Glide.with(context)
                    .load(game.getIcon())
                    .crossFade()
                    .placeholder(R.drawable.default_icon)
                    .into(holder.gameImgIv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // game is captured per row, so each click opens the detail of the entry bound at
                // that time.
                context.startActivity(GameDetail2Activity.createIntent(context, game.getGameid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_game_tag)
        TextView gameTagTv;
        @Bind(R.id.tv_game_name)
        TextView nameTv;
        @Bind(R.id.iv_game_img)
        ImageView gameImgIv;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
