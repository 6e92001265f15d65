/*
 * Checks that starting the game under Robolectric delivers exactly one result code to the game's
 * callback, 1, and nothing more.
 */
package com.pelsarix.p1.sq;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startReportsInitSuccessToTheGame() {
        Game.start();
        assertEquals(Collections.singletonList(1), Game.codes());
    }
}
