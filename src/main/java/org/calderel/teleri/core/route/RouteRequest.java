/*
 * Plain holder for one routed call: the action key, its payload and an optional result listener.
 */
package org.calderel.teleri.core.route;

public class RouteRequest {

    /**
     * The action argument is stored in the field named sub.
     */
    public RouteRequest(String action, String data, RouteListener listener) {
        this.sub = action;
        this.data = data;
        this.listener = listener;
    }

    //exampleRoute://module/method
    //请求方式，当前exampleRoute://module
    public String sub = "";
    //信息传递的数据
    public String data = "";
    //信息传递的数据2
    public String data2 = "";
    //信息传递监听器
    public RouteListener listener = null;

}
