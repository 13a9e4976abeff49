/*
 * Error callback that receives a failed request's error as an ApiException.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

public interface BMConsumer {

    void accept(ApiException exception) throws Exception ;

}
