package com.tortenex.gamecenter.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

public class StringUtil {

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }

    /**
     * 13 to 19 digits passing the Luhn check: from the right, every second digit is doubled
     * (less 9 when above 9) and the sum of all digits must end in 0.
     */
    public static boolean isBankCard(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber) || !cardNumber.matches("^\\d{13,19}$")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNumber.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNumber.charAt(i) - '0';
            if (n % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

}
