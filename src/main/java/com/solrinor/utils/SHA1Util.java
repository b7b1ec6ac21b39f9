/*
 * Computes an HMAC-SHA1 of UTF-8 text and writes it out as text.
 */
package com.solrinor.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHA1Util {
    /**
     * HMAC-SHA1 of the data under the key, as lower-case hex.
     */
    public static String hex_hmac_sha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zeros, so each byte gives two characters and the 20-byte
                // MAC gives 40; a byte of 10 prints as 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked crypto errors are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
