/*
 * Lower-case HTTP method names kept as string constants.
 */
package com.cyderen.sdk.core.constant;

public class HttpMethod {
    public static final String GET = "get";
    public static final String POST = "post";
}
