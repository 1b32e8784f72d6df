/*
 * Copies trimmed text to the clipboard through the older setText API, which is why the deprecation
 * warning is suppressed.
 */
package com.tortenex.gamecenter.util;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardTextCopier {

    @SuppressWarnings("deprecation")
    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
    }

}
