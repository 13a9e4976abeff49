/*
 * Holds the result of an authorization grant call: a success flag, a code string and a message, as
 * public fields with no accessors.
 */
package org.calderel.teleri.bean;

public class GrantAuthResponsA {
    /**
     * successed
     */
    public boolean successed;
    /**
     * code
     */
    public String code;
    /**
     * msg
     */
    public String msg;
}
