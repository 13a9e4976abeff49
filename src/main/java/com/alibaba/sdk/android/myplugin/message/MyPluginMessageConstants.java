/*
 * Holds the message code that MyComponent.start raises when its required configuration is missing.
 */
package com.alibaba.sdk.android.myplugin.message;

public class MyPluginMessageConstants {

    public static final int INVALID_BASE_URL_EXCEPTION=99999;
}
