/*
 * Measures how much memory a bitmap uses, and shrinks a bitmap by encoding it as JPEG at lower and
 * lower quality until the bytes fit the limit, then decoding them into a new bitmap.
 */
package com.tortenex.gamecenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static int getBitmapSize(Bitmap bitmap) {
        // getByteCount arrived in API 12, so older devices use row bytes times height. For
        // example, a 100x100 ARGB_8888 bitmap has 400 row bytes, giving 40,000.
        if (Build.VERSION.SDK_INT < 12) return bitmap.getRowBytes() * bitmap.getHeight();
        else return bitmap.getByteCount();
    }

    public static Bitmap compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The limit is checked in whole KB with integer division, so 102,399 bytes gives 99 and
        // the loop stops. Each pass encodes at the current quality, then lowers it by 10.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);
    }

}
