/*
 * Drives XLUserPlugin's account calls against the game activity in Robolectric. Each test asserts
 * the result codes the game received, in order, and, after a login, what the SDK keeps in shared
 * preferences, SdkContext and GameRoleInfo. Every test begins with Game.start, which clears the
 * SDK singletons and builds a fresh activity, so no login or failure carries over from an earlier
 * test.
 */
package com.pelsarix.p1.sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratalix.union.core.SdkContext;
import com.mitanix.sdk.data.GameRoleInfo;
import com.mitanix.sdk.plugin.XLUserPlugin;
import com.private_gamesdk_2026.SdkHemaSecureProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Takes the text after "gameToken=" up to the first "}" in the line and reads its "token"
     * field. This requires the gameToken object to have no nested braces and no "}" to appear
     * before it in the line.
     */
    private static String token(String line) throws Exception {
        String gameToken = line.substring(line.indexOf("gameToken=") + "gameToken=".length(), line.indexOf("}") + 1);
        return new JSONObject(gameToken).getString("token");
    }

    @Test
    public void loginGivesTheGameItsTokenAndKeepsTheUser() throws Exception {
        GameActivity game = Game.start();
        XLUserPlugin.getInstance().login();

        // A login after a normal start gives [1, 4]; the tests below compare their sequences with
        // this one.
        assertEquals(Arrays.asList(1, 4), Game.codes());
        String line = Game.lastLine();
        assertTrue(line, line.contains("gameUid=sq_test_app"));
        String token = token(line);
        assertEquals(32, token.length());
        // The same "xl_sdk_data" file that SharedPreferencesUtils writes; the token is stored
        // there as JSON and compared with the one the game got.
        SharedPreferences sp = game.getSharedPreferences("xl_sdk_data", Context.MODE_PRIVATE);
        assertEquals("sq_test_app", sp.getString("openid", null));
        assertEquals(token, new JSONObject(sp.getString("token", "{}")).getString("token"));
        // SdkContext keeps the game token as the channel user id and a separate 32-character user
        // id.
        assertEquals(token, SdkContext.getInstance().getUserInfo().getChannelUserId());
        assertEquals(32, SdkContext.getInstance().getUserInfo().getUserId().length());
        assertEquals("sq_test_app", GameRoleInfo.getInstance().getPlatformOpenId());
        assertEquals("sq_test_app", GameRoleInfo.getInstance().getGameUserId());
    }

    @Test
    public void signInThatTheUserClosesFailsTheLogin() {
        Game.start();
        // Set after Game.start, because start resets it to false.
        SdkHemaSecureProxy.setUserClosesSignIn(true);
        XLUserPlugin.getInstance().login();

        assertEquals(Arrays.asList(1, 5), Game.codes());
        // No user info is kept after the closed sign-in.
        assertEquals(null, SdkContext.getInstance().getUserInfo());
    }

    @Test
    public void failedInitIsReportedAndLoginIsRefused() {
        // The channel refuses init without its app key.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.pelsarix.p1.sq").applicationInfo.metaData.remove("QD_APP_KEY");
        // The key is removed before Game.start, so the start sees it missing.
        Game.start();
        XLUserPlugin.getInstance().login();

        // The start gives 2, and a login after it gives 5 instead of 4.
        assertEquals(Arrays.asList(2, 5), Game.codes());
    }

    @Test
    public void logoutReachesTheGame() {
        Game.start();
        XLUserPlugin.getInstance().login();
        XLUserPlugin.getInstance().logout();

        assertEquals(Arrays.asList(1, 4, 8), Game.codes());
    }

    @Test
    public void switchAccountLogsOutAndTheNextLoginHasANewToken() throws Exception {
        Game.start();
        XLUserPlugin.getInstance().login();
        String first = token(Game.lastLine());
        XLUserPlugin.getInstance().switchUser();
        XLUserPlugin.getInstance().login();

        // switchUser adds 8, the same code as logout, and the next login adds 4 again.
        assertEquals(Arrays.asList(1, 4, 8, 4), Game.codes());
        assertNotEquals(first, token(Game.lastLine()));
    }

    @Test
    public void exitEndsTheProcessWithStatusZero() {
        Game.start();
        // exitStatusOf blocks System.exit with a SecurityManager and returns the code it was
        // given; -1 would mean the process was never ended.
        assertEquals(0, Game.exitStatusOf(() -> XLUserPlugin.getInstance().exitDialog()));
    }
}
