/*
 * Adapter that renders the user's coupons in a ListView. setCoupons swaps in a new list and
 * invalidates the view. getView inflates item_coupon only when no recycled row is offered, caching
 * its views in a ViewHolder kept as the row's tag. It then fills in name, description, price and
 * deadline, and picks red or grey card backgrounds from the coupon's status.
 */
package com.tortenex.gamecenter.view.coupon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.CouponList;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before data arrives. setCoupons stores the
     * caller's reference without copying it, and the reference must not be null because getCount
     * calls size() on it.
     */
    private List<CouponList> coupons = new ArrayList<>();

    public void setCoupons(List<CouponList> coupons) {
        this.coupons = coupons;
        // Tells attached views that the old data set is no longer valid, so the list rebuilds its
        // rows from the new list.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated and its views looked up only once. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.coupon_content);
            holder.moneyText = (TextView) convertView.findViewById(R.id.coupon_money);
            holder.timeText = (TextView) convertView.findViewById(R.id.coupon_time);
            holder.layout = convertView.findViewById(R.id.top_layout);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(coupons.get(position).getName());
        holder.contentText.setText(coupons.get(position).getDes());
        // Concatenating with "" hands setText a String whatever type getPrice returns. An int
        // passed directly would be read by setText as a resource id.
        holder.moneyText.setText("" + coupons.get(position).getPrice());
        holder.timeText.setText("代金券使用日期：" + coupons.get(position).getDeadline());

        // Only a status of exactly "3" gets the red backgrounds, and every other value gets grey.
        // Both branches set both backgrounds because a recycled row still carries the previous
        // coupon's ones. getStatus must not return null here.
        if (coupons.get(position).getStatus().equals("3")) {
            holder.layout.setBackgroundResource(R.drawable.coupon_red_top);
            holder.timeText.setBackgroundResource(R.drawable.coupon_red_bottom);
        } else {
            holder.layout.setBackgroundResource(R.drawable.coupon_grey_top);
            holder.timeText.setBackgroundResource(R.drawable.coupon_grey_bottom);
        }

        return convertView;
    }


    /**
     * Caches the five looked-up views of one row so getView skips findViewById on recycled rows.
     */
    public final class ViewHolder {
        public TextView nameText;
        public TextView contentText;
        public TextView moneyText;
        public TextView timeText;
        public View layout;
    }
}
