/*
 * Checked exception that holds only a message, with no extra state.
 */
package org.calderel.teleri.executor.errorexception;

public class PreDealException extends Exception{
    public PreDealException(String s) {
        super(s);
    }
}
