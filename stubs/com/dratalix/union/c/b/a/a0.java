/*
 * Stand-in for the repackaged WebSocket client that the union SDK ships (not served): the
 * server's answer to the opening handshake.
 */
package com.dratalix.union.c.b.a;

public class a0 {
    private final int code;
    private final String message;

    public a0(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + "}";
    }
}
