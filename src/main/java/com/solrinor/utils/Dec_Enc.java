package com.solrinor.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The request body's encoding: each UTF-8 byte XORed with the key's bytes in turn, as Base64.
 */
public class Dec_Enc {
    public String Encode(String data, String key) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
