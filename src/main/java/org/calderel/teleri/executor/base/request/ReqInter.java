/*
 * Contract for storing a Build in a request and exposing that request as an HttpRequest; both
 * shown implementations return themselves from each method.
 */
package org.calderel.teleri.executor.base.request;

import com.cyderen.sdk.core.net.request.HttpRequest;

public interface ReqInter {
    HttpRequest build(Build build);

    HttpRequest getHttpRequest();
}
