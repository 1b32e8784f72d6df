/*
 * Binds the rows of a mixed home-page list: each Home2PageItem's type selects one of nine
 * registered layouts, and convert fills that layout from the bean the item carries. Most rows load
 * an icon with Glide only while the hosting BaseDownloadActivity reports alive. They then store an
 * id, URL or bean as a view tag and register a child click, so the adapter's click listener can
 * read the tag back from the clicked view. Plain game rows hand all drawing to
 * Home2DownloadLayout, which also receives three shared views supplied earlier through
 * setLayoutViews.
 */
package com.tortenex.gamecenter.view.main.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.Home2Bean;
import com.tortenex.gamecenter.bean.item.Home2PageItem;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.custom_view.download.Home2DownloadLayout;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.List;

public class Home2PageAdapter extends BaseMultiItemQuickAdapter<Home2PageItem> {
    /**
     * Shared views handed to every ITEM row's Home2DownloadLayout on bind; rows bound before
     * setLayoutViews runs receive null for all three.
     */
    private ViewGroup container;
    private View topView;
    private ImageView iconView;

    /**
     * Stores the views by reference; rows that are already bound pick them up only when they are
     * bound again.
     */
    public void setLayoutViews(ViewGroup container, View topView, ImageView iconView) {
        this.container = container;
        this.topView = topView;
        this.iconView = iconView;
    }

