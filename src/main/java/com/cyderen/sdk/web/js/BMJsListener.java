package com.cyderen.sdk.web.js;

public interface BMJsListener {

    /**
     *  token error, Callback Login by Web invoke
     *  errorMessage
     */
    void OnTokenError(String errorMsg);
}
