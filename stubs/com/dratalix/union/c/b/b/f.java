/*
 * Stand-in for the repackaged WebSocket client that the union SDK ships (not served): a binary
 * frame's bytes.
 */
package com.dratalix.union.c.b.b;

import java.util.Arrays;

public class f {
    private final byte[] data;

    public f(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " " + Arrays.toString(data) + "]";
    }
}
