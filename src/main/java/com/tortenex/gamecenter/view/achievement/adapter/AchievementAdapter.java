/*
 * Adapter for the achievement grid. setItems copies the given list into its own and redraws. Each
 * bound cell gets its image, a divider whose visibility depends on its column, and the shared
 * click listener with the holder as tag, which the activity reads back to find the tapped
 * achievement.
 */
package com.tortenex.gamecenter.view.achievement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.AchievementBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.ArrayList;
import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Owned list. setItems clears and refills it, so later adds or removes on the caller's list do
     * not reach the adapter.
     */
    private List<AchievementBean.AchievementsBean> items = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public AchievementAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AchievementBean.AchievementsBean> items) {
        // Passing an empty list empties the grid.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.achievement_item, null, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder vh = (ItemHolder) holder;
        AchievementBean.AchievementsBean achievement = items.get(position);


        // The context is cast to BaseDownloadActivity to read its alive flag. Images load only
        // while that flag is set, with a rounded-corner transform and the default placeholder.
        if (((BaseDownloadActivity)context).alive) {
            Glide.with(context).load(achievement.getImg()).crossFade().transform(new BitmapTransformation[]{new RoundedCornersTransformation(InnerAPI.context)}).placeholder(R.drawable.default_icon).into(vh.ivImg);
        }
        // The one-based position gives the column: positions 0, 1, 2 become 1, 2, 3. So position
        // 2, then 5, 8 and so on, hide the divider as the last cell of each three-column row.
        int i = position + 1;
        // 每行第3项不显示分隔线
        if (i % 3 == 0) {
            vh.line.setVisibility(View.INVISIBLE);
        } else {
            // Reset explicitly because holders are recycled: a holder that hid its line at
            // position 2 may be reused at position 3.
            vh.line.setVisibility(View.VISIBLE);
        }
        vh.achievementItemLayout.setOnClickListener(itemClickListener);
        // The holder itself is the tag, so the click handler can ask it for its adapter position.
        vh.achievementItemLayout.setTag(vh);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds the image, divider and clickable layout of one grid cell in its constructor.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.achievement_item_layout)
        RelativeLayout achievementItemLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
