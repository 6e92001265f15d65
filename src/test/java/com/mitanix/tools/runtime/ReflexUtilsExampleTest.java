/*
 * Checks the console output of ReflexUtilsExample line by line. It also checks which failures of
 * ReflexUtils come back as false or null and which reach the caller as exceptions.
 */
package com.mitanix.tools.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ReflexUtilsExampleTest {

    private static final String PLAYER = ReflexUtilsExample.Player.class.getName();

    @Test
    public void exampleReadsCallsWritesAndProxiesThroughTheHelpers() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // main prints to System.out, so its output is captured here in UTF-8; the finally block
        // puts the console back even if main throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            ReflexUtilsExample.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        // Carriage returns are removed so the expected "\n" endings match whatever line separator
        // println used.
        assertEquals("exists true\nonline true level 12 name hero score 7\nhello hero\n"
                + "gold 15\ngold 100\nonEvent login\n", out.toString("UTF-8").replace("\r", ""));
    }

    @Test
    public void missingClassesAnswerFalseOrNullAndOtherFailuresReachTheCaller() {
        // A null class and an unknown class name both answer false rather than throwing.
        assertFalse(ReflexUtils.existsClass((Class<?>) null));
        assertFalse(ReflexUtils.existsClass(PLAYER + "Missing"));
        assertNull(ReflexUtils.getDeclaredClasses(ReflexUtilsExample.class, "Enemy"));

        assertThrows(NoSuchMethodException.class, () -> ReflexUtils.callMethod(
                ReflexUtilsExample.Player.class, "fly", new ReflexUtilsExample.Player()));
        // The by-name getters do not open private fields.
        assertThrows(IllegalAccessException.class, () -> ReflexUtils.getInt(PLAYER, "gold"));
        // NAME holds a String, so reading it as an int fails with a ClassCastException.
        assertThrows(ClassCastException.class,
                () -> ReflexUtils.getInt(ReflexUtilsExample.Player.class, "NAME"));
    }
}
