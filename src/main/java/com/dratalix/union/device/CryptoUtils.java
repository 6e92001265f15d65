package com.dratalix.union.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * digest: the MD5 of a text as 32 lowercase hex digits; encode: a text as Base64 without line breaks.
 */
public class CryptoUtils {

    public static String digest(String content) {
        return DeviceInfo.hashHex(content, "MD5");
    }

    public static String encode(String content) {
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
