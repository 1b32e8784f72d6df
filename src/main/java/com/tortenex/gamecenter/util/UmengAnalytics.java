/*
 * Static wrappers over MobclickAgent.onEvent, each sending a fixed event id with one label, or
 * with no label in the case of onEvent.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Click events sent to Umeng; the label says where or what was clicked.
 */
public class UmengAnalytics {

    public static void init(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Uses the same event id and the same title-space-url label as StatisticsHelper.onSlideClick,
     * so both services record a slideshow click the same way.
     */
    public static void onSlideshowClick(Context context, String title, String url) {
        MobclickAgent.onEvent(context, "APP_CLICK_EVENT_SLIDESHOW", title + " " + url);
    }

    /**
     * The keyword is passed unchanged as the label.
     */
    public static void onSearchClick(Context context, String keyword) {
        MobclickAgent.onEvent(context, "APP_CLICK_EVENT_SEARCH", keyword);
    }

    public static void onGiftSearchClick(Context context, String keyword) {
        MobclickAgent.onEvent(context, "APP_CLICK_EVENT_GIFT_SEARCH", keyword);
    }

    public static void onRechargeClick(Context context, String from) {
        MobclickAgent.onEvent(context, "APP_CLICK_EVENT_RECHARGE", from);
    }

    public static void onIssueClick(Context context, String from) {
        MobclickAgent.onEvent(context, "APP_CLICK_EVENT_ISSUE", from);
    }

}
