/*
 * Lists a game's events in a RecyclerView, each row showing the event's date, time and
 * description. The last row has its own layout: getItemViewType marks it as type 1, and
 * createItemViewHolder inflates gameeventitem2 for it and gameeventitem for every other row.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GameEventAdapter extends RecyclerView.Adapter<GameEventAdapter.MyViewHolder> {
    private List<GameDetailBean.GameEvnetBean> events = new ArrayList<GameDetailBean.GameEvnetBean>();
    /**
     * Created from the first parent's context and reused for all later rows.
     */
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three events, positions 0 and 1 get type 0 and position 2 gets type 1.
        // With one event, its only row is type 1.
        if (position == events.size() - 1) {
            return 1;
        }
        return 0;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == 0) {
            // Inflating against the parent without attaching keeps the layout's own parameters,
            // and RecyclerView attaches the row itself.
            return new MyViewHolder(
                    inflater.inflate(R.layout.gameeventitem, parent, false));
        }
        return new MyViewHolder(inflater.inflate(R.layout.gameeventitem2, parent, false));
    }

    public void bindItem(MyViewHolder holder, int position) {
        if (position > events.size() - 1) {
            holder.pointImage.setVisibility(View.GONE);
        } else {
            GameDetailBean.GameEvnetBean event = events.get(position);
            holder.dateText.setText(event.getEvent_date());
            holder.timeText.setText(event.getEvent_time());
            holder.descText.setText(event.getEvent_desc());
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView timeText;
        TextView descText;
        ImageView pointImage;

        /**
         * Each view is looked up once per holder; if a layout lacks one of these ids, that field
         * stays null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.datetextView);
            timeText = (TextView) itemView.findViewById(R.id.timetextView);
            descText = (TextView) itemView.findViewById(R.id.eventDesctextView);
            pointImage = (ImageView) itemView.findViewById(R.id.pointImageView);
        }
    }
}
