/*
 * Shows hot search labels, one game name per row. Every label shares the single listener passed in
 * and carries its list position as its tag, so that listener can read the tag to find the tapped
 * entry in the same list.
 */
package com.tortenex.gamecenter.view.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.SearchNoneBean;

import java.util.List;

/**
 * Hot search labels. Each label carries its index as tag and reports taps to the given listener.
 */
public class HotSearchLabelAdapter extends RecyclerView.Adapter<HotSearchLabelAdapter.ItemHolder> {
    private final Context context;
    /**
     * The caller's list is held by reference, so changes to it show only after the caller notifies
     * the adapter.
     */
    private final List<SearchNoneBean> labels;
    private final View.OnClickListener listener;

    public HotSearchLabelAdapter(Context context, List<SearchNoneBean> labels, View.OnClickListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_search_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.tvGameName.setText(labels.get(position).getGame_name());
        // The tag is set again on every bind because a recycled view still carries the position of
        // its previous row.
        holder.tvGameName.setTag(position);
        holder.tvGameName.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no labels.
        return labels.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvGameName;

        ItemHolder(View view) {
            super(view);
            tvGameName = (TextView) view.findViewById(R.id.tv_gamename);
        }
    }
}
