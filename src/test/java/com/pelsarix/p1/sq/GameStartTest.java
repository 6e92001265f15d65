package com.pelsarix.p1.sq;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    /** What the game stand-in received, one line per result. */
    static List<String> received() {
        return ShadowLog.getLogsForTag("Game").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startReportsInitSuccessToTheGame() {
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(received().toString(), received().stream().anyMatch(l -> l.startsWith("game received code=1 ")));
    }
}
