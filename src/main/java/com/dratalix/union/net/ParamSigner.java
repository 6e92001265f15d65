package com.dratalix.union.net;

import java.util.Map;
import java.util.TreeMap;

/**
 * The text that a request signs: its params sorted by key as k1=v1&k2=v2.
 */
public class ParamSigner {

    public static String buildSignString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
