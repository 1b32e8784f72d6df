/*
 * Shows events as cards and routes taps on them. setEvents replaces the adapter's copy of the list
 * and refreshes the view. Each bound row gets its times, a banner image, a state badge and its
 * event as a tag. The adapter is the shared click listener, so it reads that tag back to open the
 * sign-in screen, a login prompt or a web page.
 */
package com.tortenex.gamecenter.view.events.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.EventsBean;
import com.tortenex.gamecenter.util.DisplayUtils;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.events.SignActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<EventsBean.EventBean> events = new ArrayList<>();

    public EventsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clear before addAll so the call replaces rather than appends. The caller's list is copied,
     * so later changes to it are not shown.
     */
    public void setEvents(List<EventsBean.EventBean> events) {
        this.events.clear();
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_events, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        EventsBean.EventBean event = events.get(position);
        itemHolder.tvStartTime.setText(event.getStart_time());
        itemHolder.tvEndTime.setText(" - " + event.getEnd_time());
        // Width -1 is MATCH_PARENT, and the height is 5/11 of the screen width, e.g. 1080 * 5 / 11
        // = 490 pixels after integer division.
        itemHolder.ivImg.setLayoutParams(new LinearLayout.LayoutParams(-1,
                DisplayUtils.getScreenWidth(context) * 5 / 11));

        // The context must be a BaseDownloadActivity or this cast throws. The image load is
        // skipped while its alive flag is false.
        if (((BaseDownloadActivity) context).alive)
        Glide.with(context).load(event.getImg()).into(itemHolder.ivImg);
        // Set on every bind because holders are reused for other positions and onClick relies on
        // the tag.
        itemHolder.layoutEvent.setTag(event);
        itemHolder.layoutEvent.setOnClickListener(this);
        // States 0, 1 and 2 each set their own label and drawable; any other value leaves the
        // badge untouched.
        switch (event.getState()) {
            case 0:
                itemHolder.tvState.setText("即将开始");
                itemHolder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.events_state_unstart));
                break;
            case 1:
                itemHolder.tvState.setText("进行中");
                itemHolder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.events_state_doing));
                break;
            case 2:
                itemHolder.tvState.setText("已结束");
                itemHolder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.events_state_finish));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onClick(View v) {
        EventsBean.EventBean event = (EventsBean.EventBean) v.getTag();
        // URLs with the huodong: prefix open SignActivity only when App.isBinded() is true, and
        // otherwise show a login prompt, which needs the context to be an Activity. Other URLs
        // open in WebActivity.
        if (event.getUrl().startsWith("huodong:")) {
            if (!App.isBinded()) {
                new SessionHelper().showLoginPrompt((Activity) context);
            } else {
                context.startActivity(new Intent(context, SignActivity.class));
            }
        } else {
            context.startActivity(WebActivity.buildIntent(context, event.getUrl()));
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_end_time)
        TextView tvEndTime;
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.layout_event)
        RelativeLayout layoutEvent;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
