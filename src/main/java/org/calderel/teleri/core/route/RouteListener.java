package org.calderel.teleri.core.route;

/**
 * Single-method interface, so a lambda can serve as the listener in a RouteRequest.
 */
public interface RouteListener {
    /**与RouteHandler回调{@link RouteRequest}中的listener类型相匹配
     *
     *@param data 路由返回结果，具体定义由实际调用方决定
     */
    void onResult(String data);
}
