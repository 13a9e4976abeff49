/*
 * URL scheme names, http and https, kept as string constants.
 */
package com.cyderen.sdk.core.constant;

public class Scheme {
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
}
