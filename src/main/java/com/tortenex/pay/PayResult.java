package com.tortenex.pay;

/**
 * Alipay's answer string, "resultStatus={9000};memo={...};result={...}", split into its parts.
 * A part that is missing stays null.
 */
public class PayResult {
    public String resultStatus;
    public String memo;
    public String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        memo = valueOf(rawResult, "memo");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that ends the part (the one before the next ";" or the
     * last one), so braces inside the value are kept.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix) + 1;
        if (start == 0 && !raw.startsWith(prefix)) {
            return null; // no such part
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }
}
