/*
 * Puts the given text on the system clipboard as an unlabeled plain-text clip, with surrounding
 * whitespace trimmed.
 */
package com.tortenex.gamecenter.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardCopier {

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text throws from trim() before the clipboard is touched.
        ClipData clipData = ClipData.newPlainText(null, text.trim());
        clipboard.setPrimaryClip(clipData);
    }

}
