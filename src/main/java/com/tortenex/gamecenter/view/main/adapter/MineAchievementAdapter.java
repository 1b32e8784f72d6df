/*
 * Displays achievement icons in a list; setAchievements replaces the contents, and every icon
 * shares one click listener supplied by the caller. Icons are loaded with Glide only while the
 * hosting BaseDownloadActivity is alive.
 */
package com.tortenex.gamecenter.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.AchievementBean;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class MineAchievementAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation and image loading; it must be a BaseDownloadActivity, because
     * onBindViewHolder casts it to read the alive flag.
     */
    private Context context;

    private List<AchievementBean.AchievementsBean> achievements = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public MineAchievementAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared first and refilled only from a non-null argument, so null simply empties
     * the adapter.
     */
    public void setAchievements(List<AchievementBean.AchievementsBean> list) {
        achievements.clear();
        if (list != null) {
            achievements.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener is attached when a row binds, so rows bound before this call keep the earlier
     * listener until they are bound again.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_achievement_item, null, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        AchievementBean.AchievementsBean bean = achievements.get(position);
        // The same listener is set on every icon, and no tag or position is stored on the view.
        holder.ivIcon.setOnClickListener(itemClickListener);
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context)
                    .load(bean.getImg())
                    .crossFade()
                    .placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        ItemHolder(View itemView) {
            super(itemView);
            // ButterKnife fills ivIcon from the item view through its R.id.iv_icon binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
