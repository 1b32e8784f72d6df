/*
 * Lists the games opening servers in one time slot, shown inside a row of OpenServiceAdapter. Each
 * card shows a rounded icon through Glide, the game name, server name and description, and opens
 * the game's detail screen on click. The host context is taken from the parent view and must be a
 * BaseDownloadActivity, whose alive flag decides whether the icon URL is loaded.
 */
package com.tortenex.gamecenter.view.new_game.adapter;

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
import com.tortenex.gamecenter.bean.OpenServiceBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceInfoAdapter extends RecyclerView.Adapter<OpenServiceInfoAdapter.ContentViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument at once, so the list given must be
     * non-null.
     */
    private List<OpenServiceBean.GamesBean> items = new ArrayList<>();

    public OpenServiceInfoAdapter(List<OpenServiceBean.GamesBean> items) {
        this.items = items;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_game_name)
        TextView tvGameName;
        @Bind(R.id.tv_service_name)
        TextView tvServiceName;
        @Bind(R.id.tv_game_desc)
        TextView tvGameDesc;
        @Bind(R.id.game_info)
        TextView gameInfo;
        @Bind(R.id.card_view)
        RelativeLayout cardView;


        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The int parameter receives the view type from RecyclerView. The context captured here is
     * what binding uses for Glide and for starting activities.
     */
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        context = parent.getContext();
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_service_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {

        // The cast fails unless the host context is a BaseDownloadActivity. When its alive flag is
        // set, the game's icon URL is loaded. Otherwise an empty string is requested with the same
        // transform and placeholder.
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context).load(items.get(position).getIcon())
                    .transform(new RoundedCornersTransformation(context))
                    .placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        } else {
            Glide.with(context).load("")
                    .transform(new RoundedCornersTransformation(context))
                    .placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        }

        holder.tvGameName.setText(items.get(position).getGame_name());
        holder.tvServiceName.setText(items.get(position).getService_name());
        holder.tvGameDesc.setText(items.get(position).getGame_desc());
        holder.gameInfo.setVisibility(View.VISIBLE);
        // The listener reads items at the position captured at bind time and starts
        // GameDetail2Activity for that game id.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(GameDetail2Activity.createIntent(context, items.get(position).getGame_id()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
