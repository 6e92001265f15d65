/*
 * Keeps one shared socket session that authenticates a game role with the server, holds outgoing
 * payloads until that succeeds, and shows server-pushed notices as a dialog. init stores the role,
 * URL and application context and registers a network callback. connect opens the socket, and the
 * listener's success callback sends command "10000" with the role; a server reply with cmd "10000"
 * marks the session authenticated and sends "10001". Until then, non-auth payloads wait in
 * pendingQueue, which is drained one message per pong or auth reply. Close, failure and network
 * recovery trigger reconnects unless manualClose is set, and notices that arrive in the background
 * wait in uiQueue.
 */
package com.dratalix.union.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dratalix.union.core.SdkContext;
import com.dratalix.union.c.b.a.a0;
import com.dratalix.union.c.b.a.e0;
import com.dratalix.union.c.b.a.f0;
import com.dratalix.union.c.b.a.v;
import com.dratalix.union.c.b.a.y;
import com.dratalix.union.c.b.b.f;
import com.dratalix.union.device.CryptoUtils;
import com.dratalix.union.device.DeviceInfo;
import com.dratalix.union.device.Logger;
import com.dratalix.union.open.AppForegroundManager;
import com.dratalix.union.open.bean.RoleInfo;
import com.dratalix.union.report.ParamKeys;
import com.dratalix.union.report.ReportParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketManager {
    private static volatile WebSocketManager instance;

    /**
     * Built once, since the instance is a singleton, so every later connect call reuses this one
     * client.
     */
    private WebSocketManager() {
        okHttpClient = new v.b()
                .a(10L, TimeUnit.SECONDS)     // 连接超时 10 秒
                .c(0L, TimeUnit.SECONDS)      // 读取超时
                .d(0L, TimeUnit.SECONDS)      // 写入超时
                .b(30L, TimeUnit.SECONDS)     // WebSocket PING_PONG 心跳（单位：秒）
                .a();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a manager.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    public RoleInfo roleInfo;
    private static final HashMap<String, String> paramMap = new HashMap<>();
    private String url;
    private Context context;
    private boolean authenticated = false; // 是否已认证
    private e0 webSocket;
    /**
     * Holds at most 100 entries; once full, offer returns false and the message is not kept,
     * because no caller checks the result.
     */
    private BlockingDeque<String> pendingQueue = new LinkedBlockingDeque<>(100);// 未认证前的待发送消息
    /**
     * Server notices that arrived while the app was in the background, replayed by processUiQueue
     * once it is in the foreground.
     */
    private BlockingDeque<String> uiQueue = new LinkedBlockingDeque<>(100);
    /**
     * A single worker runs flush tasks one after another in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private v okHttpClient;
    private boolean connected = false;
    private volatile boolean connecting = false; // an open is pending
    /**
     * While true, close and failure callbacks and network recovery do not reconnect; connect,
     * login and the success callback set it back to false.
     */
    private boolean manualClose = false;
    private int retryCount = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable instance so that removeCallbacks in cancelReconnect removes exactly
     * what postDelayed queued.
     */
    private final Runnable reconnectTask = this::connect;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Overloads are told apart by parameters: the close and failure ones clear both flags and
     * retry, the success one stores the socket and authenticates, the String one parses server
     * messages, and the b one, logged as pong, drains the queues.
     */
    private final f0 webSocketListener = new f0() {
        @Override
        public void a(e0 webSocket, int code, String reason) {
            super.a(webSocket, code, reason);
            Log.i("jhwsg", "onClosed  :");
            connecting = false;
            connected = false;
            authenticated = false;
            if (!manualClose) {
                scheduleReconnect();
            }
        }

        @Override
        public void a(e0 webSocket, a0 response) {
            super.a(webSocket, response);
            Log.i("jhwsg", "connect success");
            // The socket field is only assigned here, so sendOrQueue does nothing until the first
            // successful open.
            WebSocketManager.this.webSocket = webSocket;
            connecting = false;
            connected = true;
            manualClose = false;
            retryCount = 0;
            // authenticated is cleared on every close or failure, so each reconnect sends "10000"
            // again with the current roleInfo; roleInfo must already be set by init or login.
            if (!authenticated) {
                Log.i("jhwsg", "发送新角色认证 ：" + roleInfo.getRoleId());
                sendCommand("10000", roleInfo);
            }
            // Gives notices deferred during the outage a chance as soon as the link is back.
            processUiQueue();
        }

        @Override
        public void a(e0 webSocket, f bytes) {
            super.a(webSocket, bytes);
            Log.i("jhwsg", "onMessage bytes :" + bytes);
        }

        @Override
        public void a(e0 webSocket, String text) {
            super.a(webSocket, text);
            Log.i("jhwsg", "onMessage :" + text);
            handleServerMessage(text);
        }

        @Override
        public void a(e0 webSocket, Throwable t, a0 response) {
            super.a(webSocket, t, response);
            Log.i("jhwsg", "onFailure  :");
            connecting = false;
            connected = false;
            authenticated = false;
            if (!manualClose) {
                scheduleReconnect();
            }
        }

        @Override
        public void b(e0 webSocket, f bytes) {
            super.b(webSocket, bytes);
            Log.i("jhwsg", "pong");
            // Each pong retries deferred notices and moves at most one pending message, because
            // flushPendingQueue submits a single take per call.
            processUiQueue();
            flushPendingQueue();
        }
    };


    /**
     * Copies every entry into a flat JSON object; if a put throws, the loop stops and the entries
     * added so far are returned.
     */
    private JSONObject mapToJson(Map<String, String> params) {
        JSONObject jsonParams = new JSONObject();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        try {
            for (Map.Entry<String, String> entry : entries) {
                jsonParams.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;
    }

    /**
     * Does nothing in the background. Otherwise it polls the queue and dispatches at most ten
     * messages per call, and a message that fails the check below is removed without being
     * dispatched.
     */
    private void processUiQueue() {
        boolean foreground = AppForegroundManager.getInstance().isAppForeground();
        if (uiQueue != null && uiQueue.size() > 0 && foreground) {
            try {
                int count = 0;
                String msg;
                while (count < 10 && (msg = uiQueue.poll()) != null) {
                    Logger.info("找到ui队列  准备处理:" + msg);
                    count++;
                    // Both sides are always evaluated. A message containing "20000" anywhere
                    // passes even before authentication; for example, {"cmd":"30000"} passes only
                    // once authenticated is true.
                    boolean canUi = msg.contains("20000") | getInstance().authenticated;
                    if (canUi) {
                        dispatchToUi(msg);  // 主线程执行 UI 操作
                    }
                }
            } catch (Exception e) {
                Log.i("SQUnionSDK-socket", "处理ui队列异常:" + e.getMessage());
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs the action later on the main looper, which dispatchToUi needs because it shows a
     * dialog.
     */
    public static synchronized void postToMainThread(Runnable action) {
        mainHandler.post(action);
    }

    /**
     * With no stored socket, the payload is neither sent nor queued. Auth payloads, or any payload
     * once authenticated, go straight to sendText. Others are queued, and once two or more are
     * waiting, it calls connect, which returns at once if already connected, and sends "10000"
     * again.
     */
    private void sendOrQueue(boolean isAuth, String json) {
        if (webSocket != null) {
            Log.i("jhwsg", "send:" + json);
            if (isAuth | authenticated) {
                sendText(json);
            } else {
                Log.i("jhwsg", "写入队列保存：" + json);
                pendingQueue.offer(json);
                if (pendingQueue.size() > 1) {
                    connect();
                    sendCommand("10000", roleInfo);
                }
            }
        }
    }

    /**
     * Needs connected but not authenticated. take blocks the worker if another flush emptied the
     * queue between the check and the task running.
     */
    private void flushPendingQueue() {
        if (pendingQueue != null && !pendingQueue.isEmpty() && connected) {
            executor.submit(() -> {
                try {
                    String msg = pendingQueue.take();
                    sendText(msg);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Watches internet-capable networks. When one becomes available and the socket is down without
     * a manual close, it cancels any backoff timer and reconnects immediately.
     */
    private void registerNetworkListener() {
        if (context == null) return;
        unregisterNetworkListener();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                Log.d("jhwsg", "onAvailable isConnected=" + connected + "     isManualClose:" + manualClose);
                if (!connected && !manualClose) {
                    // 网络恢复，立即尝试重连
                    Log.d("jhwsg", "network recover, reconnect...");
                    cancelReconnect();
                    connect();
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                Log.d("jhwsg", "network lost");
            }
        };
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    /**
     * Delay is min(2^n × 1000, 30000) ms with n = ++retryCount. Retries 1 to 4 wait 2, 4, 8 and 16
     * s, and from retry 5 on the 32 s result is capped at 30 s. Capping n at 15 keeps the shift
     * small.
     */
    private void scheduleReconnect() {
        if (connected || manualClose) return;
        cancelReconnect(); // 确保没有重复任务
        // 指数退避策略，2的重试次数次方，最大30秒
        long delay = Math.min((1L << Math.min(++retryCount, 15)) * 1000L, 30_000L);
        handler.postDelayed(reconnectTask, delay);
    }

    private void cancelReconnect() {
        handler.removeCallbacks(reconnectTask);
    }

    private void unregisterNetworkListener() {
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores state and registers the network callback, without opening the socket. Keeping
     * the application context avoids holding on to the activity passed in.
     */
    public void init(Context context, String url, RoleInfo roleInfo) {
        Log.i("jhwsg", "initWebSocket");
        this.roleInfo = roleInfo;
        this.context = context.getApplicationContext();
        this.url = url;
        registerNetworkListener();
    }

    /**
     * If not yet authenticated, it re-inits with the activity and the host's socket URL. If
     * authenticated, a role matching the last one, or an empty last id, is reported with "10001",
     * while a different role disconnects. For example, last "A" and new "A" reports, but new "B"
     * disconnects, which clears the last id, and then "B" is stored.
     */
    public void login(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        manualClose = false;
        if (!authenticated) {
            WebSocketManager.getInstance().init(SdkContext.getInstance().getActivity(), HostManager.getInstance().getSocketUrl(), this.roleInfo);
        } else {
            if (TextUtils.isEmpty(ReportParams.getLastRoleId()) | ReportParams.getLastRoleId().equals(roleInfo.getRoleId())) {
                WebSocketManager.getInstance().sendCommand("10001", this.roleInfo);
            } else {
                // 角色不同 先断开socket链接
                disconnect();
            }
        }
        ReportParams.setLastRoleId(roleInfo.getRoleId());
    }

    /**
     * Only replies with code "0" and a cmd field are acted on; anything that is not JSON is logged
     * and dropped.
     */
    public void handleServerMessage(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            if (!json.has("code") || !json.getString("code").equals("0")) {
                return;
            }
            if (!json.has("cmd")) {
                return;
            }
            String cmd = json.getString("cmd");
            switch (cmd) {
                case "10000": {//认证成功
                    onAuthSuccess();
                }
                break;
                case "10001": {//角色信息上报成功
                    onRoleReported();
                }
                break;
                case "20000": {//通知ui对象 弹窗
                    JSONObject data = json.getJSONObject("data");
                    // Sends the notice data back as "10002" through sendOrQueue with isAuth true,
                    // so it goes out even before authentication.
                    reportData("10002", data);
                    dispatchToUi(msg);
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The signature is the digest of the signed role, device and userId params followed by the app
     * key. The token encodes appId, the current time in milliseconds and the Android id, so it
     * differs on every call.
     */
    public void sendCommand(String cmd, RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        Map<String, String> params = ReportParams.buildRoleParams(roleInfo);
        ReportParams.putDeviceInfo(false, params);
        params.put("userId", SdkContext.getInstance().getUserInfo().getUserId());
        StringBuilder signContent = new StringBuilder();
        String sign = ParamSigner.buildSignString(params);
        signContent.append(sign).append(ReportParams.getAppKey());
        String signature = CryptoUtils.digest(signContent.toString());
        JSONObject payload = new JSONObject();
        try {
            payload.put(ParamKeys.CMD, cmd);
            payload.put(ParamKeys.TOKEN, CryptoUtils.encode(ReportParams.getAppId() + System.currentTimeMillis() + DeviceInfo.getAndroidId(SdkContext.getInstance().getActivity())));
            payload.put(ParamKeys.DATA, mapToJson(params).toString());
            payload.put(ParamKeys.SIGNATURE, signature);
            sendOrQueue("10000".equals(cmd), payload.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The TreeMap keeps keys sorted before signing. Every value must be a String, because the cast
     * throws ClassCastException on other types and this method does not catch it.
     */
    public void reportData(String cmd, JSONObject data) {
        Map<String, String> params = new TreeMap<>();
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            String next = iterator.next();
            String value = (String) data.opt(next);
            params.put(next, value);
        }
        String sign = ParamSigner.buildSignString(params) + ReportParams.getAppKey();
        Logger.info("上报：" + params);
        String signature = CryptoUtils.digest(sign);
        JSONObject payload = new JSONObject();
        try {
            payload.put(ParamKeys.CMD, cmd);
            payload.put(ParamKeys.TOKEN, CryptoUtils.encode(ReportParams.getAppId() + System.currentTimeMillis() + DeviceInfo.getAndroidId(SdkContext.getInstance().getActivity())));
            payload.put(ParamKeys.DATA, mapToJson(params).toString());
            payload.put(ParamKeys.SIGNATURE, signature);
            sendOrQueue(true, payload.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the main thread, it first fully closes the socket: no reconnect, both queues cleared and
     * the network callback removed. In the foreground it then shows data.msg, and confirming
     * finishes the activity and exits the process. In the background, this message alone goes into
     * the just-cleared uiQueue.
     */
    public void dispatchToUi(String message) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                WebSocketManager.getInstance().disconnectByUser();
                boolean foreground = AppForegroundManager.getInstance().isAppForeground();
                Logger.debug("应用是否在前台:" + foreground);
                if (foreground) {
                    try {
                        JSONObject json = new JSONObject(message);
                        JSONObject data = json.getJSONObject("data");
                        String msg = data.getString("msg");
                        ConfirmDialog.show(SdkContext.getInstance().getActivity(), msg, "知道了")
                        // 设置确认按钮事件监听事件
                        .setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                            if (SdkContext.getInstance().getActivity() != null) {
                                SdkContext.getInstance().getActivity().finish();  // 关闭 Activity
                                System.exit(0);
                            }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.info("应用不在前台，保存进队列里面：" + message);
                    uiQueue.offer(message);
                }
            }
        });
    }

    /**
     * manualClose is set before closing so the resulting close callback does not schedule a
     * reconnect. 1000 is the normal-closure code.
     */
    public void closeConnection() {
        manualClose = true;
        cancelReconnect();
        if (webSocket != null) {
            webSocket.a(1000, "user close");
            webSocket = null;
        }
        connected = false;
    }

    /**
     * When down, it queues the text, starts a connect and returns false; otherwise it returns the
     * result of the socket's send.
     */
    public boolean sendText(String text) {
        if (!connected || webSocket == null) {
            pendingQueue.offer(text);
            connect();
            return false;
        }
        return webSocket.b(text);
    }

    /**
     * Returns early when connected, or while an earlier open is still pending, until the open,
     * failure or close callback reports it, so only one socket is opened at a time.
     */
    public synchronized void connect() {
        if (connected || connecting || url == null || url.isEmpty()) return;
        manualClose = false;
        y.a builder = new y.a().b(url);
        builder.a("appId", ReportParams.getAppId());
        y request = builder.a();
        connecting = true;
        okHttpClient.a(request, webSocketListener);
    }

    /**
     * Unlike closeConnection, it leaves manualClose and the socket field as they are, so a later
     * close callback still schedules a reconnect. The role id is cleared so the next login counts
     * as a first role.
     */
    public void disconnect() {
        Log.i("jhwsg","disConnect");
        if (webSocket != null) {
            webSocket.a(1000, "");
            if (pendingQueue != null) {
                pendingQueue.clear();
            }
            if (uiQueue != null) {
                uiQueue.clear();
            }
            connected = false;
            authenticated = false;
            ReportParams.setLastRoleId("");
        }
    }
    /**
     * Full stop: closeConnection blocks reconnects, and the network callback is removed so network
     * recovery cannot reopen the socket either.
     */
    public void disconnectByUser() {
        Log.i("jhwsg","disConnectByUser");
        if (webSocket != null) {
            closeConnection();
            if (pendingQueue != null) {
                pendingQueue.clear();
            }
            if (uiQueue != null) {
                uiQueue.clear();
            }
            connected = false;
            authenticated = false;
            unregisterNetworkListener();
            ReportParams.setLastRoleId("");
        }
    }

    /**
     * Flush runs before authenticated is set, which is fine because flushPendingQueue checks only
     * connected; the role report that follows then goes straight out.
     */
    public void onAuthSuccess() {  // 服务器认证通过
        flushPendingQueue();
        Log.i("jhwsg", "receive message =   认证成功");
        authenticated = true;
        if (roleInfo != null) {
            sendCommand("10001", roleInfo);
        }
    }

    public void onRoleReported() {  // 角色信息上报成功
        Logger.info("角色上报成功");
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * connect resets manualClose, so returning to the foreground reopens the socket even after a
     * user close.
     */
    public void onAppForeground() {
        if (!isConnected()) {
            Log.i("jhwsg", "从后台进入前台");
            connect();
        }
    }
}
