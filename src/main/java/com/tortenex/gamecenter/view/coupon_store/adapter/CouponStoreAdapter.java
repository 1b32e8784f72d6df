/*
 * Shows a list of game store entries, one row per CouponStoreBean, each with icon, name, a
 * description or warning line, coloured tag marks and an action button. Rows are recycled through
 * an ItemHolder stored as the view's tag, and every bind resets each view so nothing carries over
 * from the previous game. One click listener from the constructor is shared by the action button
 * and the card. The row position is exposed through the button's tag and the holder's getPosition.
 */
package com.tortenex.gamecenter.view.coupon_store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.CouponStoreBean;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.List;

public class CouponStoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes to the caller's list appear once the adapter is told to
     * redraw.
     */
    private List<CouponStoreBean> stores;
    private View.OnClickListener clickListener;

    public CouponStoreAdapter(Context context, List<CouponStoreBean> stores, View.OnClickListener clickListener) {
        this.context = context;
        this.stores = stores;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            // Inflated with the constructor's context, which is later cast to
            // BaseDownloadActivity, so it must be of that type.
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_store_item, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        CouponStoreBean bean = stores.get(position);
        holder.nameText.setText(bean.getGame_name());

        // Matched entries replace the description with a warning string in red; the others show
        // the game description in gray.
        if (bean.isMatch()) {
            holder.descText.setText(context.getString(R.string.no_weal_wraning));
            holder.descText.setTextColor(Color.parseColor("#F44336"));
        } else {
            holder.descText.setText(bean.getGame_desc());
            holder.descText.setTextColor(Color.parseColor("#B8B8B8"));
        }

        List<CouponStoreBean.TagsBean> tags = bean.getTags();
        // Marks are rebuilt on every bind; after removeAllViews the child count is 0, so the size
        // check passes for any non-empty tag list.
        holder.tagsLayout.removeAllViews();
        if (tags != null && tags.size() > holder.tagsLayout.getChildCount()) {
            for (CouponStoreBean.TagsBean tagsBean : tags) {
                View markView = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
                RoundTextView markText = (RoundTextView) markView.findViewById(R.id.tv_mark);
                markText.setColor(tagsBean.getColor());
                markText.setText(tagsBean.getStr());
                holder.tagsLayout.addView(markView);
            }
        }

        // Flag "2" turns the button into a flash-sale label and shows the corner label; any other
        // value, null included, shows the download text and hides the label.
        if ("2".equals(bean.getFlag())) {
            holder.actionText.setText("限时抢购");
            holder.labelView.setVisibility(View.VISIBLE);
        } else {
            holder.actionText.setText(R.string.download);
            holder.labelView.setVisibility(View.INVISIBLE);
        }

        // Only the first row hides its top divider, and only the last row shows its bottom one.
        // With 3 stores, row 0 has no top line and row 2 has a bottom line; a single store shows
        // only the bottom divider.
        if (position == 0) {
            holder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
        }

        if (position == stores.size() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.INVISIBLE);
        }

        holder.actionText.setOnClickListener(clickListener);
        // Lets the shared listener tell which row's button was tapped.
        holder.actionText.setTag(position);
        holder.card.setOnClickListener(clickListener);
        holder.position = position;

        // Icon loading is skipped once the host activity is no longer alive.
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context)
                    .load(bean.getIcon())
                    .crossFade()
                    .placeholder(R.drawable.default_icon)
                    .into(holder.icon);
        }

        return convertView;
    }

    public class ItemHolder {
        private View card;
        private ImageView icon;
        private TextView nameText;
        private TextView descText;
        private LinearLayout tagsLayout;
        private TextView actionText;
        private View topDivider, bottomDivider;
        private LabelView labelView;

        private int position = 0;

        public ItemHolder(View view) {
            card = view.findViewById(R.id.card_view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            nameText = (TextView) view.findViewById(R.id.tv_gamename);
            descText = (TextView) view.findViewById(R.id.tv_desc);
            tagsLayout = (LinearLayout) view.findViewById(R.id.ll_marks);
            topDivider = view.findViewById(R.id.divider_header);
            bottomDivider = view.findViewById(R.id.divider_footer);
            actionText = (TextView) view.findViewById(R.id.tv_button);
            labelView = (LabelView) view.findViewById(R.id.label_view);
        }

        public int getPosition() {
            return position;
        }
    }
}
