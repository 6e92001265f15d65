/*
 * Stand-in for the game's socket server, which is not rebuilt. It listens on this machine, checks
 * each command's signature (CryptoUtils' digest of ParamSigner's sign string and the app key),
 * answers auth (10000) and role report (10001) with code "0", takes notice receipts (10002), and
 * pushes a notice (20000) with data.msg to every client. Run alone, each line typed on stdin is
 * pushed as a notice.
 */
package com.pelsarix.p1.sq.server;

import com.dratalix.union.device.CryptoUtils;
import com.dratalix.union.net.ParamSigner;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class GameSocketServer extends WebSocketServer {
    private final String appKey;

    public GameSocketServer(int port, String appKey) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.appKey = appKey;
        setReuseAddr(true);
    }

    /** A signed command arrived; the default prints it. */
    protected void onCommand(String cmd, JSONObject data) {
        System.out.println("server received cmd=" + cmd + " data=" + data);
    }

    public void pushNotice(String msg) throws JSONException {
        broadcast(new JSONObject().put("code", "0").put("cmd", "20000")
                .put("data", new JSONObject().put("msg", msg)).toString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject payload = new JSONObject(message);
            String cmd = payload.getString("cmd");
            JSONObject data = new JSONObject(payload.getString("data"));
            Map<String, String> params = new TreeMap<>();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, data.getString(key));
            }
            if (!CryptoUtils.digest(ParamSigner.buildSignString(params) + appKey).equals(payload.getString("sign"))) {
                conn.send(new JSONObject().put("code", "1").put("cmd", cmd).put("msg", "bad sign").toString());
                return;
            }
            onCommand(cmd, data);
            if (cmd.equals("10000") || cmd.equals("10001")) {
                conn.send(new JSONObject().put("code", "0").put("cmd", cmd).toString());
            }
        } catch (JSONException e) {
            conn.send("{\"code\":\"1\",\"msg\":\"bad request\"}");
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("server: client connected, appId=" + handshake.getFieldValue("appId"));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("server: client closed " + code);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("server error: " + ex);
    }

    @Override
    public void onStart() {
        System.out.println("server listening on " + getAddress());
    }

    /** Arguments: port and app key (default 9502 and the manifest's SQ_APP_KEY test value). */
    public static void main(String[] args) throws Exception {
        GameSocketServer server = new GameSocketServer(args.length > 0 ? Integer.parseInt(args[0]) : 9502,
                args.length > 1 ? args[1] : "sq_test_key");
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            server.pushNotice(line);
        }
        server.stop();
    }
}
