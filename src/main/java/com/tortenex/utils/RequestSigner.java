package com.tortenex.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: adds "time" (seconds) and "sign", the lower-case hex MD5 of the
 * parameters sorted by key as k=v joined by &amp;, followed by APP_KEY. "reqdata" carries the same
 * sorted parameters as one URL-encoded query string and "reqkey" the sign, for the callers that
 * send or hand over the request as those two values only (multipart upload, game launch).
 */
public class RequestSigner {
    private static final String APP_KEY = "tortenex_gamecenter";

    public static Map<String, String> sign(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                if (plain.length() > 0) {
                    plain.append('&');
                    encoded.append('&');
                }
                plain.append(entry.getKey()).append('=').append(entry.getValue());
                encoded.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest((plain + APP_KEY).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            Map<String, String> result = new HashMap<>(sorted);
            result.put("sign", hex.toString());
            result.put("reqdata", encoded.toString());
            result.put("reqkey", hex.toString());
            return result;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
