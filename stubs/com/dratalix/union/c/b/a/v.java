/*
 * Stand-in for the repackaged WebSocket client that the union SDK ships (not served); it hands
 * the work to the served Java-WebSocket client. v.b builds it: a(connect timeout), b(ping
 * interval), c and d (read and write timeouts, which Java-WebSocket does not have), a().
 * a(request, listener) opens a socket in the background and reports its events to the listener.
 */
package com.dratalix.union.c.b.a;

import com.dratalix.union.c.b.b.f;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class v {
    private final long connectTimeoutMillis;
    private final long pingIntervalSeconds;

    private v(long connectTimeoutMillis, long pingIntervalSeconds) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.pingIntervalSeconds = pingIntervalSeconds;
    }

    public e0 a(y request, final f0 listener) {
        final Socket socket = new Socket(URI.create(request.url), request, listener, (int) connectTimeoutMillis);
        if (pingIntervalSeconds > 0) {
            // In this stub an interval under one second becomes zero in b, so no pings are set up,
            // while the imitated client keeps millisecond ping intervals.
            socket.setConnectionLostTimeout((int) pingIntervalSeconds);
        }
        socket.connect();
        return socket;
    }

    private static class Socket extends WebSocketClient implements e0 {
        private final f0 listener;
        private volatile boolean failed;

        Socket(URI uri, y request, f0 listener, int connectTimeout) {
            super(uri, new Draft_6455(), request.headers, connectTimeout);
            this.listener = listener;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            listener.a(this, new a0(handshake.getHttpStatus(), handshake.getHttpStatusMessage()));
        }

        @Override
        public void onMessage(String message) {
            listener.a(this, message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            byte[] data = new byte[bytes.remaining()];
            bytes.get(data);
            listener.a(this, new f(data));
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata frame) {
            super.onWebsocketPong(conn, frame);
            ByteBuffer payload = frame.getPayloadData();
            byte[] data = new byte[payload.remaining()];
            payload.get(data);
            listener.b(this, new f(data));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // A failed socket has already been reported once, as a failure.
            if (!failed) {
                listener.a(this, code, reason);
            }
        }

        @Override
        public void onError(Exception ex) {
            failed = true;
            listener.a(this, ex, null);
        }

        @Override
        public boolean a(int code, String reason) {
            close(code, reason);
            return true;
        }

        @Override
        public boolean b(String text) {
            // This stub returns false until the socket is open; the imitated client instead queues
            // text sent while the socket is still opening and returns true.
            if (!isOpen()) {
                return false;
            }
            send(text);
            return true;
        }
    }

    public static class b {
        private long connectTimeoutMillis;
        private long pingIntervalSeconds;

        public b a(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public b b(long interval, TimeUnit unit) {
            pingIntervalSeconds = unit.toSeconds(interval);
            return this;
        }

        public b c(long timeout, TimeUnit unit) {
            return this;
        }

        public b d(long timeout, TimeUnit unit) {
            return this;
        }

        public v a() {
            return new v(connectTimeoutMillis, pingIntervalSeconds);
        }
    }
}
