/*
 * Shows recommended games as an icon and a name. A tap on a row opens that game's detail screen,
 * with the screen chosen by whether the game is a web game. Rows are drawn from the caller's list
 * by position, and each bind replaces the row's image load and its click handler.
 */
package com.tortenex.gamecenter.view.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;

import java.util.List;

/**
 * Recommended games on the empty search page: icon and name; a tap opens the game's detail page
 * (the H5 one for web games).
 */
public class SearchRecommendAdapter extends RecyclerView.Adapter<SearchRecommendAdapter.ItemHolder> {
    private final Context context;
    /**
     * The caller's list is held by reference, and getItemCount follows its current size.
     */
    private final List<GameBean> games;

    public SearchRecommendAdapter(Context context, List<GameBean> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_search_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final GameBean game = games.get(position);
        // Glide shows the default icon while the game's icon loads. Loading into a recycled
        // holder's ImageView replaces the request made for its previous row.
        Glide.with(context).load(game.getIcon()).placeholder(R.drawable.default_icon).into(holder.ivIcon);
        holder.tvName.setText(game.getGame_name());
        // A new listener is made on each bind so that the captured game always matches the row
        // currently shown in this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a game whose getWebgame() equals GAME_TYPE_WEB opens
                // H5gameDetailActivity, and any other value opens GameDetail2Activity. Both
                // receive the game's id.
                context.startActivity(GameBean.GAME_TYPE_WEB == game.getWebgame()
                        ? H5gameDetailActivity.createIntent(context, game.getGame_id())
                        : GameDetail2Activity.createIntent(context, game.getGame_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ItemHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_game_name);
        }
    }
}
