/*
 * Checks the game-play calls that follow a login: role reports, payment, product queries,
 * analytics events and sync info. Results are read from the log by tag. "SdkHemaSecureProxy" lines
 * show what the channel received, "XlcwAnalytics" what was tracked, and "GameSDK" the payment
 * outcome. Game.lastLine gives the last result the game received.
 */
package com.pelsarix.p1.sq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mitanix.sdk.PayParams;
import com.mitanix.sdk.data.GameRoleInfo;
import com.mitanix.sdk.plugin.XLUserPlugin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GamePlayJobsTest {
    /**
     * Has no fightingValue key, so every channel line shows fighting=0; the only "12" in it is the
     * roleLevel value.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
            + "\"serverId\":\"s1\",\"serverName\":\"North\",\"vipLevel\":\"3\",\"roleCreateTime\":\"1700000000\","
            + "\"coinBalance\":\"50\",\"job\":\"mage\"}";

    /**
     * Messages logged under one tag, in logging order.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Each test that uses this starts the game and logs in before making its calls.
     */
    private static GameActivity startSignedIn() {
        GameActivity game = Game.start();
        XLUserPlugin.getInstance().login();
        return game;
    }

    @Test
    public void roleReportsReachTheChannelAsTheirEvents() {
        startSignedIn();
        XLUserPlugin.getInstance().createRole(ROLE);
        XLUserPlugin.getInstance().enterGame(ROLE);
        // Because "\"12\"" appears only as the roleLevel, this changes only the level, to 13.
        XLUserPlugin.getInstance().roleGradeUp(ROLE.replace("\"12\"", "\"13\""));

        // createRole, enterGame and roleGradeUp reach the channel as create, online and levelUp,
        // with the server shown as id/name.
        assertEquals(Arrays.asList(
                "onUpRole create roleId=r1 roleName=Hero level=12 server=s1/North fighting=0",
                "onUpRole online roleId=r1 roleName=Hero level=12 server=s1/North fighting=0",
                "onUpRole levelUp roleId=r1 roleName=Hero level=13 server=s1/North fighting=0"),
                log("SdkHemaSecureProxy"));
        // GameRoleInfo keeps the latest report: level 13 from the grade-up and the create time
        // from ROLE.
        assertEquals("1700000000", GameRoleInfo.getInstance().getRoleCreateTime());
        assertEquals("13", GameRoleInfo.getInstance().getRoleLevel());
    }

    @Test
    public void roleReportWithoutServerNameIsSkipped() {
        startSignedIn();
        // With an empty serverName, nothing at all is logged for the channel.
        XLUserPlugin.getInstance().createRole(ROLE.replace("\"North\"", "\"\""));

        assertEquals(0, log("SdkHemaSecureProxy").size());
    }

    /**
     * Fixed order fields; the role level is a parameter so one test can pass a non-numeric level.
     */
    private static PayParams order(String roleLevel) {
        PayParams params = new PayParams();
        params.setOrderID("o-1");
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setPrice(6);
        params.setRoleId("r1");
        params.setRoleName("Hero");
        params.setRoleLevel(roleLevel);
        params.setServerId("s1");
        params.setServerName("North");
        params.setVip("3");
        return params;
    }

    @Test
    public void payReachesTheBillingWhichAnswersUnpaid() {
        GameActivity game = startSignedIn();
        XLUserPlugin.getInstance().enterGame(ROLE);
        game.getPayPlugin().pay(order("12"));

        // The order id o-1 is carried as extInfo; the billing's "unpaid" answer is logged under
        // GameSDK as a payment failure.
        assertTrue(log("SdkHemaSecureProxy").contains("createRecharge orderNo=o-1 productId=gem60 productName=60 gems"
                + " price=6 server=s1/North role=r1/Hero extInfo=o-1"));
        assertTrue(log("GameSDK").contains("支付失败: unpaid"));
    }

    @Test
    public void payWithANonNumericRoleLevelFails() {
        GameActivity game = startSignedIn();
        XLUserPlugin.getInstance().enterGame(ROLE);

        // The exception escapes pay before any createRecharge line is logged.
        assertThrows(NumberFormatException.class, () -> game.getPayPlugin().pay(order("twelve")));
        assertTrue(log("SdkHemaSecureProxy").stream().noneMatch(l -> l.startsWith("createRecharge")));
    }

    @Test
    public void productQueryAnswersCode30() {
        GameActivity game = startSignedIn();
        // A mutable list of the product ids to query.
        game.getPayPlugin().queryProducts(new ArrayList<>(Arrays.asList("gem60")));

        // The query is answered with result code 30.
        assertTrue(Game.lastLine(), Game.lastLine().startsWith("code=30 "));
    }

    @Test
    public void squDataEventIsSubmittedAndTrackedWithTheRole() throws Exception {
        GameActivity game = startSignedIn();
        XLUserPlugin.getInstance().enterGame(ROLE);
        // Clears the logs from the login and enterGame, so index 0 below belongs to the event.
        ShadowLog.clear();
        // role_id "r9" is set apart from roleId "r1" to show which of the two the tracked event
        // keeps.
        game.getAnalyticsPlugin().gameEvent("{\"type\":\"squ_data\",\"event\":\"tutorial\",\"record_point\":3,"
                + "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverName\":\"North\",\"role_id\":\"r9\"}");

        // The squ_data event first sends the role to the channel as a levelUp report for r1.
        assertTrue(log("SdkHemaSecureProxy").get(0).startsWith("onUpRole levelUp roleId=r1"));
        String tracked = log("XlcwAnalytics").get(0);
        // The tracked JSON is the text after "event:" in the log line.
        JSONObject event = new JSONObject(tracked.substring(tracked.indexOf("event:") + "event:".length()));
        // role_id keeps the event's r9. openid and account_id come from the login, and server_id
        // s1 and vip 3 come from ROLE via enterGame, since the event has neither field.
        assertEquals("r9", event.getString("role_id"));
        assertEquals("sq_test_app", event.getString("openid"));
        assertEquals("sq_test_app", event.getString("account_id"));
        assertEquals("s1", event.getString("server_id"));
        assertEquals("Hero", event.getString("role_name"));
        assertEquals("12", event.getString("level"));
        assertEquals("3", event.getString("vip"));
    }

    @Test
    public void eventOfAnotherTypeIsIgnored() {
        GameActivity game = startSignedIn();
        // A type other than squ_data leads to nothing tracked and nothing sent to the channel.
        game.getAnalyticsPlugin().gameEvent("{\"type\":\"other\",\"event\":\"tutorial\",\"roleId\":\"r1\"}");

        assertEquals(0, log("XlcwAnalytics").size());
        assertEquals(0, log("SdkHemaSecureProxy").size());
    }

    @Test
    public void syncInfoAnswersTheContinentOnly() {
        GameActivity game = startSignedIn();

        // Only TYPE_GET_CONTINENT gets a value, "asia"; any other type gets "".
        assertEquals("asia", game.getAnalyticsPlugin().getSyncSdkInfo("TYPE_GET_CONTINENT", ""));
        assertEquals("", game.getAnalyticsPlugin().getSyncSdkInfo("TYPE_OTHER", ""));
    }
}
