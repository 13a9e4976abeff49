/*
 * Contract for a platform transport that names its platform and returns a request's response as
 * text or as a bitmap.
 */
package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.request.HttpRequest;

public interface HttpExecutor {
    String getPlatform();

    String execute(HttpRequest request) throws Exception;

    Bitmap execute4Bitmap(HttpRequest request) throws Exception;
}
