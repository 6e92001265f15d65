/*
 * Asks the player for runtime permissions. init stores one pending request (permissions with their
 * explanation title and text); checkPermission moves it on: it first shows the explanation dialog,
 * then requests what is still missing, and on the next check, such as the activity's onResume
 * after the system prompt, reports code 26 when all are granted or 27 when one is still refused.
 */
package com.mitanix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.mitanix.sdk.XLSDK;
import com.mitanix.tools.log.XlcwLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a single pending request in static fields, so a second init replaces the first; the
 * activity is expected to call checkPermission again after the system prompt, for example from
 * onResume.
 */
public class AskForPermissions {
    private static final String TAG = "AskForPermissions";
    public static final int REQUEST_CODE = 1001;

    private static Activity activity;
    private static String[] permissions;
    /**
     * Each row is read as {title, text}; the dialog shows the title of the last row and every
     * row's text on its own line.
     */
    private static String[][] descs;
    private static boolean showDialog;
    /**
     * While true, checkPermission returns at once, so a resume under the open dialog can neither
     * request nor report.
     */
    private static boolean dialogShowing;
    /**
     * Once the system prompt has been issued, a later check that still finds a missing permission
     * reports 27 instead of asking again.
     */
    private static boolean requested;

    public static boolean isPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both flags are reset, so a new request always starts at the explanation or request step,
     * never at the reporting step.
     */
    public static void init(Activity activity, String[] permissions, String[][] descs, boolean showDialog) {
        AskForPermissions.activity = activity;
        AskForPermissions.permissions = permissions;
        AskForPermissions.descs = descs;
        AskForPermissions.showDialog = showDialog;
        dialogShowing = false;
        requested = false;
    }

    public static void checkPermission() {
        // finish sets permissions to null, so after a result every check does nothing until the
        // next init.
        if (activity == null || permissions == null || dialogShowing) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // Granted is tested before requested, so a player who allows everything at the prompt gets
        // 26. With CAMERA missing and showDialog true, the first check shows the dialog, OK
        // requests CAMERA, and the next check gives 26 or 27.
        if (missing.isEmpty()) {
            finish(26, "获取权限成功");
        } else if (requested) {
            finish(27, "获取权限失败");
        } else if (showDialog) {
            showExplanation(missing);
        } else {
            request(missing);
        }
    }

    private static void showExplanation(final List<String> missing) {
        dialogShowing = true;
        StringBuilder message = new StringBuilder();
        String title = "";
        for (int i = 0; descs != null && i < descs.length; i++) {
            title = descs[i][0];
            message.append(descs[i][1]).append('\n');
        }
        // Not cancelable, so only OK or Cancel can close it, and both clear dialogShowing.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message.toString().trim())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialogShowing = false;
                    request(missing);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialogShowing = false;
                    finish(27, "获取权限失败");
                })
                .show();
    }

    private static void request(List<String> missing) {
        XlcwLog.protectedD(TAG, "request >> " + missing);
        // Set before the prompt so the check that follows it reports instead of requesting again.
        requested = true;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private static void finish(int code, String msg) {
        permissions = null;
        XLSDK.getInstance().onResult(code, msg);
    }
}
