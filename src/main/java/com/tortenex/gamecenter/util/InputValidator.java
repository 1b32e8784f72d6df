/*
 * Checks form input against fixed patterns, and rejects null or empty strings before matching.
 */
package com.tortenex.gamecenter.util;

import android.text.TextUtils;

public class InputValidator {

    public static boolean isValidIdCard(String idCard) {
        // Accepts 15 to 18 characters made of digits, x or X in any position.
        return !TextUtils.isEmpty(idCard) && idCard.matches("^[0-9xX]{15,18}$");
    }

    public static boolean isValidUsername(String username) {
        // A letter followed by 5 to 15 word characters (letters, digits, underscore), so 6 to 16
        // characters in total.
        return !TextUtils.isEmpty(username) && username.matches("^[a-zA-Z]\\w{5,15}$");
    }

    public static boolean isValidPassword(String password) {
        // Accepts 8 to 12 characters, excluding newlines and the CJK range U+4E00 to U+9FA5.
        return !TextUtils.isEmpty(password) && password.matches("^[^\\n\\u4E00-\\u9FA5]{8,12}$");
    }

}