    /**
     * Registers one layout per item type; the base adapter inflates the layout whose type matches
     * the item's type.
     */
    public Home2PageAdapter(List<Home2PageItem> data) {
        super(data);
        addItemType(Home2PageItem.LABEL, R.layout.label_home2_page);
        addItemType(Home2PageItem.ITEM, R.layout.item_home2_page_game);
        addItemType(Home2PageItem.ITEM_GRID, R.layout.item_home2_page_grid);
        addItemType(Home2PageItem.ITEM_4_NEW, R.layout.item_main_new_game);
        addItemType(Home2PageItem.ITEM_TITLE_SXYG,R.layout.item_home2_page_advance_title);
        addItemType(Home2PageItem.ITEM_GRID_2,R.layout.item_home2_page_advance);
        addItemType(Home2PageItem.ITEM_FOOTER,R.layout.layout_footer_list_main);
        addItemType(Home2PageItem.ITEM_H5AD,R.layout.item_home2_page_h5ad);
        addItemType(Home2PageItem.ITEM_H5LIST,R.layout.item_home2_page_h5game_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, Home2PageItem item) {
        // Dispatches on the row's view type, which the base adapter takes from the item; a type
        // not listed below leaves its inflated layout untouched.
        switch (helper.getItemViewType()) {
            case Home2PageItem.LABEL:
                helper.setText(R.id.featured_game_text_view, item.getLabel());
                helper.addOnClickListener(R.id.more_featured_game_text_view);
                // The item's tag is stored under the view's own id as key, so a click handler can
                // read it from the clicked view with getTag(R.id.more_featured_game_text_view).
                helper.setTag(R.id.more_featured_game_text_view, R.id.more_featured_game_text_view, item.getTag());
                View moreButton = helper.getView(R.id.more_btn);
                // INVISIBLE rather than GONE keeps the more button's space in the layout when it
                // is hidden.
                if (item.isShowMore()) {
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.INVISIBLE);
                }
                break;
            case Home2PageItem.ITEM:
                Home2DownloadLayout layout = (Home2DownloadLayout) helper.getView(R.id.game_item);
                layout.setLayoutViews(container, topView, iconView);
                GameBean gameBean = item.getGameBean();
                layout.setShowDivider(item.isShowDivider());
                layout.setGameBean(gameBean);
                // The layout position counts every row of the mixed list, labels, grids and footer
                // included, so it is not an index among game rows only.
                layout.setPosition(helper.getLayoutPosition());
                break;
            case Home2PageItem.ITEM_GRID:
                Home2Bean.HdzqBean activeGame = item.getActiveGame();
                helper.setText(R.id.tv_gamename, activeGame.getGame_name());
                // mContext must be a BaseDownloadActivity or this cast throws ClassCastException;
                // the real icon URL is requested only while the activity's alive flag is set.
                if (((BaseDownloadActivity) mContext).alive) {
                    Glide.with(mContext)
                            .load(activeGame.getIcon())
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .placeholder(R.drawable.default_icon)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                } else {
                    Glide.with(mContext)
                            .load("")
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .placeholder(R.drawable.default_icon)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                }
                // The game id is kept as a tag on layout_content so a click on the cell can tell
                // which game was chosen.
                helper.setTag(R.id.layout_content, R.id.layout_content, activeGame.getGame_id());
                helper.addOnClickListener(R.id.layout_content);
                break;
            case Home2PageItem.ITEM_4_NEW:
                GameBean newGameBean = item.getNewGameBean();
                if (((BaseDownloadActivity) mContext).alive) {
                    Glide.with(mContext)
                            .load(newGameBean.getIcon())
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .placeholder(R.drawable.default_icon)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                } else {
                    Glide.with(mContext)
                            .load("")
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .placeholder(R.drawable.default_icon)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                }
                helper.setText(R.id.tv_content, newGameBean.getGame_name());
                helper.setText(R.id.tv_category, newGameBean.getGame_desc());

                List<GameBean.TagsBean> tags = newGameBean.getTags();
                LinearLayout layoutMarks = (LinearLayout) helper.getView(R.id.ll_marks);
                // Rows are recycled, so old mark views are removed first; after this, childCount
                // is 0.
                layoutMarks.removeAllViews();
                // With childCount at 0 this test reduces to tags being non-null and non-empty:
                // three tags inflate three mark views, while an empty list leaves the container
                // empty.
                if (tags != null && tags.size() > layoutMarks.getChildCount()) {
                    for (GameBean.TagsBean tag : tags) {
                        // Each mark is inflated without a parent, coloured and labelled from its
                        // tag, then appended in list order.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.mark_layout, null);
                        RoundTextView text = (RoundTextView) view.findViewById(R.id.tv_mark);
                        text.setColor(tag.getColor());
                        text.setText(tag.getStr());
                        layoutMarks.addView(view);
                    }
                }
                // A matched game replaces the description written above with a warning string in
                // red; otherwise the description stays and turns grey. Both branches set a colour,
                // so a recycled row never keeps the previous row's colour.
                if (newGameBean.isMatch()) {
                    helper.setText(R.id.tv_category, mContext.getString(R.string.no_weal_wraning));
                    helper.setTextColor(R.id.tv_category, Color.parseColor("#F44336"));
                } else {
                    helper.setTextColor(R.id.tv_category, Color.parseColor("#B8B8B8"));
                }
                LabelView labelView = (LabelView) helper.getView(R.id.label_view);
                labelView.setText(newGameBean.getDiscount());
                // The discount text is always set, but the label is visible only when
                // discount_info equals 2; any other value hides it.
                switch (newGameBean.getDiscount_info()) {
                    case 2:
                        helper.setVisible(R.id.label_view, true);
                        break;
                    default:
                        helper.setVisible(R.id.label_view, false);
                        break;
                }
                helper.setTag(R.id.card_view, R.id.card_view, newGameBean.getGame_id());
                helper.addOnClickListener(R.id.card_view);
                helper.addOnClickListener(R.id.more_new_game_btn);
                break;
            case Home2PageItem.ITEM_TITLE_SXYG:
                // The title row only wires its more button; ITEM_4_NEW rows register a view with
                // the same id, so one click handler keyed on that id receives both.
                helper.addOnClickListener(R.id.more_new_game_btn);
                break;
            case Home2PageItem.ITEM_GRID_2:
                Home2Bean.SxygEntity sxygEntity = item.getSxygEntity();
                if (((BaseDownloadActivity) mContext).alive) {
                    Glide.with(mContext)
                            .load(sxygEntity.getIcon())
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .placeholder(R.drawable.default_icon)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                } else {
                    Glide.with(mContext)
                            .load("")
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .placeholder(R.drawable.default_icon)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                }
                helper.setText(R.id.tv_category, sxygEntity.getGame_desc());
                helper.setText(R.id.tv_content, sxygEntity.getGame_name());
                // presell arrives as a string; only exactly "true" shows the presell badge, and
                // null or any other text hides it.
                if ("true".equals(sxygEntity.getPresell())) {
                    helper.setVisible(R.id.iv_presell, true);
                } else {
                    helper.setVisible(R.id.iv_presell, false);
                }
                // type "0" picks the first label in red; every other value, null included, picks
                // the second label in blue.
                if ("0".equals(sxygEntity.getType())) {
                    helper.setText(R.id.tv_type, "新游上架");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#F34336"));
                } else {
                    helper.setText(R.id.tv_type, "新游预告");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#2DA5FC"));
                }
                helper.setTag(R.id.game_layout, R.id.game_layout, sxygEntity.getGame_id());
                helper.addOnClickListener(R.id.game_layout);
                break;
            case Home2PageItem.ITEM_FOOTER:
                helper.addOnClickListener(R.id.tv_list_main_footer);
                break;
            case Home2PageItem.ITEM_H5AD:
                Home2Bean.H5AdBean h5AdBean = item.getH5AdBean();
                // The ad image has no placeholder or rounding, and when the activity is not alive
                // no request is made, so the view keeps whatever drawable it last had.
                if (((BaseDownloadActivity) mContext).alive) {
                    Glide.with(mContext)
                            .load(h5AdBean.getImg())
                            .crossFade()
                            .into(((ImageView) helper.getView(R.id.iv_ad_img)));
                }
                // The ad's src is stored as the tag so the click handler can read it back from the
                // clicked image.
                helper.setTag(R.id.iv_ad_img, R.id.iv_ad_img, h5AdBean.getSrc());
                helper.addOnClickListener(R.id.iv_ad_img);
                break;
            case Home2PageItem.ITEM_H5LIST:
                Home2Bean.H5ListBean h5ListBean = item.getH5ListBean();
                if (((BaseDownloadActivity) mContext).alive) {
                    Glide.with(mContext)
                            .load(h5ListBean.getIcon())
                            .crossFade()
                            .transform(new RoundedCornersTransformation(InnerAPI.context))
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                }
                helper.setText(R.id.tv_name, h5ListBean.getGame_name());
                // The whole H5ListBean is stored as the tag, not just an id, so the click handler
                // gets every field of the entry.
                helper.setTag(R.id.h5game_content, R.id.h5game_content, h5ListBean);
                helper.addOnClickListener(R.id.h5game_content);
                break;
        }
    }
}
