/*
 * Feeds a RecyclerView with activity entries, each showing an image, a title and a time, and opens
 * the entry's page in WebActivity when tapped. Creating a holder records the parent's context.
 * bindItem later casts that context to BaseDownloadActivity to check alive before loading the
 * image, so the list must sit inside such an activity.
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
import com.tortenex.gamecenter.bean.ActiveBean;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ActiveAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
private Context context;
        /**
         * setActives replaces this with the caller's own list, and addActives then appends into
         * that list.
         */
        private List<ActiveBean> actives=new ArrayList<>();


@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        bindItem(viewHolder,position);
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
        }

public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Kept because binding needs it, and RecyclerView always creates a holder before binding
        // it.
        this.context=parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active,null));
        }

public void bindItem(ViewHolder holder, int position) {
final ActiveBean bean=actives.get(position);
        // Only a live activity loads the entry image with its placeholder.
        if(((BaseDownloadActivity)context).alive){
        Glide.with(context).load(bean.getActive_img_url()).placeholder(R.drawable.active_defult).into(holder.mActiveImg);
        }else {
        Glide.with(context).load("").into(holder.mActiveImg);
        }

        holder.mActiveTitle.setText(bean.getActive_title());
        holder.mActiveTime.setText(bean.getActive_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        // Each click opens the web page of the bean captured for this binding, under a fixed
        // title.
        v.getContext().startActivity(WebActivity.buildIntentWithTitle(v.getContext(),bean.getActive_url(),"活动详情"));
        }
        });
        }

        public void setActives(List<ActiveBean> actives) {
        // The current list is emptied before the field switches to the given one, so a list passed
        // in earlier is cleared in place.
        this.actives.clear();
        this.actives = actives;
        notifyDataSetChanged();
        }

        public void addActives(List<ActiveBean> actives) {
        this.actives.addAll(actives);
        notifyDataSetChanged();
        }

@Override
public int getItemCount() {
        return actives.size();
        }

@Override
public long getItemId(int position) {
        // Ids are positions, so they are not tied to a particular entry.
        return position;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.active_img)
    ImageView mActiveImg;
    @Bind(R.id.active_title)
    TextView mActiveTitle;
    @Bind(R.id.active_time)
    TextView mActiveTime;

    ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
}
