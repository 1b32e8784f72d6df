/*
 * Lists the games of one recommendation group, each as a card with a rounded icon, name,
 * description and a row of colored tag labels; tapping a card opens GameDetail2Activity for that
 * game's id. The list passed in at construction is the only data source. The context saved in
 * onCreateViewHolder is reused by each bind for image loading, inflation and starting the detail
 * screen, and must be a BaseDownloadActivity.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.RecommendGameBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendGameInfoAdapter extends RecyclerView.Adapter<RecommendGameInfoAdapter.ContentViewHolder> {
    private List<RecommendGameBean.GameInfoBean.GameListBean> gameInfos = new ArrayList<>();
    private Context context;

    /**
     * The given list replaces the initial empty one and is kept by reference.
     */
    public RecommendGameInfoAdapter(List<RecommendGameBean.GameInfoBean.GameListBean> gameInfos) {
        this.gameInfos = gameInfos;
    }

    @Override
    public int getItemCount() {
        return gameInfos.size();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {

        // Only an alive activity loads the item's icon; otherwise a load is still issued into
        // ivIcon with the same rounded transform and placeholder, but without the item's icon
        // address.
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context).load(gameInfos.get(position).getIcon())
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)})
                    .placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        } else {
            Glide.with(context).load("")
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)})
                    .placeholder(R.drawable.default_icon)
                    .into(holder.ivIcon);
        }
        holder.tvContent.setText(gameInfos.get(position).getGame_name());
        holder.tvCategory.setText(gameInfos.get(position).getGame_desc());
        // Tag views from the row's previous item are removed first because holders are recycled.
        holder.tagContent.removeAllViews();

        List<RecommendGameBean.GameInfoBean.GameListBean.TagsBean> tags = gameInfos.get(position).getTags();
        // After removeAllViews the child count is 0, so this only requires a non-null, non-empty
        // tag list; for example, 3 tags add 3 mark views in list order.
        if (tags != null && tags.size() > holder.tagContent.getChildCount()) {
            for (RecommendGameBean.GameInfoBean.GameListBean.TagsBean tag : tags) {
                // Inflated without a parent, so the mark layout's root layout attributes are not
                // applied and addView gives it the container's defaults.
                View mark = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                RoundTextView markText = (RoundTextView) mark.findViewById(R.id.tv_mark);
                markText.setColor(tag.getColor());
                markText.setText(tag.getStr());
                holder.tagContent.addView(mark);
            }
        }

        holder.gameInfo.setVisibility(View.VISIBLE);

        // A new listener is set on each bind and reads the item at the position given to that
        // bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                context.startActivity(
                        GameDetail2Activity.createIntent(context,
                                gameInfos.get(position).getGame_id()));
            }
        });
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_category)
        TextView tvCategory;
        @Bind(R.id.tag_content)
        LinearLayout tagContent;
        @Bind(R.id.game_info)
        TextView gameInfo;
        @Bind(R.id.card_view)
        RelativeLayout cardView;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
