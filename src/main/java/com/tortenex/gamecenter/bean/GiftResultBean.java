/*
 * Carries a grab_code string, an app_ad string and a list of CouponsBean entries. Only the nested
 * coupon type implements Parcelable, so coupons can be written to a Parcel while the outer object
 * cannot, as written. CouponsBean writes its seven strings in a fixed order, and its Parcel
 * constructor reads them back in that same order.
 */
package com.tortenex.gamecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GiftResultBean {
    private String grab_code;
    private String app_ad;
    private ArrayList<CouponsBean> coupons;

    public String getGrab_code() {
        return grab_code;
    }

    public String getApp_ad() {
        return app_ad;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean; it is
     * null when no list was set. The concrete ArrayList type is the one
     * Bundle.putParcelableArrayList accepts.
     */
    public ArrayList<CouponsBean> getCoupons() {
        return coupons;
    }

    public static class CouponsBean implements Parcelable {
        private String coupon_id;
        private String icon;
        private String game_name;
        private String coupon_desc;
        private String dead_time;
        private String discount;
        private String bt_ratio;

        public CouponsBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; swapping the first two
         * reads, for example, would put the icon string into coupon_id and the id into icon.
         */
        protected CouponsBean(Parcel in) {
            coupon_id = in.readString();
            icon = in.readString();
            game_name = in.readString();
            coupon_desc = in.readString();
            dead_time = in.readString();
            discount = in.readString();
            bt_ratio = in.readString();
        }

        public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
            @Override
            public CouponsBean createFromParcel(Parcel in) {
                return new CouponsBean(in);
            }

            @Override
            public CouponsBean[] newArray(int size) {
                return new CouponsBean[size];
            }
        };

        /**
         * Returning 0 declares that no file descriptors are among the written contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(coupon_id);
            dest.writeString(icon);
            dest.writeString(game_name);
            dest.writeString(coupon_desc);
            dest.writeString(dead_time);
            dest.writeString(discount);
            dest.writeString(bt_ratio);
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public String getDead_time() {
            return dead_time;
        }

        public String getDiscount() {
            return discount;
        }

        public String getBt_ratio() {
            return bt_ratio;
        }
    }
}
