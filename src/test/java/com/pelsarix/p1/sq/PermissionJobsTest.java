/*
 * Drives the plug-in's permission request, given as a JSON string whose method field names the
 * permission, and checks which result codes reach the game after start's 1. A permission that is
 * already granted adds 26 right after the call. A missing one first shows an explaining dialog,
 * then the system request, and the test reads the outcome after pausing and resuming the activity:
 * 27 while it stays ungranted, 26 once it is granted. Input that is not JSON adds 27.
 */
package com.pelsarix.p1.sq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.mitanix.sdk.plugin.XLUserPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {

    @Test
    public void grantedPermissionIsReportedAtOnce() {
        GameActivity game = Game.start();
        // The grant happens before the request, so the list is checked right after the call with
        // no dialog clicked.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The method value is the short permission name; the RECORD_AUDIO test shows it ends up
        // requested as the full android.permission name.
        XLUserPlugin.getInstance()._activePermissions("{\"method\":\"CAMERA\"}");

        assertEquals(Arrays.asList(1, 26), Game.codes());
    }

    @Test
    public void missingPermissionIsExplainedAskedAndAnswered() {
        GameActivity game = Game.start();
        XLUserPlugin.getInstance()._activePermissions("{\"method\":\"RECORD_AUDIO\"}");

        // The dialog is read without idling the looper, so the test expects it to be shown during
        // the call itself.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("麦克风权限", shadowOf(dialog).getTitle().toString());
        assertEquals("需要麦克风权限才能使用语音功能",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click only posts its listener to the main looper, so idling is what runs it
        // and records the system request checked next.
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

        // The player refuses in the system prompt; the game resumes.
        Game.controller.pause().resume();
        // No onRequestPermissionsResult is delivered in this test; 27 appears after the pause and
        // resume while the permission is still ungranted.
        assertEquals(Arrays.asList(1, 27), Game.codes());

        // Asked again, the player allows it.
        XLUserPlugin.getInstance()._activePermissions("{\"method\":\"RECORD_AUDIO\"}");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Granting before the next pause and resume makes that cycle add 26 after the earlier 27.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Game.controller.pause().resume();
        assertEquals(Arrays.asList(1, 27, 26), Game.codes());
    }

    @Test
    public void inputThatIsNotAPermissionRequestFails() {
        Game.start();
        // A bare name, not a JSON object, gets 27 straight after the call, with no dialog
        // answered.
        XLUserPlugin.getInstance()._activePermissions("CAMERA");

        assertEquals(Arrays.asList(1, 27), Game.codes());
    }
}
