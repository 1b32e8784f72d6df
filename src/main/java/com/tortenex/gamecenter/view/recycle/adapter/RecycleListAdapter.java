/*
 * Shows a list of games as one header row holding the first three games, followed by one card row
 * for each game after them. onCreateViewHolder picks the header or the item layout from
 * getItemViewType, which is 0 only at position 0. It also stores the parent's context in a field
 * that both holders read to load images, inflate tags and start the detail screen.
 * onBindViewHolder maps adapter positions to list indices, so it relies on getItemCount never
 * counting past the list. setData replaces the list and addData appends to it, and both then
 * refresh every row.
 */
package com.tortenex.gamecenter.view.recycle.adapter;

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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.RecycleGameBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.ArrayList;
import java.util.List;

public class RecycleListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 before setData is called. After setData this is the
     * caller's own list object, so addData appends into that list.
     */
    private List<RecycleGameBean> recycleGames = new ArrayList<>();
    /**
     * Set in onCreateViewHolder, so it is null until the first holder is created; all holders
     * share it.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return viewType == 0 ? new HeadHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_recycle_list_header, parent, false)) : new ItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_recycle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first three games fill the header; the list items follow from index 3 on.
        if (position == 0) {
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.bindData(recycleGames.get(0), recycleGames.get(1), recycleGames.get(2));
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Row position p shows game p + 2: with five games, rows 1 and 2 show indices 3 and 4.
            itemHolder.bindData(recycleGames.get(position + 2));
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row for each game past the first three gives size - 3 + 1 = size
        // - 2, so five games make 3 rows. With three or fewer games the count is 0, so even the
        // header is not shown and onBindViewHolder never reads indices 0 to 2 from a list that is
        // too short.
        return recycleGames.size() >3 ? recycleGames.size()-2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the position == 0 test in onBindViewHolder, which casts the holder by
        // the same rule.
        return position == 0 ? 0 : 1;
    }

    public void setData(List<RecycleGameBean> games) {
        recycleGames = games;
        // A full refresh is needed because the row count is derived from the list size, not
        // tracked per row.
        notifyDataSetChanged();
    }

    public void addData(List<RecycleGameBean> list) {
        // addAll works on whatever list setData last stored, so that list must accept additions.
        recycleGames.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the three header slots; the fields numbered 1, 2 and 3 show the first, second and
     * third game of the list.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon_2)
        ImageView mIvIcon2;
        @Bind(R.id.ll_marks_2)
        LinearLayout mLlMarks2;
        @Bind(R.id.tv_name_2)
        TextView mTvName2;
        @Bind(R.id.btn_detail_2)
        TextView mBtnDetail2;
        @Bind(R.id.layout_2)
        LinearLayout mLayout2;
        @Bind(R.id.iv_icon_1)
        ImageView mIvIcon1;
        @Bind(R.id.ll_marks_1)
        LinearLayout mLlMarks1;
        @Bind(R.id.tv_name_1)
        TextView mTvName1;
        @Bind(R.id.btn_detail_1)
        TextView mBtnDetail1;
        @Bind(R.id.layout_1)
        LinearLayout mLayout1;
        @Bind(R.id.iv_icon_3)
        ImageView mIvIcon3;
        @Bind(R.id.ll_marks_3)
        LinearLayout mLlMarks3;
        @Bind(R.id.tv_name_3)
        TextView mTvName3;
        @Bind(R.id.btn_detail_3)
        TextView mBtnDetail3;
        @Bind(R.id.layout_3)
        LinearLayout mLayout3;

        public HeadHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated binder; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each of the three slots is filled the same way: icon, name, at most one tag and a click
         * handler for that slot's game.
         */
        private void bindData(final RecycleGameBean gameBean, final RecycleGameBean gameBean2, final RecycleGameBean gameBean3) {
            // The icon is loaded only while the context is a BaseDownloadActivity whose alive flag
            // is true. Otherwise the image view keeps whatever it last showed.
            if (context instanceof BaseDownloadActivity
                    && ((BaseDownloadActivity) context).alive) {
                Glide.with(context)
                        .load(gameBean.getIcon())
                        .crossFade()
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(InnerAPI.context)})
                        .placeholder(R.drawable.default_icon)
                        .into(mIvIcon1);
            }
            mTvName1.setText(gameBean.getGame_name());
            List<GameBean.TagsBean> marks1 = gameBean.getTags();
            // Clearing first keeps tags from piling up when the holder is bound again. After this
            // the child count is 0, so the size test below only checks that the tag list is
            // non-empty.
            mLlMarks1.removeAllViews();
            if (marks1 != null) {
                if (marks1.size() > mLlMarks1.getChildCount()) {
                    // Only the first tag is shown in the header.
                    for (GameBean.TagsBean bean : marks1) {
                        View markLayout = LayoutInflater.from(context)
                                .inflate(R.layout.mark_layout, null);
                        RoundTextView mark = (RoundTextView) markLayout
                                .findViewById(R.id.tv_mark);
                        mark.setColor(bean.getColor());
                        mark.setText(bean.getStr());

                        mLlMarks1.addView(markLayout);
                        break;
                    }
                }
            }

            // The listener captures gameBean, so each rebind replaces it with a listener for the
            // new game; the same holds for the other two slots.
            mLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, gameBean.getGame_id()));
                }
            });

            if (context instanceof BaseDownloadActivity
                    && ((BaseDownloadActivity) context).alive) {
                Glide.with(context)
                        .load(gameBean2.getIcon())
                        .crossFade()
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(InnerAPI.context)})
                        .placeholder(R.drawable.default_icon)
                        .into(mIvIcon2);
            }
            mTvName2.setText(gameBean2.getGame_name());
            List<GameBean.TagsBean> marks2 = gameBean2.getTags();
            mLlMarks2.removeAllViews();
            if (marks2 != null) {
                // As in slot 1, the break at the end of the loop body adds only the first tag.
                if (marks2.size() > mLlMarks2.getChildCount()) {
                    for (GameBean.TagsBean bean : marks2) {
                        View markLayout = LayoutInflater.from(context)
                                .inflate(R.layout.mark_layout, null);
                        RoundTextView mark = (RoundTextView) markLayout
                                .findViewById(R.id.tv_mark);
                        mark.setColor(bean.getColor());
                        mark.setText(bean.getStr());

                        mLlMarks2.addView(markLayout);
                        break;
                    }
                }
            }

            mLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, gameBean2.getGame_id()));
                }
            });

            if (context instanceof BaseDownloadActivity
                    && ((BaseDownloadActivity) context).alive) {
                Glide.with(context)
                        .load(gameBean3.getIcon())
                        .crossFade()
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(InnerAPI.context)})
                        .placeholder(R.drawable.default_icon)
                        .into(mIvIcon3);
            }
            mTvName3.setText(gameBean3.getGame_name());
            List<GameBean.TagsBean> marks3 = gameBean3.getTags();
            // Same clearing as in slot 1, so a rebind shows only gameBean3's tag.
            mLlMarks3.removeAllViews();
            if (marks3 != null) {
                if (marks3.size() > mLlMarks3.getChildCount()) {
                    for (GameBean.TagsBean bean : marks3) {
                        View markLayout = LayoutInflater.from(context)
                                .inflate(R.layout.mark_layout, null);
                        RoundTextView mark = (RoundTextView) markLayout
                                .findViewById(R.id.tv_mark);
                        mark.setColor(bean.getColor());
                        mark.setText(bean.getStr());

                        mLlMarks3.addView(markLayout);
                        break;
                    }
                }
            }

            mLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, gameBean3.getGame_id()));
                }
            });

        }
    }

    /**
     * A card row for one game after the header, showing icon, name, a description or warning line,
     * tags and a click target for the detail screen.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.ll_marks)
        LinearLayout mLlMarks;
        @Bind(R.id.tv_category)
        TextView mTvCategory;
        @Bind(R.id.tv_gamesize)
        TextView mTvGamesize;
        @Bind(R.id.layout_btn)
        RelativeLayout mLayoutBtn;
        @Bind(R.id.btn_installOrOpen)
        TextView mBtnInstallOrOpen;
        @Bind(R.id.card_view)
        RelativeLayout mCardView;

        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        void bindData(final RecycleGameBean gameBean) {
            if (context instanceof BaseDownloadActivity
                    && ((BaseDownloadActivity) context).alive) {
                Glide.with(context)
                        .load(gameBean.getIcon())
                        .crossFade()
                        .transform(new BitmapTransformation[]{new RoundedCornersTransformation(InnerAPI.context)})
                        .placeholder(R.drawable.default_icon)
                        .into(mIvIcon);
            }
            RecycleGameBean info = gameBean;
            mTvContent.setText(info.getGame_name());
            mTvCategory.setText(info.getGame_desc());
            List<GameBean.TagsBean> marks = info.getTags();
            mLlMarks.removeAllViews();
            if (marks != null) {
                // mLlMarks was just emptied, so this holds for any non-empty list. Unlike the
                // header, the loop has no break here, so every tag is added.
                if (marks.size() > mLlMarks.getChildCount()) {
                    for (GameBean.TagsBean bean : marks) {
                        View markLayout = LayoutInflater.from(context)
                                .inflate(R.layout.mark_layout, null);
                        RoundTextView mark = (RoundTextView) markLayout
                                .findViewById(R.id.tv_mark);
                        mark.setColor(bean.getColor());
                        mark.setText(bean.getStr());

                        mLlMarks.addView(markLayout);
                    }
                }
            }

            // For a matching game the description line is replaced by a warning string in red;
            // otherwise it keeps the description set above, in grey. Both branches set the color
            // because a recycled holder may still carry the red from an earlier game.
            if (info.isMatch()) {
                mTvCategory.setText(context.getString(R.string.no_weal_wraning));
                mTvCategory.setTextColor(Color.parseColor("#F44336"));
            } else {
                mTvCategory.setTextColor(Color.parseColor("#B8B8B8"));
            }

            // Opens the detail screen for this row's game id, using the shared context.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GameDetail2Activity.createIntent(context, gameBean.getGame_id()));
                }
            });
        }
    }
}
