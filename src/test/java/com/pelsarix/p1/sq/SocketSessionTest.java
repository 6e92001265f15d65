/*
 * Runs a local WebSocket game server on a free port and checks the session the plug-in opens once
 * the player has signed in and entered the game. Setup points the session at that server through
 * the sq.socket.url property, then calls every registered network callback with onAvailable. Each
 * test first waits for commands 10000 and 10001 carrying the role id r1. The tests then cover the
 * logged reply to the role report, a repeated connect, a pushed notice that is acknowledged and
 * shown in a dialog whose button ends the game, and reconnecting after the server drops the link
 * but not after logout.
 */
package com.pelsarix.p1.sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dratalix.union.net.WebSocketManager;
import com.mitanix.sdk.plugin.XLUserPlugin;
import com.pelsarix.p1.sq.server.GameSocketServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SocketSessionTest {
    /**
     * The role passed to enterGame; its roleId r1 is what onCommand records after each command
     * number.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
            + "\"serverId\":\"s1\",\"serverName\":\"North\",\"roleCreateTime\":\"1700000000\"}";

    /**
     * Filled from the server's threads and drained by nextCommand, so the test thread can wait for
     * commands in arrival order.
     */
    private final BlockingQueue<String> commands = new LinkedBlockingQueue<>();
    /**
     * Released by onStart once the server is listening, so the game does not try to connect before
     * the port is bound.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    private GameSocketServer server;
    private GameActivity game;

    @Before
    public void startServerAndEnterGame() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the probe socket is closed before the
        // server binds it, and the server sets reuse-address.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new GameSocketServer(port, "sq_test_key") {
            @Override
            protected void onCommand(String cmd, JSONObject data) {
                // optString gives "" when data has no roleId, so a notice receipt is recorded as
                // "10002 ".
                commands.add(cmd + " " + data.optString("roleId"));
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.start();
        assertTrue(started.await(10, TimeUnit.SECONDS));
        // The tests expect the session to connect to the URL in this property; stopServer clears
        // it so later tests in the same JVM do not see it.
        System.setProperty("sq.socket.url", "ws://127.0.0.1:" + port);

        game = Game.start();
        // Sign-in comes before entering the game with ROLE, and each test then expects 10000
        // followed by 10001.
        XLUserPlugin.getInstance().login();
        XLUserPlugin.getInstance().enterGame(ROLE);
        // The system tells the new network listener that the network is up.
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric raises no network events itself, so each registered callback is called by
        // hand, with a fake Network of id 1.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("sq.socket.url");
        // Gives connections one second to close before the server stops.
        server.stop(1000);
    }

    private String nextCommand() throws InterruptedException {
        // Returns null after ten seconds without a command, so a missing command fails the
        // assertEquals calls instead of hanging the test.
        return commands.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void enteringTheGameAuthenticatesAndReportsTheRole() throws Exception {
        assertEquals("10000 r1", nextCommand());
        assertEquals("10001 r1", nextCommand());
        // The log line comes after the server answers 10001 with code 0, so the SQUnionSDK log is
        // polled every 50 ms for up to ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("SQUnionSDK").stream().noneMatch(l -> l.msg.equals("角色上报成功"))) {
            assertTrue("no role report reply", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @Test
    public void connectingAgainWhileTheOpenIsPendingOpensNoSecondSocket() throws Exception {
        // Called right after setup; the test name says setup's connection is still opening at this
        // point.
        WebSocketManager.getInstance().connect();
        assertEquals("10000 r1", nextCommand());
        assertEquals("10001 r1", nextCommand());
        // No further command within a second and a single server connection show that the second
        // connect sent no second 10000 and 10001.
        assertNull(commands.poll(1, TimeUnit.SECONDS));
        assertEquals(1, server.getConnections().size());
    }

    @Test
    public void serverNoticeIsAcknowledgedAndShownThenConfirmingExits() throws Exception {
        assertEquals("10000 r1", nextCommand());
        assertEquals("10001 r1", nextCommand());
        // Broadcasts command 20000 with data.msg; the receipt 10002 has no roleId, hence the empty
        // suffix.
        server.pushNotice("服务器维护");
        assertEquals("10002 ", nextCommand());
        // The sleep gives the socket thread time to hand the notice to the main looper, and idling
        // then runs that work so the dialog exists.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("服务器维护", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("知道了", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // exitStatusOf runs the click and gives back the exit status; the test expects 0 and a
        // finishing activity.
        int status = Game.exitStatusOf(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        });
        assertTrue(game.isFinishing());
        assertEquals(0, status);
    }

    @Test
    public void closedSessionReconnectsButNotAfterLogout() throws Exception {
        assertEquals("10000 r1", nextCommand());
        assertEquals("10001 r1", nextCommand());
        // Closing every connection from the server side drops the session without a logout.
        server.getConnections().forEach(c -> c.close());
        // The sleep lets the close reach the client, and idling two seconds of looper time runs
        // tasks scheduled within them, such as a delayed reconnect, after which 10000 and 10001
        // arrive again.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("10000 r1", nextCommand());
        assertEquals("10001 r1", nextCommand());

        XLUserPlugin.getInstance().logout();
        Thread.sleep(500);
        // Thirty seconds of looper time are idled, well beyond the two that were enough before,
        // yet no command may arrive within two real seconds.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(30).toMillis(), TimeUnit.MILLISECONDS);
        assertNull(commands.poll(2, TimeUnit.SECONDS));
    }
}
