/*
 * Shows a list of gift packs, each with its name, its contents and an action label, and hands the
 * tapped pack to the GrabListener given at construction. Each bind stores the row's bean as the
 * tag of its state view, and the click listener reads that tag. A tap therefore reports the pack
 * bound to that row most recently, even after the holder is recycled.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GiftDetailListBean;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailAdapter extends
                               RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<GiftDetailListBean.GrabListBean> grabs=new ArrayList<>();
        /**
         * Receives every tap on a row's state label; the constructor sets it once.
         */
        private final GrabListener listener;



@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        bindItem(viewHolder,position);
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
        }
        public GiftDetailAdapter(GrabListener listener) {
        this.listener = listener;
        }
        public void setGrabs(List<GiftDetailListBean.GrabListBean> grabs) {
        // Empties the current list before taking the given one, so a list passed in earlier is
        // cleared in place, and later addGrabs calls append into the given list.
        this.grabs.clear();
        this.grabs = grabs;
        notifyDataSetChanged();
        }

        public void addGrabs(List<GiftDetailListBean.GrabListBean> grabs) {
        this.grabs.addAll(grabs);
        notifyDataSetChanged();
        }

public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        this.context=parent.getContext();
        // Inflated with the parent's layout parameters but not added to it; RecyclerView adds it
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_new,parent,false));
        }

public void bindItem(ViewHolder holder, int position) {

final GiftDetailListBean.GrabListBean bean=grabs.get(position);
        holder.tvGiftTitle.setText(bean.getGrab_name());
        holder.tvGiftContent.setText("内容："+bean.getGrab_info());
        // isGrab_ketao picks the label: one text for packs with that flag set and another for the
        // rest.
        if(bean.isGrab_ketao()){
        holder.tvGiftState.setText("淘号");
        }else {
        holder.tvGiftState.setText("领取");
        }
        holder.tvGiftState.setTag(bean);
        holder.tvGiftState.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
final GiftDetailListBean.GrabListBean tag = (GiftDetailListBean.GrabListBean) v.getTag();
        dispatchGrab(tag);
        }
        });
        }

@Override
public int getItemCount() {
        return grabs.size();
        }

@Override
public long getItemId(int position) {
        // Ids are positions, so they are not tied to a particular pack.
        return position;
        }


private void dispatchGrab(GiftDetailListBean.GrabListBean bean) {
        listener.onGrab(bean);
        }

public interface GrabListener {
    void onGrab(GiftDetailListBean.GrabListBean bean);
}



        public static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_gift_title)
    TextView tvGiftTitle;
    @Bind(R.id.tv_gift_state)
    TextView tvGiftState;
    @Bind(R.id.tv_gift_content)
    TextView tvGiftContent;

    ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
}
