/*
 * Stand-in for the repackaged WebSocket client that the union SDK ships (not served): the
 * socket's events, each empty until overridden. a(socket, code, reason) closed, a(socket,
 * response) opened, a(socket, bytes) and a(socket, text) messages, a(socket, error, response)
 * failed, b(socket, bytes) a pong.
 */
package com.dratalix.union.c.b.a;

import com.dratalix.union.c.b.b.f;

public abstract class f0 {
    public void a(e0 webSocket, int code, String reason) {
    }

    public void a(e0 webSocket, a0 response) {
    }

    public void a(e0 webSocket, f bytes) {
    }

    public void a(e0 webSocket, String text) {
    }

    public void a(e0 webSocket, Throwable t, a0 response) {
    }

    public void b(e0 webSocket, f bytes) {
    }
}
