/*
 * Displays H5 games in a RecyclerView, one item per game with its icon and name, and opens the
 * game's detail screen when an item is tapped. setData replaces the adapter's own list and redraws
 * every item, and onBindViewHolder reads that list by position. The context given to the
 * constructor is used to load images and to start the detail activity. It must be a
 * BaseDownloadActivity, because binding casts it to read the alive flag. ItemHolder looks up its
 * three views through ButterKnife once, when the holder is created.
 */
package com.tortenex.gamecenter.view.h5game.adapter;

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
import com.tortenex.gamecenter.bean.H5GameBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.ArrayList;
import java.util.List;

public class AllH5GameAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setData is first called.
     */
    private List<H5GameBean> games = new ArrayList<>();

    public AllH5GameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later edits to that list show up
     * only after another setData call; a null list makes addAll throw NullPointerException.
     */
    public void setData(List<H5GameBean> data) {
        games.clear();
        games.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home2_page_h5game, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        final H5GameBean game = games.get(position);
        // The icon is only loaded while the hosting activity allows it
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context)
                    .load(game.getIcon())
                    .asBitmap()
                    .transform(new RoundedCornersTransformation(InnerAPI.context))
                    .into(holder.ivIcon);
        }
        holder.tvName.setText(game.getGame_name());
        holder.h5gameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(H5gameDetailActivity.createIntent(context, game.getGame_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.h5game_content)
        RelativeLayout h5gameContent;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
