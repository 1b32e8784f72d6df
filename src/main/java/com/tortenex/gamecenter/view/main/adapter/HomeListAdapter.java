/*
 * Shows a plain list of games. Each row is inflated from the home game item layout and drawn
 * entirely by its Home2DownloadLayout, and setGames replaces the whole list and redraws every row.
 */
package com.tortenex.gamecenter.view.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.custom_view.download.Home2DownloadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的列表
 */

public class HomeListAdapter extends RecyclerView.Adapter {

    private List<GameBean> games=new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; the argument must not be null, because addAll throws NullPointerException on null.
     */
    public void setGames(List<GameBean> list){
        games.clear();
        games.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home2_page_game, parent, false);
        return new HomeListAdapter.HomeGameHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeGameHolder homeGameHolder = (HomeGameHolder) holder;
        GameBean gameBean = games.get(position);
        // No shared layout views are passed here, and the position given is the row's index in
        // games.
        homeGameHolder.layout.setGameBean(gameBean);
        homeGameHolder.layout.setPosition(position);

    }

    @Override
    public int getItemCount() {
        return games.size();
    }


    static class HomeGameHolder extends RecyclerView.ViewHolder {
        private Home2DownloadLayout layout;

        private HomeGameHolder(View view) {
            super(view);
            layout = (Home2DownloadLayout) view.findViewById(R.id.game_item);
        }
    }

}
