package com.cyderen.sdk.core.net.response;

import com.cyderen.sdk.core.annotation.NotProguard;

/**
 * B类错误信息
 */
@NotProguard
public class ErrorResponseB extends ErrorResponseBase {

}
