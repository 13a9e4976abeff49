/*
 * Origins of a scan request; CaptureActivity resets its value to NONE on resume.
 */
package com.libs.zxing;

public enum IntentSource {

    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE

}
