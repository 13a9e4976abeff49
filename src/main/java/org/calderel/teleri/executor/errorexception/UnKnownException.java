/*
 * Checked exception that carries just a message string and nothing else.
 */
package org.calderel.teleri.executor.errorexception;

public class UnKnownException extends Exception{
    public UnKnownException(String s) {
        super(s);
    }
}
