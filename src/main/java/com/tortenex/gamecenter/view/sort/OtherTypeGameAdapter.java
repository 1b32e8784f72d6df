/*
 * Displays a list of games, each row showing a round-cropped icon, the name, the description and a
 * row of coloured tip tags. The adapter keeps its own list. setGames replaces that list's contents
 * and appendGames adds to the end; both ignore null and redraw the whole list. onBindViewHolder
 * passes each bean to ItemHolder.bindData, which fills the row and attaches its click handlers.
 * Tapping a tag opens TipGamesActivity with that tip's id, type and name, and tapping the card
 * opens GameDetail2Activity for the game's id. The hosting context must be a BaseDownloadActivity,
 * since bindData casts it to read the alive flag before loading the icon.
 */
package com.tortenex.gamecenter.view.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.CircleCropTransform;
import com.tortenex.gamecenter.util.DensityUtil;
import com.tortenex.gamecenter.bean.DiscountGameListBean;
import com.tortenex.gamecenter.bean.GameTipBean;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OtherTypeGameAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; callers' lists are copied in, never stored.
     */
    private List<DiscountGameListBean> games = new ArrayList<>();
    private Context context;

    public OtherTypeGameAdapter(Context context) {
        this.context = context;
    }

    public void setGames(List<DiscountGameListBean> list) {
        // A null list leaves the current rows unchanged. An empty list clears them.
        if (list != null) {
            games.clear();
            games.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appendGames(List<DiscountGameListBean> list) {
        if (list != null) {
            // For example, 20 rows plus a page of 10 gives 30 rows, and all 30 are redrawn.
            games.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the rank-list row layout; the rank label is hidden in bindData.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rank_game_item, parent, false);
        return new ItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscountGameListBean bean = games.get(position);
        ((ItemHolder) holder).bindData(bean, position, context);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Static, so it holds no reference to the adapter and gets the context through itemView.
     */
    static
    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rank_num_img)
        TextView mRankNumImg;
        @Bind(R.id.game_icon)
        ImageView mGameIcon;
        @Bind(R.id.game_name)
        TextView mGameName;
        @Bind(R.id.game_intro)
        TextView mGameIntro;
        @Bind(R.id.discount_btn)
        TextView mDiscountBtn;
        @Bind(R.id.tfl_tips)
        TagFlowLayout tflTips;
        @Bind(R.id.card_view)
        LinearLayout mCardView;

        ItemHolder(final View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        /**
         * Called on every bind, so the tag adapter and all listeners are replaced each time the
         * row is recycled.
         */
        public void bindData(final DiscountGameListBean bean, int position, final Context context) {
            // The row layout's rank label is always hidden in this list.
            mRankNumImg.setVisibility(View.GONE);
            // The cast throws ClassCastException unless the row sits in a BaseDownloadActivity.
            // While that activity is not alive the icon is left as it was.
            if (((BaseDownloadActivity) itemView.getContext()).alive) {
                Glide.with(itemView.getContext())
                        .load(bean.getGame_icon())
                        .crossFade()
                        .transform(new BitmapTransformation[]{
                                new CircleCropTransform(itemView.getContext())})
                        .placeholder(R.drawable.default_icon)
                        .into(mGameIcon);
            }

            mGameName.setText(bean.getGame_name());
            mGameIntro.setText(bean.getGame_desc());

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(itemView.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // Builds one tag view per tip from bean.getTips().
            tflTips.setAdapter(new TagAdapter<GameTipBean>(bean.getTips()) {
                @Override
                public View getView(FlowLayout parent, int position, GameTipBean tip) {
                    TextView tv = (TextView) LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.tips_game_orange, tflTips, false);
                    GradientDrawable myGrad = new GradientDrawable();
                    // The border is 2dp of corner radius with a 0.5dp stroke, both converted to
                    // pixels. Stroke and text share the tip's colour, and Color.parseColor throws
                    // IllegalArgumentException if that colour string does not parse.
                    myGrad.setCornerRadius(DensityUtil.dip2px(context, 2));
                    myGrad.setStroke(DensityUtil.dip2px(context, .5f), Color.parseColor(tip.getColor()));
                    tv.setText(tip.getName());
                    tv.setTextColor(Color.parseColor(tip.getColor()));
                    tv.setBackgroundDrawable(myGrad);
                    return tv;
                }
            });
            tflTips.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tip type is turned into a String by concatenating it with "".
                    itemView.getContext().startActivity(
                            TipGamesActivity.createIntent(itemView.getContext(),
                                    bean.getTips().get(position).getTip_id(),
                                    ""+bean.getTips().get(position).getType(),
                                    bean.getTips().get(position).getName()));
                    // Returning false leaves the tag's own click handling in place.
                    return false;
                }
            });
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each card opens the detail screen for its own game id, captured from the
                    // bean bound here.
                    view.getContext().startActivity(GameDetail2Activity.createIntent(view.getContext(), bean.getGame_id()));
                }
            });
        }
    }
}
