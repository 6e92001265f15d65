/*
 * Stand-in for the repackaged WebSocket client that the union SDK ships (not served): an open
 * socket. a closes it with a code and reason, b sends a text and tells whether it went out.
 */
package com.dratalix.union.c.b.a;

public interface e0 {
    boolean a(int code, String reason);

    boolean b(String text);
}
