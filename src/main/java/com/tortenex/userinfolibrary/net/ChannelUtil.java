package com.tortenex.userinfolibrary.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel from the application's manifest meta-data "CHANNEL".
 */
public class ChannelUtil {
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, DEFAULT_CHANNEL);
    }

    /**
     * @return the "CHANNEL" meta-data value, or def when the manifest has none
     */
    public static String getChannelOrDefault(Context context, String def) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric value is stored by aapt as an Integer, so it is read as Object.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return def;
    }
}
