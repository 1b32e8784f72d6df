/*
 * Backs a list of purchasable coupons for one game: a single header row on top, then one row per
 * coupon. updateData swaps in the game info and coupon list and redraws. getView inflates one of
 * two layouts by row type and keeps its views in a holder stored as the row's tag. Tapping a
 * coupon's buy button hands that coupon to the OnBuyListener given at construction.
 * setCommonCoupon makes the header show a fixed drawable instead of the game's own icon.
 */
package com.tortenex.gamecenter.view.coupon_store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.CouponListBean;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    /**
     * Taken from the parent on each getView call; the header row casts it to BaseDownloadActivity,
     * so the list must be hosted by that kind of activity.
     */
    private Context context;
    private final OnBuyListener listener;
    /**
     * Read only when the header row is bound, so a change shows on that row's next redraw.
     */
    private boolean commonCoupon = false;
    private List<CouponListBean.CouponArrBean> coupons = new ArrayList<CouponListBean.CouponArrBean>();
    /**
     * Starts as an empty bean so the header can be drawn before updateData is first called.
     */
    private CouponListBean.GameInfoBean gameInfo = new CouponListBean.GameInfoBean();

    public CouponListAdapter(OnBuyListener listener) {
        this.listener = listener;
    }

    public void setCommonCoupon(boolean commonCoupon) {
        this.commonCoupon = commonCoupon;
    }

    /**
     * The new list is kept by reference, not copied, and the previous list is emptied in place
     * first, so a caller still holding the old list finds it empty.
     */
    public void updateData(CouponListBean.GameInfoBean gameInfoBean, List<CouponListBean.CouponArrBean> coupons) {
        gameInfo = gameInfoBean;
        this.coupons.clear();
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public interface OnBuyListener {
        void onBuy(CouponListBean.CouponArrBean item);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the header (type 0) and every other row is a coupon (type 1); getViewTypeCount
        // must stay 2 to match, so recycled views only come back to rows of their own type.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The header always counts, so an empty coupon list still yields one row; with 3 coupons
        // there are 4 rows.
        return 1 + coupons.size();

    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return gameInfo;
        }
        // Coupon rows are shifted by one for the header: row 2 maps to coupons.get(1).
        return (coupons.get(position - 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentHolder contentHolder = null;
        HeadHolder headHolder = null;
        context = parent.getContext();
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    headHolder = new HeadHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list_head, null);
                    headHolder.gameIcon = (ImageView) convertView.findViewById(R.id.game_info_img);
                    headHolder.gameName = (TextView) convertView.findViewById(R.id.game_info_name);
                    headHolder.couponCount = (TextView) convertView.findViewById(R.id.game_info_coupon_num);
                    headHolder.activeTime = (TextView) convertView.findViewById(R.id.active_time);
                    headHolder.activeRule = (TextView) convertView.findViewById(R.id.active_rule);
                    headHolder.instructionButton = (ImageView) convertView.findViewById(R.id.coupon_instruction);
                    convertView.setTag(headHolder);
                    break;
                case 1:
                    contentHolder = new ContentHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list_content, null);
                    contentHolder.costPrice = (TextView) convertView.findViewById(R.id.cost_price);
                    contentHolder.sellPrice = (TextView) convertView.findViewById(R.id.sell_price);
                    contentHolder.strikePrice = (TextView) convertView.findViewById(R.id.cost_price2);
                    // The strike-through flag is OR-ed into the existing paint flags once, at
                    // inflation, so other flags stay and recycled rows keep it.
                    contentHolder.strikePrice.getPaint().setFlags(contentHolder.strikePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    contentHolder.buyButton = (TextView) convertView.findViewById(R.id.buy_btn);
                    contentHolder.remainPercent = (TextView) convertView.findViewById(R.id.remaind_percent);
                    contentHolder.remainProgress = (ProgressBar) convertView.findViewById(R.id.remaind_progress);
                    convertView.setTag(contentHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    // The tag holds the holder of the matching type because views are only
                    // recycled within their own view type.
                    headHolder = (HeadHolder) convertView.getTag();
                    break;
                case 1:
                    contentHolder = (ContentHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                // Icon loading is skipped while the host activity is not alive; the text fields
                // below are still set.
                if (((BaseDownloadActivity) context).alive) {
                    if (commonCoupon) {
                        Glide.with(context)
                                .load(Integer.valueOf(R.drawable.coupon_common))
                                .transform(new RoundedCornersTransformation(context, 8))
                                .into(headHolder.gameIcon);
                    } else {
                        Glide.with(context)
                                .load(gameInfo.getIcon())
                                .transform(new RoundedCornersTransformation(context, 8))
                                .placeholder(R.drawable.default_icon)
                                .into(headHolder.gameIcon);
                    }
                }
                headHolder.gameName.setText(gameInfo.getGame_name());
                // Only the count sits inside the red font tag, so Html.fromHtml colours just the
                // number.
                headHolder.couponCount.setText(Html.fromHtml("共" +
                        "<font color='#f44336'>" +
                        gameInfo.getCoupon_num() +
                        "</font>" +
                        "张代金券"));
                headHolder.activeTime.setText("活动时间：" + gameInfo.getActive_time());
                headHolder.activeRule.setText("活动规则：" + gameInfo.getActive_rule());
                headHolder.instructionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(WebActivity.buildIntent(v.getContext(), "http://www.gamesite.example/m_hclist.html"));
                    }
                });
                break;
            case 1:
                final CouponListBean.CouponArrBean coupon = coupons.get(position - 1);
                contentHolder.costPrice.setText(coupon.getReal_price());
                contentHolder.strikePrice.setText(coupon.getReal_price() + "元");
                contentHolder.sellPrice.setText(coupon.getRactual_price());
                // The listener captures this row's coupon, so a recycled row reports the coupon it
                // was last bound to.
                contentHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBuy(coupon);
                    }
                });
                contentHolder.remainPercent.setText(coupon.getRemaind_percent());
                // The remaining share arrives as text such as "45%"; stripping the sign gives 45
                // for the progress bar. Text that is not a whole number after that throws
                // NumberFormatException.
                contentHolder.remainProgress.setProgress(Integer.valueOf(coupon.getRemaind_percent().replace("%", "")));
                // Zero remaining marks the coupon sold out. setOnClickListener above already made
                // the button clickable, so setClickable must run after it to leave a sold-out
                // button inert.
                if (Integer.valueOf(coupon.getRemaind_percent().replace("%", "")) == 0) {
                    contentHolder.buyButton.setText("已经售完");
                    contentHolder.buyButton.setClickable(false);
                } else {
                    contentHolder.buyButton.setText("立即购买");
                    contentHolder.buyButton.setClickable(true);
                }
                // A keyed tag stores the bound coupon beside the holder tag without replacing the
                // holder that is read back on recycling.
                convertView.setTag(R.id.cost_price, coupon);
                break;
        }
        return convertView;
    }


    public class HeadHolder {
        public ImageView gameIcon;
        public TextView gameName;
        public TextView couponCount;
        public TextView activeTime;
        public TextView activeRule;
        public ImageView instructionButton;

    }

    /**
     * costPrice and strikePrice both show the real price; the second adds a currency suffix and is
     * drawn struck through.
     */
    public class ContentHolder {

        public TextView costPrice;
        public TextView sellPrice;
        public TextView strikePrice;
        public TextView buyButton;
        public TextView remainPercent;
        public ProgressBar remainProgress;


    }


}
