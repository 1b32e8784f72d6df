/*
 * Shows recommended games grouped by time: each outer row shows a group's time label and holds a
 * nested RecyclerView whose RecommendGameInfoAdapter lists that group's games. The list starts
 * empty and is replaced whole by setGameInfos, which then redraws every row.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.RecommendGameBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendGameAdapter extends RecyclerView.Adapter<RecommendGameAdapter.TimeViewHolder> {
    private List<RecommendGameBean.GameInfoBean> gameInfos = new ArrayList<>();
    private Context context;

    /**
     * Delegates to the base class, so all rows share one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return gameInfos.size();
    }

    public void setGameInfos(List<RecommendGameBean.GameInfoBean> gameInfos) {
        this.gameInfos = gameInfos;
        notifyDataSetChanged();
    }

    @Override
    public RecommendGameAdapter.TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context saved here is used by onBindViewHolder for the inner layout manager;
        // RecyclerView creates a holder before binding it, so it is set by then.
        context = parent.getContext();
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_view_time, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendGameAdapter.TimeViewHolder holder, int position) {
        holder.time.setText(gameInfos.get(position).getTime());
        // A new layout manager and inner adapter are made on each bind, so a recycled row never
        // keeps the previous group's games.
        holder.gameInfoList.setLayoutManager(new LinearLayoutManager(context));
        holder.gameInfoList.setAdapter(new RecommendGameInfoAdapter(gameInfos.get(position).getGameList()));
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.game_info_list)
        RecyclerView gameInfoList;

        public TimeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
