package com.tortenex.kddownloadsdk;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /**
     * Closes the stream, if any, and ignores an error on closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
