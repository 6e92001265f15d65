/*
 * Stream helpers: closeStream closes a stream that may be null and swallows the close error.
 */
package com.mitanix.tools.io;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static void closeStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
