/*
 * Stand-in for the repackaged WebSocket client that the union SDK ships (not served): a request
 * to open a socket, its URL and headers. y.a builds it: b(url), a(name, value), a().
 */
package com.dratalix.union.c.b.a;

import java.util.HashMap;
import java.util.Map;

public class y {
    final String url;
    final Map<String, String> headers;

    private y(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public static class a {
        private String url;
        private final Map<String, String> headers = new HashMap<>();

        public a b(String url) {
            this.url = url;
            return this;
        }

        public a a(String name, String value) {
            if (value != null) {
                headers.put(name, value);
            }
            return this;
        }

        public y a() {
            return new y(url, headers);
        }
    }
}
