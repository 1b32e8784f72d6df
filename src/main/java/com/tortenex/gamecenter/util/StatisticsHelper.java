/*
 * Static wrappers over TCAgent: page starts and ends are paired by name, and fragments are named
 * by their simple class name.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.tendcloud.tenddata.TCAgent;

/**
 * Page and click statistics sent to TalkingData.
 */
public class StatisticsHelper {

    /**
     * Pair each call with an onPageEnd call that uses the same name.
     */
    public static void onPageStart(Context context, String pageName) {
        TCAgent.onPageStart(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        TCAgent.onPageEnd(context, pageName);
    }

    /**
     * A fragment is counted as a page named after its class.
     */
    public static void onFragmentStart(Context context, Fragment fragment) {
        onPageStart(context, fragment.getClass().getSimpleName());
    }

    public static void onFragmentEnd(Context context, Fragment fragment) {
        onPageEnd(context, fragment.getClass().getSimpleName());
    }

    public static void onSlideClick(Context context, String title, String src) {
        // The label joins title and src with one space, so title A and src B give "A B".
        TCAgent.onEvent(context, "APP_CLICK_EVENT_SLIDESHOW", title + " " + src);
    }

}
