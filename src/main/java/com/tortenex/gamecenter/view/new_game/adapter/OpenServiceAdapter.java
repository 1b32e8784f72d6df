/*
 * Renders the open-server schedule as one row per time slot, each holding a nested vertical
 * RecyclerView of that slot's games. setItems swaps in a whole list and redraws. Every bind builds
 * a fresh OpenServiceInfoAdapter and layout manager for the row's games.
 */
package com.tortenex.gamecenter.view.new_game.adapter;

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
import com.tortenex.gamecenter.bean.OpenServiceBean;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceAdapter extends RecyclerView.Adapter<OpenServiceAdapter.TimeViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it for the
     * nested layout manager.
     */
    private Context context;
    /**
     * Starts empty so the count is 0 before setItems. setItems keeps the caller's list as is, so
     * that list must be non-null.
     */
    private List<OpenServiceBean> items = new ArrayList<>();

    public class TimeViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.game_info_list)
        RecyclerView gameInfoList;

        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_view_time, parent, false));
    }

    @Override
    public void onBindViewHolder(final TimeViewHolder holder,final int position) {

        holder.time.setText(items.get(position).getOnline_time());
        holder.gameInfoList.setLayoutManager(new LinearLayoutManager(context));
        holder.gameInfoList.setAdapter(new OpenServiceInfoAdapter(items.get(position).getGames()));
    }

    /**
     * Falls back to the default, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OpenServiceBean> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
