/*
 * Shows a shelf of games in a RecyclerView: the first three games share one header row with three
 * slots, and each later game gets a row of its own. setData replaces the list and refreshes all
 * rows. onCreateViewHolder picks the header or item layout from getItemViewType, and
 * onBindViewHolder maps a row position to list indices. Both holder classes are inner classes and
 * read the adapter's context field, set in onCreateViewHolder, to load icons, inflate tag views
 * and start the detail screen when a game is tapped.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.NewGameListBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent on each onCreateViewHolder call; it is null until the first holder is
     * created, and holders only use it after that.
     */
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<NewGameListBean> newGames = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // View type 0 comes only from position 0, so only the first row inflates the header
        // layout.
        if (viewType == 0)
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.fragment_shelf_header, parent, false));
        else
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.fragment_shelf_item, parent, false));
    }

    /**
     * Row positions map to list indices as 3 + position - 1: with five games, row 1 shows index 3
     * and row 2 shows index 4. The casts rely on getItemViewType having given row 0 a HeadHolder
     * and every other row an ItemHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the first three games share the header row, the rest follow one per row
        if (position == 0)
            ((HeadHolder) holder).bindData(newGames.get(0), newGames.get(1), newGames.get(2));
        else
            ((ItemHolder) holder).bindData(newGames.get(3 + position - 1));

    }

    @Override
    public int getItemCount() {
        // One header row stands for three games, so the count is size - 2: five games give three
        // rows and four games give two. With three or fewer games there are no rows at all, which
        // also keeps onBindViewHolder from reading indices 0 to 2 of a short list.
        return newGames.size() > 3 ? newGames.size() - 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * The given list reference is kept, not copied, and every row is redrawn; a null list would
     * make getItemCount throw.
     */
    public void setData(List<NewGameListBean> newGames) {
        this.newGames = newGames;
        notifyDataSetChanged();
    }

    /**
     * Slots 1, 2 and 3 of the header show the first, second and third game; the binder class fills
     * these fields when the constructor calls ButterKnife.bind.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon_1)
        ImageView ivIcon1;
        @Bind(R.id.ll_marks_1)
        LinearLayout llMarks1;
        @Bind(R.id.btn_detail_1)
        TextView btnDetail1;
        @Bind(R.id.tv_name_1)
        TextView tvName1;
        @Bind(R.id.label_view_left_1)
        LabelView labelViewLeft1;
        @Bind(R.id.layout_1)
        LinearLayout layout1;
        @Bind(R.id.iv_icon_2)
        ImageView ivIcon2;
        @Bind(R.id.ll_marks_2)
        LinearLayout llMarks2;
        @Bind(R.id.btn_detail_2)
        TextView btnDetail2;
        @Bind(R.id.tv_name_2)
        TextView tvName2;
        @Bind(R.id.label_view_left_2)
        LabelView labelViewLeft2;
        @Bind(R.id.layout_2)
        LinearLayout layout2;
        @Bind(R.id.iv_icon_3)
        ImageView ivIcon3;
        @Bind(R.id.ll_marks_3)
        LinearLayout llMarks3;
        @Bind(R.id.btn_detail_3)
        TextView btnDetail3;
        @Bind(R.id.tv_name_3)
        TextView tvName3;
        @Bind(R.id.label_view_left_3)
        LabelView labelViewLeft3;
        @Bind(R.id.layout_3)
        LinearLayout layout3;


        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * bean, bean1 and bean2 go to slots 1, 2 and 3, and each slot runs the same steps, shown
         * here first for slot 1.
         */
        private void bindData(final NewGameListBean bean, final NewGameListBean bean1, final NewGameListBean bean2) {
            // The icon is loaded only while the context is a BaseDownloadActivity whose alive flag
            // is set; otherwise the image view keeps whatever it showed before.
            if (context instanceof BaseDownloadActivity && ((BaseDownloadActivity) context).alive)
                Glide.with(context).load(bean.getIcon()).crossFade().transform(new RoundedCornersTransformation(InnerAPI.context)).placeholder(R.drawable.default_icon).into(ivIcon1);
            tvName1.setText(bean.getGame_name());
            List<GameBean.TagsBean> tags = bean.getTags();
            // Old tag views are removed first so a recycled row does not keep its earlier tags;
            // after this the child count is 0, so the check below only asks for a non-empty tag
            // list.
            llMarks1.removeAllViews();
            if (tags != null && tags.size() > llMarks1.getChildCount()) {
                // the header only shows the first tag of each game
                int escape = 0;
                for (GameBean.TagsBean tag : tags) {
                    // Each tag gets its own view inflated from mark_layout, colored and labeled
                    // from that tag.
                    View view = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                    RoundTextView tvColor = (RoundTextView) view.findViewById(R.id.tv_mark);
                    tvColor.setColor(tag.getColor());
                    tvColor.setText(tag.getStr());
                    llMarks1.addView(view);
                    escape++;
                    if (escape == 1)
                        break;
                }
            }
            // The left label shows only for games flagged as new.
            labelViewLeft1.setVisibility(bean.isIs_new_game() ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind and captures this slot's game, so a tap
            // opens the detail screen of the game now shown, not one from an earlier bind.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, bean.getGame_id()));
                }
            });


            // Slot 2 repeats the slot 1 steps with bean1.
            if (context instanceof BaseDownloadActivity && ((BaseDownloadActivity) context).alive)
                Glide.with(context).load(bean1.getIcon()).crossFade().transform(new RoundedCornersTransformation(InnerAPI.context)).placeholder(R.drawable.default_icon).into(ivIcon2);
            tvName2.setText(bean1.getGame_name());
            List<GameBean.TagsBean> tags1 = bean1.getTags();
            llMarks2.removeAllViews();
            if (tags1 != null && tags1.size() > llMarks2.getChildCount()) {
                int escape = 0;
                for (GameBean.TagsBean tag : tags1) {
                    View view = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                    RoundTextView tvColor = (RoundTextView) view.findViewById(R.id.tv_mark);
                    tvColor.setColor(tag.getColor());
                    tvColor.setText(tag.getStr());
                    llMarks2.addView(view);
                    escape++;
                    if (escape == 1)
                        break;
                }
            }
            labelViewLeft2.setVisibility(bean1.isIs_new_game() ? View.VISIBLE : View.GONE);
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, bean1.getGame_id()));
                }
            });

            // Slot 3 repeats them with bean2.
            if (context instanceof BaseDownloadActivity && ((BaseDownloadActivity) context).alive)
                Glide.with(context).load(bean2.getIcon()).crossFade().transform(new RoundedCornersTransformation(InnerAPI.context)).placeholder(R.drawable.default_icon).into(ivIcon3);
            tvName3.setText(bean2.getGame_name());
            List<GameBean.TagsBean> tags2 = bean2.getTags();
            llMarks3.removeAllViews();
            if (tags2 != null && tags2.size() > llMarks3.getChildCount()) {
                int escape = 0;
                for (GameBean.TagsBean tag : tags2) {
                    View view = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                    RoundTextView tvColor = (RoundTextView) view.findViewById(R.id.tv_mark);
                    tvColor.setColor(tag.getColor());
                    tvColor.setText(tag.getStr());
                    llMarks3.addView(view);
                    escape++;
                    if (escape == 1)
                        break;
                }
            }
            labelViewLeft3.setVisibility(bean2.isIs_new_game() ? View.VISIBLE : View.GONE);
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, bean2.getGame_id()));
                }
            });
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.ll_marks)
        LinearLayout llMarks;
        @Bind(R.id.tv_category)
        TextView tvCategory;
        @Bind(R.id.tv_gamesize)
        TextView tvGamesize;
        @Bind(R.id.btn_installOrOpen)
        TextView btnInstallOrOpen;
        @Bind(R.id.layout_btn)
        RelativeLayout layoutBtn;
        @Bind(R.id.label_view)
        LabelView labelView;
        @Bind(R.id.label_view_left)
        LabelView labelViewLeft;
        @Bind(R.id.card_view)
        RelativeLayout cardView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Unlike the header, a single-game row shows every tag, the description line and a
         * discount label.
         */
        void bindData(final NewGameListBean game) {
            if (context instanceof BaseDownloadActivity && ((BaseDownloadActivity) context).alive)
                Glide.with(context).load(game.getIcon()).crossFade().transform(new RoundedCornersTransformation(InnerAPI.context)).placeholder(R.drawable.default_icon).into(ivIcon);
            tvContent.setText(game.getGame_name());
            // The description set here is replaced by the no_weal_wraning string below when the
            // game is a match.
            tvCategory.setText(game.getGame_desc());
            List<GameBean.TagsBean> tags = game.getTags();
            llMarks.removeAllViews();
            if (tags != null && tags.size() > llMarks.getChildCount()) {
                for (GameBean.TagsBean bean : tags) {
                    View view = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                    RoundTextView tvColor = (RoundTextView) view.findViewById(R.id.tv_mark);
                    tvColor.setColor(bean.getColor());
                    tvColor.setText(bean.getStr());
                    llMarks.addView(view);
                }
            }
            // Both branches set the text color because a recycled row may still carry the red of
            // an earlier matching game.
            if (game.isMatch()) {
                tvCategory.setText(context.getString(R.string.no_weal_wraning));
                tvCategory.setTextColor(Color.parseColor("#F44336"));
            } else {
                tvCategory.setTextColor(Color.parseColor("#B8B8B8"));
            }
            // The discount text is set for every game, but the label shows only when discount_info
            // is 2; any other value hides it.
            labelView.setText(game.getDiscount());
            switch (game.getDiscount_info()) {
                case 2:
                    labelView.setVisibility(View.VISIBLE);
                    break;
                default:
                    labelView.setVisibility(View.GONE);
            }
            labelViewLeft.setVisibility(game.isIs_new_game() ? View.VISIBLE : View.GONE);
            // card_view is the tap target; the listener captures this row's game and is replaced
            // on each bind.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, game.getGame_id()));
                }
            });
        }
    }
}
