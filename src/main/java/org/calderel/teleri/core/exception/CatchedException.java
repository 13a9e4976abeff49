/*
 * Checked exception whose message is built from parts. A single string gets the static pre prefix,
 * two strings are joined with a colon, and the (String, Exception) form keeps the message as given
 * and attaches the cause.
 */
package org.calderel.teleri.core.exception;

/**
 * name CatchedException
 */
public class CatchedException extends Exception {
    public static String pre = "zxq:";

    public CatchedException(String ex) {
        super(pre + ex);
    }

    public CatchedException(String ex, String msg) {
        super(ex + ":" + msg);
    }

    public CatchedException(String ex, Exception origin) {
        super(ex, origin);
    }

    public CatchedException(String catched, String msg, Throwable throwable) {
        super(catched + ":" + msg, throwable);
    }
}
