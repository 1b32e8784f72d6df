/*
 * Shows a list of coupons in a RecyclerView and lets the user claim each one. The host passes the
 * list in through setCoupons. onBindViewHolder fills one row per coupon and wires its claim button
 * to exchangeCoupon. exchangeCoupon sends the stored source string, the current user's uid and the
 * coupon id to the server, then reports the result in a toast. The context is cast to
 * BaseDownloadActivity in two places, so it must be one; its alive flag gates both the icon
 * loading and the request callback.
 */
package com.tortenex.gamecenter.view.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.CircleCropTransform;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.bean.GiftResultBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class GiftResultAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GiftResultBean.CouponsBean> couponList = new ArrayList<>();
    /**
     * Passed unchanged as the first argument of every receiveCoupon request this adapter makes.
     */
    private String couponSource;

    public GiftResultAdapter(Context context, String couponSource) {
        this.context = context;
        this.couponSource = couponSource;
    }

    public void setCoupons(List<GiftResultBean.CouponsBean> coupons) {
        if (coupons != null) {
            // The caller's list is kept by reference, not copied, so later changes the caller
            // makes to it appear on the next rebind. A null argument is ignored and the previous
            // list stays.
            this.couponList = coupons;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_result_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final GiftResultBean.CouponsBean coupon = couponList.get(position);
        // Glide is started only while the host activity is alive. When it isn't, the icon view
        // keeps whatever image a recycled row left in it, while the text views below are still
        // updated.
        if (((BaseDownloadActivity) context).alive)
            Glide.with(context)
                    .load(coupon.getIcon())
                    .crossFade()
                    .transform(new CircleCropTransform(context))
                    .placeholder(R.drawable.default_icon)
                    .into(itemHolder.ivIcon);
        itemHolder.tvGameName.setText(coupon.getGame_name());
        itemHolder.tvCouponDesc.setText(coupon.getCoupon_desc());
        itemHolder.tvDeadTime.setText(coupon.getDead_time());
        // The badge prefers discount, then bt_ratio. A discount of "8" shows "8折", an empty
        // discount with a bt_ratio shows the ratio as it is, and with both empty the badge is
        // hidden, so a recycled row doesn't keep an old value.
        if (!TextUtils.isEmpty(coupon.getDiscount())) {
            itemHolder.tvDiscount.setText(coupon.getDiscount() + "折");
            itemHolder.tvDiscount.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(coupon.getBt_ratio())) {
            itemHolder.tvDiscount.setText(coupon.getBt_ratio());
            itemHolder.tvDiscount.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvDiscount.setVisibility(View.GONE);
        }
        // Each bind sets a new listener, replacing the one from the row's previous coupon, so a
        // click claims the coupon currently shown in that row.
        itemHolder.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCoupon(coupon.getCoupon_id());
            }
        });
    }

    private void exchangeCoupon(String couponId) {
        // The uid is read at click time, not at bind time. The callback reports the host's alive
        // flag through isAlive. On success it shows a fixed text, and on failure it shows the
        // server's message.
        NetService.getInstance(context).receiveCoupon(couponSource, App.getUserEntity().getUid(), couponId, new ResponseCallBack() {
            @Override
            public void onSuccess(int id, Object result) {
                ToastUtil.show(context, "领取成功");
            }

            @Override
            public void onFailure(int id, String msg, Throwable throwable) {
                ToastUtil.show(context, msg);
            }

            @Override
            public boolean isAlive() {
                return ((BaseDownloadActivity) context).alive;
            }
        });
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    /**
     * Caches the views of one gift_result_item row; ButterKnife.bind fills them in the
     * constructor, so onBindViewHolder doesn't look them up again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_game_name)
        TextView tvGameName;
        @Bind(R.id.tv_coupon_desc)
        TextView tvCouponDesc;
        @Bind(R.id.rl_game_name)
        RelativeLayout rvGameName;
        @Bind(R.id.tv_dead_time)
        TextView tvDeadTime;
        @Bind(R.id.tv_get)
        TextView tvGet;
        @Bind(R.id.tv_discount)
        TextView tvDiscount;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
