/*
 * Binds the download manager's list of DownloadItem rows into a RecyclerView. Each row is a
 * swipe-to-reveal card showing the game's icon, name, category and size, intro and a download
 * button. In edit mode the download button gives way to a checkbox whose checked state follows
 * selectedItems. Delete-button clicks, card clicks and checkbox changes go to listeners supplied
 * by the caller, which find the row through the position stored as the view's tag. refresh reloads
 * the list from DownloadManager and redraws every row.
 */
package com.tortenex.gamecenter.view.download.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadButton;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DowloadListAdapter extends RecyclerView.Adapter {

    private List<DownloadItem> items;
    private Context context;
    /**
     * Items ticked in edit mode. getSelectedItems hands out this same list, and within this class
     * only clearSelection empties it.
     */
    private List<DownloadItem> selectedItems=new ArrayList<>();
    private View.OnClickListener deleteClickListener;
    private DownloadManager downloadManager;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Remembers each row's open or closed swipe state keyed by game id, so a recycled view doesn't
     * show another row's state. setOneOpenOnly in the constructor closes any other open row when
     * one opens.
     */
    private final ViewBinderHelper swipeBinderHelper = new ViewBinderHelper();
    private boolean editMode=false;

    public DowloadListAdapter(Context context, List<DownloadItem> items, View.OnClickListener deleteClickListener, CompoundButton.OnCheckedChangeListener checkedChangeListener){
        this.context=context;
        this.items=items;
        this.deleteClickListener=deleteClickListener;
        this.checkedChangeListener=checkedChangeListener;
        downloadManager=DownloadManager.getInstance(context);
        swipeBinderHelper.setOneOpenOnly(true);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.downloadactivity_list_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Runs for every row the RecyclerView shows. position indexes items, so it must be in range of
     * the current list.
     */
    public void bindViewHolder(final MyViewHolder holder, int position) {
        final DownloadItem item = items.get(position);
        swipeBinderHelper.bind(holder.mSwipeLayout, item.getGameid());
        // The context is cast to BaseDownloadActivity, so the adapter must be created with one.
        // The icon is loaded only while that activity is alive; otherwise a recycled view keeps
        // its previous image.
        if (((BaseDownloadActivity)context).alive){
            Glide
                    .with(context)
                    .load(item.getPicurl())
                    .transform(new RoundedCornersTransformation(context))
                    .placeholder(R.drawable.default_icon)
                    .into(holder.mIcon);
        }
        holder.mGameName.setText(item.getGamename());
        holder.mGameInfo.setText(item.getCategory() + "  " + item.getFileSize());
        holder.mGameIntro.setText(item.getGameintro());
        // The button gets a fresh GameBean on each bind, with its state queried from
        // DownloadManager rather than read from the item.
        holder.mDownloadBtn.setGameBean(toGameBean(item));
        // The listeners read this tag to learn which row fired; for example, a change on the
        // fourth row reaches checkedChangeListener with tag 3.
        holder.mCbItem.setTag(position);

        if (editMode){
            holder.mCbItem.setVisibility(View.VISIBLE);
            holder.mDownloadBtn.setVisibility(View.GONE);
        } else {
            holder.mCbItem.setVisibility(View.GONE);
            holder.mDownloadBtn.setVisibility(View.VISIBLE);
        }
        if (selectedItems.contains(item)){
            holder.mCbItem.setChecked(true);
        } else {
            holder.mCbItem.setChecked(false);
        }
        holder.mCbItem.setOnCheckedChangeListener(checkedChangeListener);

        // Stamps every item with its current index on each bind, so item positions match the tags
        // even after refresh swaps in a new list.
        for (int i = 0; i < items.size(); i ++) {
            items.get(i).setPosition(i);
        }


        holder.mSwipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {

            @Override
            public void onClosed(SwipeRevealLayout layout) {}

            @Override
            public void onOpened(SwipeRevealLayout layout) {}

            @Override
            public void onSlide(SwipeRevealLayout layout, float xOffset) {
                // While the item is downloading, any slide calls resumeDownload on it and closes
                // the row again with animation, so a downloading row cannot be left swiped open on
                // its delete button.
                if (item.getDownloadState().intValue() == KdDownloadSdk.STATE_DOWNLOADING) {
                    downloadManager.resumeDownload(item);
                    layout.close(true);
                }
            }
        });

        holder.mDeleteBtn.setTag(position);
        holder.mDeleteBtn.setOnClickListener(deleteClickListener);
        // The row itself goes to the same listener: detail, or the checkbox in edit mode.
        holder.itemView.findViewById(R.id.card_view).setTag(position);
        holder.itemView.findViewById(R.id.card_view).setOnClickListener(deleteClickListener);



    }


    /**
     * Copies the display and download fields that MultiDownloadButton needs. Speed and percentage
     * come from the item as last reported.
     */
    private GameBean toGameBean(DownloadItem item) {
        GameBean bean = new GameBean();
        bean.setIcon(item.getPicurl());
        bean.setApp_id(item.getAppid());
        bean.setGame_id(item.getGameid());
        bean.setGame_name(item.getGamename());
        bean.setGame_pkg(item.getPkgname());
        bean.setSize(item.getFileSize());
        bean.setCategory(item.getCategory());
        bean.setDownload_url(item.getDownloadUrl());
        bean.setGame_intro(item.getGameintro());
        bean.setState(downloadManager.getTaskStatus(item.getGameid(), item.getPkgname()));
        bean.setSpeed(item.getmSpeed());
        bean.setProgress(item.getPercentage());
        return bean;
    }


    /**
     * Only stores the flag. Rows already bound keep their checkbox or button visibility until they
     * are rebound, so the caller has to trigger a redraw.
     */
    public void setEditMode(boolean editMode){
        this.editMode=editMode;
    }

    public List<DownloadItem> getSelectedItems() {
        return selectedItems;
    }

    public void clearSelection(){
        selectedItems.clear();
    }

    /**
     * Replaces the adapter's list with the manager's current one, so every later position indexes
     * that list.
     */
    public void refresh() {
        items = downloadManager.getItems();
        notifyDataSetChanged();
    }

    /**
     * Redraws the row of an item whose state or progress changed. The item stays in the list
     * (it is the download manager's own list); only deletes remove items.
     */
    public void removeItemAt(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Holds the views of downloadactivity_list_item, bound from their ids by ButterKnife in the
     * constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.icon)
        ImageView mIcon;
        @Bind(R.id.game_name)
        TextView mGameName;
        @Bind(R.id.game_info)
        TextView mGameInfo;
        @Bind(R.id.game_intro)
        TextView mGameIntro;
        @Bind(R.id.btn_download)
        MultiDownloadButton mDownloadBtn;
        @Bind(R.id.cb_item)
        CheckBox mCbItem;
        @Bind(R.id.delete_btn)
        TextView mDeleteBtn;
        @Bind(R.id.swipe_layout)
        SwipeRevealLayout mSwipeLayout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
