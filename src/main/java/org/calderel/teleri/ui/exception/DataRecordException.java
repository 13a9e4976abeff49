/*
 * Unchecked exception built from a message alone, so callers need not declare it.
 */
package org.calderel.teleri.ui.exception;

public class DataRecordException extends RuntimeException {
    public DataRecordException(String message) {
        super(message);
    }
}
