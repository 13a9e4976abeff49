package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.io.Closeable;

/**
 * Utility functions for working with I/O streams.
 */
public class IOUtils {

    static {
        // Runs on class initialization, before close can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IOUtils.class);
    }

    /**
     * Closes an open stream, quietly.
     *
     * @param c   the stream to close. May be <code>null</code>.
     * @return <tt>true</tt> on success, <tt>false</tt> otherwise.
     */
    public static boolean close(final Closeable c) {
        if (c == null) return true;
        try {
            c.close();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }


}
