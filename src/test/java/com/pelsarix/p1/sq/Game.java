package com.pelsarix.p1.sq;

import com.dratalix.union.open.AppForegroundManager;
import com.private_gamesdk_2026.SdkHemaSecureProxy;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the game stand-in as a fresh process would (the SDK singletons cleared) and reads what
 * the game received.
 */
final class Game {
    private static final String[] SINGLETONS = {
            "com.mitanix.sdk.XLSDK", "com.mitanix.sdk.PluginFactory", "com.mitanix.sdk.plugin.XLUserPlugin",
            "com.mitanix.sdk.channel.SQUSDK", "com.mitanix.sdk.data.GameRoleInfo",
            "com.mitanix.sdk.data.InitAllConfigInfo", "com.mitanix.analytics.XlcwAnalytics",
            "com.dratalix.union.open.game.SQUnionSdk", "com.dratalix.union.open.channel.SQMiddleController",
            "com.dratalix.union.core.SdkContext", "com.dratalix.union.net.WebSocketManager"};

    /** The lifecycle of the game that start() began. */
    static ActivityController<GameActivity> controller;

    static GameActivity start() {
        try {
            for (String name : SINGLETONS) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && field.getName().equals("instance")) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // The application registers this one at its start; the activities of earlier tests stay
            // counted as started.
            Field started = AppForegroundManager.class.getDeclaredField("startedCount");
            started.setAccessible(true);
            started.set(AppForegroundManager.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SdkHemaSecureProxy.setUserClosesSignIn(false);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    /** What the game received, one "code=… msg=… data=…" line per result. */
    static List<String> received() {
        return ShadowLog.getLogsForTag("Game").stream().map(l -> l.msg.substring("game received ".length()))
                .collect(Collectors.toList());
    }

    /** The codes that the game received, in order. */
    static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (String line : received()) {
            codes.add(Integer.parseInt(line.substring("code=".length(), line.indexOf(' '))));
        }
        return codes;
    }

    static String lastLine() {
        List<String> lines = received();
        return lines.get(lines.size() - 1);
    }

    /** Runs the job and gives the status with which it ends the process; -1 if it doesn't. */
    static int exitStatusOf(Runnable job) {
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            job.run();
        } catch (SecurityException expected) {
            // System.exit was stopped here so that the test JVM goes on.
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    private Game() {
    }
}
