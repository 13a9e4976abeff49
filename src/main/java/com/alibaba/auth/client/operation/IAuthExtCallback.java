/*
 * Adds onAuthBack, which receives the token AuthCenter extracts in place of an upload.
 */
package com.alibaba.auth.client.operation;

import android.content.Context;

public interface IAuthExtCallback extends IAuthCallback {

    void onAuthBack(Context context, String authParam);
}
