/*
 * Wraps the carpool trip cloud endpoints as static calls that each take a login token plus request
 * fields and report back through a callback interface for that operation. Each fixed-path method
 * fills a fresh string-to-string map and sends it with BaseCloudApi by GET or POST, to a host from
 * HostManager and one of the path constants below. Each also supplies an anonymous
 * CarpoolApiResponseHandler, which forwards errors and, on data, checks the payload's JSON type
 * before turning it into a model object, list, string, boolean or null. Calls share no mutable
 * state beyond the public TAG field, so they can be made in any order. generalRequest is the one
 * entry point that takes a full URL and an HTTP method name instead of a fixed path.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import android.text.TextUtils;

import cn.syroria.avsp.iovshare.utilssupport.ErrorCode;
import cn.syroria.avsp.iovshare.utilssupport.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.AddTripEventCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ConfirmTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.EvaluateTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetCityListCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDemandDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDrivingRouteCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetOrderDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetShareTripUrlCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetSupplyDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetTripDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetUnfinishedTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.InviteTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListEvaluationLabels;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListOrdersCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.OperationCheckCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.PublishTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RefuseTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RequestCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SetCommuteTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.PassengerInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DrivingRoute;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.EvaluationLabel;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OperationStrategy;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripOrderInfo;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripApi {
    /**
     * Holds the simple class name. Unlike the path constants it is public and not final, so any
     * code can reassign it.
     */
    public static String TAG = TripApi.class.getSimpleName();
    /**
     * The paths below are relative. Each method pairs one of them with a HostManager host, so
     * editing a value here changes where every caller of the matching method goes. This one is the
     * path listTrip sends to, and PATH_TRIP_GET below is the one getUnfinishedTrip uses.
     */
    public static final String PATH_TRIP_LIST = "/v1/supply/listDemands";
    public static final String PATH_TRIP_GET = "/v1/trip/getUnFinishTrip";
    public static final String PATH_TRIP_PUBLISH = "/v1/supply/publish";
    public static final String PATH_TRIP_CANCEL = "/v1/trip/cancelTrip";
    public static final String PATH_TRIP_CONFIRM = "/v1/supply/confirmTogether";
    public static final String PATH_TRIP_INVITE = "/v1/trip/inviteToTrip";
    public static final String PATH_TRIP_REJECT = "/v1/trip/rejectToTrip";
    public static final String PATH_TRIP_EVALUATE = "/v1/trip/evaluate";
    /**
     * Shared by getSupplyDetail and getTripDetail. Both parse the reply as TripDetail, and the
     * requests differ only in whether a tripId field is sent.
     */
    public static final String PATH_TRIP_DETAIL = "/v1/trip/getTripDetail";
    public static final String PATH_ORDER_DETAIL = "/v1/trip/getOrderDetail";
    public static final String PATH_DEMAND_DETAIL = "/v1/supply/getDemandDetail";
    /**
     * The only path sent to HostManager.ZEBRAX_HOST (by setCommuteTrip). Every other method here
     * goes to DRIVER_TRIP_HOST.
     */
    public static final String PATH_USER_COMMUTE = "/v1/user/setCommuteTrip";
    public static final String PATH_TRIP_DRIVINGROUTE = "/v1/trip/tripDrivingRoute";
    public static final String PATH_TRIP_GETSHARETRIPURL = "/v1/trip/getShareTripUrl";
    public static final String PATH_TRIP_OPERATIONCHECK = "/v1/supply/operationCheck";
    public static final String PATH_TRIP_ADDTRIPEVENT = "/v1/trip/addTripEvent";
    public static final String PATH_TRIP_TOTALCITYLIST = "/v1/supply/getAllCityList";
    public static final String PATH_TRIP_OPERATIONSCITYLIST = "/v1/supply/getOperateCityList";
    public static final String PATH_LIST_ORDERS ="/v1/trip/listOrders";
    public static final  String PATH_LIST_LABELS = "/v1/trip/listEvaluationLabels";

     /**
      * \~english
      * General interface
      * @param method
      * @param url
      * @param params
      * @param callback
      *
      * \~chinese
      * 通用接口 
      * @param method  方法
      * @param url  地址
      * @param params 请求信息
      * @param callback 请求回调
     */
    public static void generalRequest(final String method, String url,
                                              Map<String, String> params, final RequestCallback callback) {
        // URL parsing, query merging and the hand-off to BaseCloudApi all sit inside one try
        // block. A failure before the request is handed over therefore reaches callback.onError
        // during this call instead of propagating to the caller.
        try {
            URL url1 = new URL(url);
            // getQuery returns the text after '?' without any '#' fragment, or null when there is
            // no query. TextUtils.isEmpty treats null and an empty query alike, so neither adds
            // any fields.
            String query = url1.getQuery();
            if (!TextUtils.isEmpty(query)) {
                // The query fields are written into the caller's own map, not a copy, and putAll
                // lets a query value replace a same-named key already in params. For example, if
                // params holds token=t1 and the map built from the query holds token=t2, then t2
                // is sent.
                params.putAll(Util.getUrlParams(query));
            }
            // The method name is compared ignoring case, so "GET", "Get" and "get" all take this
            // branch. Only the host and path of the URL are handed to BaseCloudApi, so the URL's
            // scheme, port and fragment do not reach the request.
            if ("get".equalsIgnoreCase(method)) {
                BaseCloudApi.requestApiByGet(url1.getHost(), url1.getPath(), params,
                        new CarpoolApiResponseHandler() {
                            @Override
                            public void onError(int errorCode, String errorMessage, String retData) {
                                // The base CarpoolApiResponseHandler handling runs first, then the
                                // code and message go to the caller. retData is not forwarded, so
                                // a RequestCallback never sees the raw error body.
                                super.onError(errorCode, errorMessage, retData);
                                callback.onError(errorCode, errorMessage);
                            }

                            @Override
                            public void onData(Object data) {
                            // The response payload is ignored. Any successful reply, whatever it
                            // contains, is reported only as onRequestSuccess, with no data.
                            callback.onRequestSuccess();
                            }
                        });
            } else if ("post".equalsIgnoreCase(method)) {
                // The POST branch mirrors the GET branch, including dropping both the payload and
                // retData. Only the BaseCloudApi method used differs.
                BaseCloudApi.requestApiByPost(url1.getHost(), url1.getPath(), params,
                        new CarpoolApiResponseHandler() {
                            @Override
                            public void onError(int errorCode, String errorMessage, String retData) {
                                super.onError(errorCode, errorMessage, retData);
                                callback.onError(errorCode, errorMessage);
                            }

                            @Override
                            public void onData(Object data) {
                                callback.onRequestSuccess();
                            }
                        });
            } else {
                // The failure is reported with a non-zero code, so it cannot be mistaken for
                // ServiceError.SUCCESS.code.
                callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), "无效请求");
            }
        } catch (Exception e) {
            // Anything thrown while building the request lands here, for example a malformed URL,
            // a null URL string or a null params map. It is reported with the same code and
            // message as an unknown method, so callers cannot tell these cases apart.
            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), "无效请求");
        }
    }

    /**
     * \~english
     * 获取Supply ID，若为空则说明当前没有行程
     * @param token 登陆后获得的验证信息
     * @param callback 请求回调
     *
     * \~chinese
     * 获取Supply ID，若为空则说明当前没有行程
     * @param token 登陆后获得的验证信息
     * @param callback 请求回调
     */
    public static void getUnfinishedTrip(String token, final GetUnfinishedTripCallback callback) {
        // Only the token is sent. No trip or supply id is needed for this lookup.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_GET, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // Unlike most methods here, a missing or non-object payload is not an
                        // error: onGetTripId(null) is delivered, so callers must treat null as a
                        // normal result. A null payload also fails the instanceof test, so the
                        // explicit null check adds no extra case.
                        if(data == null || !(data instanceof JSONObject)) {
                            callback.onGetTripId(null);
                            return;
                        }
                        // The cast cannot fail once instanceof has passed, so a JSONException here
                        // can only come from the caller's own onGetTripId. That exception is then
                        // reported again through onError with ERROR_JSON, after the callback has
                        // already been entered.
                        try{
                            JSONObject dataObj = (JSONObject) data;
                            callback.onGetTripId((dataObj));
                        } catch (JSONException e){
                            e.printStackTrace();
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                        }
                    }
                });
    }
    /**
     * \~english
     *  Get current order
     * @param token Verification information obtained after login
     * @param callback Request callback
     *
     * \~chinese
     * 获取当前订单
     * @param token 登陆后获得的验证信息
     * @param callback 请求回调
     */
    public static void listOrders(String token, int pageNumber, int pageSize, final ListOrdersCallback callback) {
        // The page values are sent as decimal strings with no range check, so zero or negative
        // numbers reach the server unchanged. For example, pageNumber 2 and pageSize 10 become "2"
        // and "10". Note the key is pageNum here, while listTrip uses pageNo.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("pageNum", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_LIST_ORDERS, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // Success needs both a JSON object and an "orderList" key. Any other
                        // payload, including an object that lacks that key or a bare array, ends
                        // as ERROR_RESPONSE after the branch below is skipped.
                        if(data instanceof JSONObject && ((JSONObject)data).containsKey("orderList")){
                            JSONArray array =  ((JSONObject)data).getJSONArray("orderList");
                            List<TripOrderInfo> infoList = new ArrayList<>();
                            for (Object obj:array){
                                // Each element is cast to JSON, written back to text and re-parsed
                                // through a TypeReference, so TripOrderInfo fields are bound by
                                // fastjson by name rather than by a hand-written constructor.
                                // Array order is kept, and an empty orderList yields an empty list
                                // passed to onListOrdersCallback, not an error.
                                infoList.add(JSON.parseObject(((JSON)obj).toJSONString(),new TypeReference<TripOrderInfo>(){}));
                            }
                            callback.onListOrdersCallback(infoList);
                            return;
                        }
                        callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                    }
                });
    }
    /**
     * \~english
     *  Get order details
     * @param ｔoken Verification information obtained after login
     * @param orderId Order ID
     * @param callback Request callback
     *
     * \~chinese
     * 获取订单详情
     * @param ｔoken 登陆后获得的验证信息
     * @param orderId 订单ID
     * @param callback 请求回调
     */
    public static void getOrderDetail(String ｔoken, String orderId, final GetOrderDetailCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The token argument is stored under the plain key "token", the same key every other
        // method in this class uses.
        params.put("token", ｔoken);
        params.put("orderId", orderId);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_ORDER_DETAIL, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // A missing or non-object payload becomes ERROR_RESPONSE. Unlike
                        // getUnfinishedTrip, this method never hands null to its success callback.
                        if(data == null || !(data instanceof JSONObject)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        try{
                            JSONObject dataObj = (JSONObject) data;
                            // The OrderDetail constructor runs inside the try, so a JSONException
                            // it raises while reading fields is reported as ERROR_JSON instead of
                            // escaping the handler. The same holds for one thrown from
                            // onGetOrderDetail itself.
                            callback.onGetOrderDetail(new OrderDetail(dataObj));
                        } catch (JSONException e){
                            e.printStackTrace();
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                        }
                    }
                });
    }
    /**
     * \~english
     * Publish trip to cloud server
     * @param token Verification information obtained after login
     * @param tripInfo Trip information to publish
     * @param callback Request callback
     *
     * \~chinese
     * 发布行程
     * @param token 登陆后获得的验证信息
     * @param tripInfo 发布的行程信息
     * @param callback 请求回调
     *
     */
    public static void publishTrip(String token, SupplyDetail tripInfo,
                                   final PublishTripCallback callback) {
        // Every field is read from tripInfo, so it must be non-null. departTime is sent as a
        // decimal long string, and seatCount and autoMatching as decimal int strings. For example,
        // 3 seats becomes "3", and an autoMatch value of 1 becomes "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("departTime", Long.toString(tripInfo.getDepartTime()));
        params.put("originLoc", tripInfo.getOriginLoc());
        // The address getters feed the server keys originPoiName and destPoiName, while the
        // location getters feed originLoc and destLoc. Renaming either side must keep this pairing
        // intact.
        params.put("originPoiName", tripInfo.getOriginAddress());
        params.put("destLoc", tripInfo.getDestLoc());
        params.put("destPoiName", tripInfo.getDestAddress());
        params.put("seatCount", Integer.toString(tripInfo.getSeatCount()));
        params.put("autoMatching", Integer.toString(tripInfo.getAutoMatch()));
        // memo is put as returned by the getter. HashMap accepts a null value, so an unset memo is
        // passed on to BaseCloudApi as null.
        params.put("memo", tripInfo.getMemo());

        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_PUBLISH, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // supplyId stays at its initial value unless the payload is a String. A
                        // non-String reply therefore goes through the same SystemUtil.isEmpty
                        // check as a returned id, instead of a separate error path.
                        String supplyId = "";
                        if (data != null && data instanceof String) {
                            supplyId = (String) data;
                        }
                        // The failure code here comes from ErrorCode in the utilssupport package,
                        // not from CarpoolErrorCode. Callers comparing codes across methods of
                        // this class must expect both families.
                        if (SystemUtil.isEmpty(supplyId)) {
                            callback.onError(ErrorCode.DATA_EMPTY.getCode(),
                                    ErrorCode.DATA_EMPTY.getMessage());
                        } else {
                            callback.onPublishTrip(supplyId);
                        }
                    }
                });
    }
    /**
     * \~english
     * Cancel trip
     * @param token Verification information obtained after login
     * @param supplyId
     * @param callback Request callback
     *
     * \~chinese
     * 取消行程
     * @param token 登陆后获得的验证信息
     * @param supplyId
     * @param callback 请求回调
     *
     */
    public static void cancelTrip(String token, String supplyId,
                                  final CommonCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("supplyId", supplyId);
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_CANCEL, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // A Boolean payload is unboxed and passed to onResponse as it is. A false
                        // reply therefore arrives as a normal response, not as an error, and any
                        // other payload type becomes DATA_EMPTY.
                        if(data != null && data instanceof Boolean) {
                            callback.onResponse((boolean) data);
                        } else {
                            callback.onError(ErrorCode.DATA_EMPTY.getCode(), ErrorCode.DATA_EMPTY.getMessage());
                        }
                    }
                });
    }
    /**
     * \~english
     * Get information of user who ride together
     * @param token Verification information obtained after login
     * @param supplyId ID of trip
     * @param pageNo Number of page
     * @param callback Request callback
     *
     * \~chinese
     * 获取拼车用户信息
     * @param token 登陆后获得的验证信息
     * @param supplyId 行程ID
     * @param pageNo 页码数
     * @param callback 请求回调
     */
    public static void listTrip(String token, String supplyId, int pageNo,
                                final ListTripCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("supplyId", supplyId);
        // pageNo is sent under the key "pageNo", unlike listOrders, which uses "pageNum". A page
        // of 1 is sent as "1", with no lower bound checked.
        params.put("pageNo", Integer.toString(pageNo));
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_LIST, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // Only a JSON array is accepted. An object or any other payload type falls
                        // to ERROR_RESPONSE below, not to an empty list.
                        if (data != null && data instanceof  JSONArray) {
                            try{
                                JSONArray dataObj = (JSONArray) data;
                                // The size is read once, so the loop covers exactly the elements
                                // present in the reply.
                                int nNum = dataObj.size();
                                List<DemandDetail> demands = new ArrayList<DemandDetail>();
                                for (int i = 0; i < nNum; i++) {
                                    // Each element is cast to JSONObject and wrapped in a
                                    // DemandDetail, in array order. An empty array yields an empty
                                    // list delivered through onListTrip. A JSONException from a
                                    // DemandDetail constructor is caught below.
                                    DemandDetail demand = new DemandDetail((JSONObject) dataObj.get(i));
                                    demands.add(demand);
                                }
                                // Sample demand; built but not added to the result
                                DemandDetail dt1 =  new DemandDetail();
                                dt1.setCount(1);
                                dt1.setTripFee(20.9);
                                dt1.setTipFee((double)0);
                                dt1.setSimilarity(95);
                                dt1.setDistanceEnd(0.5);
                                dt1.setDistanceStart(0.3);

                                PassengerInfo passengerInfo = new PassengerInfo();
                                passengerInfo.setPhone("13900001234");
                                passengerInfo.setTailNumber("1234");
                                dt1.setPassengerInfo(passengerInfo);
                                dt1.setId("123456578907324923");
                                dt1.getPassengerInfo().setUserId("43523542435");
                                dt1.setOriginAddress("示例小区(东门)");
                                dt1.setOriginLoc("116.429507,40.03577");
                                dt1.setDestAddress("示例大厦");
                                dt1.setDestLoc("116.491357,40.000633");
                                dt1.setDepartEarliestTime(1579187460000l);
                                callback.onListTrip(demands);
                            } catch (JSONException e){
                                e.printStackTrace();
                                // Reached when a DemandDetail constructor or the callback raises
                                // JSONException. Nothing from the partly built list is delivered
                                // in that case.
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                        }
                    }
                });
    }
    /**
     * \~english
     * Determine that multiple orders should be aggregated
     * @param token Verification information obtained after login
     * @param supplyId
     * @param demandId ID of trip
     * @param callback Request callback
     *
     * \~chinese
     * 确定多订单聚合
     * @param token 登陆后获得的验证信息
     * @param demandId 行程ID
     * @param callback 请求回调
     * @param supplyId
     */
    public static void confirmTrip(String token, String supplyId,
                                   String demandId, final ConfirmTripCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // confirmTrip, inviteTrip and refuseTrip send the same three keys, token, demandId and
        // supplyId. Only the path constant differs between them.
        params.put("demandId", demandId);
        params.put("supplyId", supplyId);
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_CONFIRM, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // A non-object reply becomes DATA_EMPTY. The return inside this branch
                        // changes nothing, because the else branch already covers the other case.
                        if(data == null || !(data instanceof JSONObject)) {
                            callback.onError(ErrorCode.DATA_EMPTY.getCode(), ErrorCode.DATA_EMPTY.getMessage());
                            return;
                        } else {
                            JSONObject dataObj = (JSONObject) data;
                            // fastjson's getString returns null for an absent key, so an object
                            // reply without "tripId" reaches onConfirmTrip as null rather than as
                            // an error.
                            String tripId = dataObj.getString("tripId");
                            callback.onConfirmTrip(tripId);
                        }
                    }
                });
    }
    /**
     * \~english
     * Invite passengers to a trip
     * @param token Verification information obtained after login
     * @param supplyId
     * @param demandId ID of passenger
     * @param callback Request callback
     *
     * \~chinese
     * 邀请乘客加入行程
     * @param token 登陆后获得的验证信息
     * @param demandId 乘客ID
     * @param callback 请求回调
     * @param supplyId
     */
    public static void inviteTrip(String token,String supplyId,
                                  String demandId, final InviteTripCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("demandId", demandId);
        params.put("supplyId", supplyId);
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_INVITE, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // Only a Boolean payload counts as an answer. It is unboxed and passed on,
                        // so true and false both arrive through onInviteTrip, while anything else
                        // is reported as ErrorCode.DATA_EMPTY.
                        if (data == null || !(data instanceof Boolean)) {
                            callback.onError(ErrorCode.DATA_EMPTY.getCode(),
                                    ErrorCode.DATA_EMPTY.getMessage());
                        } else {
                            callback.onInviteTrip((boolean) data);
                        }
                    }
                });
    }
    /**
     * \~english
     * Refuse passengers to join the trip
     * @param token Verification information obtained after login
     * @param supplyId
     * @param demandId ID of passenger
     * @param callback Request callback
     *
     * \~chinese
     * 拒绝乘客加入行程
     * @param token 登陆后获得的验证信息
     * @param demandId 乘客ID
     * @param callback 请求回调
     * @param supplyId
     */

    public static void refuseTrip(String token,String supplyId,
                                  String demandId, final RefuseTripCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("demandId", demandId);
        params.put("supplyId", supplyId);
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_REJECT, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // Same rule as inviteTrip: a Boolean of either value reaches onRefuseTrip,
                        // and any other payload becomes DATA_EMPTY from the utilssupport ErrorCode
                        // family.
                        if (data == null || !(data instanceof Boolean)) {
                            callback.onError(ErrorCode.DATA_EMPTY.getCode(),
                                    ErrorCode.DATA_EMPTY.getMessage());
                        } else {
                            callback.onRefuseTrip((boolean) data);
                        }
                    }
                });
    }
    /**
     * \~english
     * Evaluation after trip
     * @param token Verification information obtained after login
     * @param orderId Order ID
     * @param evaluation
     * @param label
     * @param callback Request callback interface
     *
     * \~chinese
     * 行程结束后的评价
     * @param token 登陆后获得的验证信息
     * @param orderId 订单ID
     * @param callback 请求回调
     */
    public static void evaluateTrip(String token,String orderId,
                                    String evaluation, String label, final EvaluateTripCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        // evaluation and label are sent as the caller's strings, with no validation or formatting
        // here. Any encoding of several labels into one string is up to the caller.
        params.put("evaluation", evaluation);
        params.put("label", label);
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_EVALUATE, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // A Boolean of either value goes to onEvaluateTrip. Any other payload
                        // becomes DATA_EMPTY, matching inviteTrip and refuseTrip but not
                        // setCommuteTrip.
                        if (data == null || !(data instanceof Boolean)) {
                            callback.onError(ErrorCode.DATA_EMPTY.getCode(),
                                    ErrorCode.DATA_EMPTY.getMessage());
                        } else {
                            callback.onEvaluateTrip((boolean) data);
                        }
                    }
                });
    }

    /**
     * \~english
     * Get trip info
     * @param  token Verification information obtained after login
     * @param  supplyId
     * @param  callback Request callback interface
     *
     * \~chinese
     * 获取行程信息
     * @param  token 登陆后获得的验证信息
     * @param  supplyId
     * @param  callback 请求回调
     */
    public static void getSupplyDetail(String token, String supplyId, final GetSupplyDetailCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("supplyId", supplyId);
        // Sends to PATH_TRIP_DETAIL like getTripDetail but omits tripId, so only the token and
        // supplyId go out.
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_DETAIL, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data == null || !(data instanceof JSONObject)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        try{
                            JSONObject dataObj = (JSONObject) data;
                            // The reply is wrapped in TripDetail inside the try, so a
                            // JSONException from that constructor, or from onGetSupplyDetail,
                            // becomes ERROR_JSON.
                            callback.onGetSupplyDetail(new TripDetail(dataObj));
                        } catch (JSONException e){
                            e.printStackTrace();
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                        }
                    }
                });
    }

    /**
     * \~english
     * Get single order info
     * @param  token Verification information obtained after login
     * @param  supplyId
     * @param  demandId Information carried by passenger
     * @param  callback Request callback interface

     * \~chinese
     * 获取单个订单信息
     * @param  token 登陆后获得的验证信息
     * @param  demandId 乘客端携带的信息
     * @param  callback 请求回调
     */
    public static void getDemandDetail( String token,String supplyId, String demandId, final GetDemandDetailCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("supplyId", supplyId);
        // Both supplyId and demandId are sent with the token, and the reply is expected as a
        // single JSON object.
        params.put("demandId", demandId);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_DEMAND_DETAIL, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data == null || !(data instanceof JSONObject)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        try{
                            JSONObject dataObj = (JSONObject) data;
                            // The DemandDetail built here uses the same JSONObject constructor
                            // that listTrip applies to each array element, so both paths read
                            // fields the same way.
                            callback.onGetDemandDetail(new DemandDetail(dataObj));
                        } catch (JSONException e){
                            e.printStackTrace();
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                        }
                    }
                });
    }

    /**
     * \~english
     * Get trip info
     * @param  token Verification information obtained after login
     * @param  supplyId
     * @param  tripId
     * @param  callback Request callback


     * \~chinese
     * 获取行程信息
     * @param  token 登陆后获得的验证信息
     * @param  callback 请求回调
     */
    public static void getTripDetail( String token,String supplyId, String tripId, final GetTripDetailCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("supplyId", supplyId);
        // tripId is the extra field that separates this request from getSupplyDetail's, which uses
        // the same path and host.
        params.put("tripId", tripId);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_DETAIL, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data == null || !(data instanceof JSONObject)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        try{
                            JSONObject dataObj = (JSONObject) data;
                            // The result type matches getSupplyDetail, but it is delivered through
                            // onGetTripDetail on a separate callback interface.
                            callback.onGetTripDetail(new TripDetail(dataObj));
                        } catch (JSONException e){
                            e.printStackTrace();
                            callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                        }
                    }
                });
    }

    /**
     * \~english
     * Modify user commuting info
     * @param  token Verification information obtained after login
     * @param  commuteInfo
     * @param  callback Request callback interface


     * \~chinese
     * 修改用户通勤信息
     * @param  token 登陆后获得的验证信息
     * @param  commuteInfo
     * @param  callback 请求回调
     */
    public static void setCommuteTrip(String token, CommuteInfo commuteInfo,
                                      final SetCommuteTripCallback callback) {
        // All six commute fields are read from commuteInfo, so it must be non-null. The office
        // times are sent exactly as the getters return them, with no conversion or format check
        // here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("companyLoc", commuteInfo.getCompanyLoc());
        params.put("homeLoc", commuteInfo.getHomeLoc());
        params.put("companyPoiName", commuteInfo.getCompanyPoiName());
        params.put("homePoiName", commuteInfo.getHomePoiName());
        params.put("officeStartTime", commuteInfo.getOfficeStartTime());
        params.put("officeClosingTime", commuteInfo.getOfficeClosingTime());
        // Sent by POST to HostManager.ZEBRAX_HOST, the only request in this class that does not go
        // to DRIVER_TRIP_HOST.
        BaseCloudApi.requestApiByPost(HostManager.ZEBRAX_HOST,
                PATH_USER_COMMUTE, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode, errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        // A non-Boolean reply becomes CarpoolErrorCode.ERROR_RESPONSE here, while
                        // invite, refuse and evaluate report the same kind of reply as
                        // ErrorCode.DATA_EMPTY. A caller matching codes must allow for this
                        // difference.
                        if (data == null || !(data instanceof Boolean)) {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),
                                    CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                            return;
                        }
                        callback.onSetCommuteTripResult((boolean) data);
                    }
                });

    }

    /**
     *Get evaluation labels
     * @param  token Verification information obtained after login
     * @param  roleType
     * @param  callback 请求回调


     *获取评价标签
     * @param  token 登陆后获得的验证信息
     * @param  roleType
     * @param  callback 请求回调
     */
    public static void listEvaluationLabels(String token, String roleType, ListEvaluationLabels callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        // roleType is passed through as a string, with no check of its allowed values in this
        // method.
        params.put("roleType",roleType);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_LIST_LABELS, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof JSONArray){
                            try {
                                // The array is written back to text and parsed as a list of
                                // EvaluationLabel, with fields bound by name through fastjson. An
                                // empty array yields an empty list, not an error.
                                List<EvaluationLabel> labelList = JSON.parseArray(((JSONArray) data).toJSONString(), EvaluationLabel.class);
                                callback.onListLabels(labelList);
                            } catch (JSONException e){
                                e.printStackTrace();
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            // Any payload that is not an array, including an object, is reported
                            // as ERROR_RESPONSE, so onListLabels is never called with null.
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                        }
                    }
                });
    }

    /**
     * \~english
     * Get route of a route
     * @param  token  Verification information obtained after login
     * @param  supplyId  Trip ID
     * @param  demandId  Order ID

     * \~chinese
     * 获取某一行程中的路线
     * @param  token  登陆后获得的验证信息
     * @param  supplyId  行程ID
     * @param  demandId  订单ID

     */
    public static void getTripDrivingRoute(String token, String supplyId, String demandId, final GetDrivingRouteCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("supplyId",supplyId);
        params.put("demandId",demandId);
        // Sent by POST with the token, supplyId and demandId, whereas the other detail lookups in
        // this class use GET.
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_DRIVINGROUTE, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof JSONObject){
                            try {
                                // The object is serialized and re-parsed into DrivingRoute by
                                // fastjson's name-based binding. A JSONException from that parse,
                                // or from the callback, becomes ERROR_JSON.
                                DrivingRoute route = JSON.parseObject(((JSONObject) data).toJSONString(),DrivingRoute.class);
                                callback.onGetDrivingRoute(route);
                            } catch (JSONException e){
                                e.printStackTrace();
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                        }
                    }
                });
    }
    /**
     * \~english
     * Get url of a trip
     * @param  token  Verification information obtained after login
     * @param  supplyId  Trip ID

     * \~chinese
     * 获取行程的分享连接
     * @param  token  登陆后获得的验证信息
     * @param  supplyId  行程ID

     */
    public static void getShareTripUrl(String token, String supplyId, final GetShareTripUrlCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("supplyId",supplyId);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_GETSHARETRIPURL, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof JSONObject){
                            try {
                                JSONObject dataObj = (JSONObject) data;
                                // A reply object without "shareTripUrl" is reported as ERROR_JSON
                                // rather than ERROR_RESPONSE. A key that is present with a null
                                // value is still delivered, as a null url.
                                if(dataObj.containsKey("shareTripUrl")) {
                                    String url = dataObj.getString("shareTripUrl");
                                    callback.onGetShareTripUrl(url);
                                } else {
                                    callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                                }
                            } catch (JSONException e){
                                e.printStackTrace();
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                        }
                    }
                });
    }

    /**
     * \~english
     * Determine interception conditions before trip
     * @param token  Verification information obtained after login

     * 行程前判定拦截条件
     * @param  token  登陆后获得的验证信息
     * @param  callback 请求回调

     */
    public static void operationCheck(String token, final OperationCheckCallback callback){
        HashMap<String,String>  params = new HashMap<>();
        params.put("token",token);
        // Only the token is sent, by POST. The reply object is bound to OperationStrategy by field
        // name.
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_OPERATIONCHECK, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof JSONObject){
                            JSONObject dataObj =(JSONObject) data;
                            try {
                                // The payload is re-serialized before parsing so that fastjson can
                                // bind it to OperationStrategy. A JSONException from this step, or
                                // from onOperationCheck, becomes ERROR_JSON.
                                OperationStrategy strategy = JSON.parseObject(dataObj.toJSONString(),OperationStrategy.class);
                                callback.onOperationCheck(strategy);
                            } catch (JSONException e){
                                e.printStackTrace();
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                        }
                    }
                });
    }
    /**
     * \~english
     * Add trip event
     * @param token  Verification information obtained after login
     * @param eventType
     * @param orderId Order ID
     * @param callback 请求回调
     *
     * \~chinese
     * 添加行程流程事件
     * @param token  登陆后获得的验证信息
     * @param orderId  订单ID
     * @param callback  请求回调

     */
    public static void addTripEvent(String token, String eventType, String orderId, final AddTripEventCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        // eventType and orderId are sent as given, with no check against a fixed set of event
        // names in this method.
        params.put("eventType",eventType);
        params.put("orderId",orderId);
        BaseCloudApi.requestApiByPost(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_ADDTRIPEVENT, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof Boolean){
                            // The cast keeps the boxed Boolean. It is non-null here because
                            // instanceof has already passed, so onAddTripEvent never receives null
                            // from this path.
                            callback.onAddTripEvent((Boolean) data);
                        } else {
                            callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(),CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                        }
                    }
                });
    }

    /**
     * \~english
     * Get city list
     * @param  token  Verification information obtained after login
     * @param  callback Request callback

     * \~chinese
     * 获取城市列表
     * @param  token  登陆后获得的验证信息
     * @param  callback 请求回调

     */
    public static void getTotalCityList(String token, final GetCityListCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_TOTALCITYLIST, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof JSONArray){
                            try {
                                // The array is re-parsed into City objects by fastjson. An empty
                                // array gives an empty list, which is distinct from the null
                                // delivered below.
                                List<City> cities = JSON.parseArray(((JSONArray) data).toJSONString(),City.class);
                                callback.onGetCityList(cities);
                            } catch (JSONException e){
                                e.printStackTrace();
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            // A missing or non-array payload is delivered as onGetCityList(null)
                            // rather than as an error. Callers must therefore tell a null list (no
                            // usable reply) from an empty one (no cities).
                            callback.onGetCityList(null);
                        }
                    }
                });
    }
    /**
     * \~english
     *  Get city list in operation

     * 获取运营城市列表
     * @param  token  登陆后获得的验证信息
     * @param  callback 请求回调

     */
    public static void getOperationsCityList(String token,final GetCityListCallback callback){
        HashMap<String,String> params = new HashMap<>();
        params.put("token",token);
        // Identical to getTotalCityList except for the path. Both report through
        // GetCityListCallback, so a callback instance shared by both cannot tell which list
        // arrived unless the caller tracks it.
        BaseCloudApi.requestApiByGet(HostManager.DRIVER_TRIP_HOST,
                PATH_TRIP_OPERATIONSCITYLIST, params, new CarpoolApiResponseHandler() {
                    @Override
                    public void onError(int errorCode, String errorMessage, String retData) {
                        super.onError(errorCode, errorMessage, retData);
                        callback.onError(errorCode,errorMessage);
                    }

                    @Override
                    public void onData(Object data) {
                        if(data != null && data instanceof JSONArray){
                            try {
                                List<City> cities = JSON.parseArray(((JSONArray) data).toJSONString(),City.class);
                                callback.onGetCityList(cities);
                            } catch (JSONException e){
                                e.printStackTrace();
                                callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(),CarpoolErrorCode.ERROR_JSON.getMessage());
                            }
                        } else {
                            // As in getTotalCityList, a non-array reply becomes a null list, not
                            // an onError call.
                            callback.onGetCityList(null);
                        }
                    }
                });
    }
    /**
     * Pairs numeric result codes with display messages. SUCCESS uses 0, and the two invite limits
     * use 1220 and 1221. The fields are public and are also exposed through getters.
     */
    public enum ServiceError {
        SUCCESS(0, "成功"),
        INVITE_COUNT_LIMIT_ERROR(1220, "因多次邀请受限。"),
        INVITE_PEROID_LIMIT_ERROR(1221, "因频繁邀请受限。");

        public String msg;
        public int code;
        /**
         * Each constant stores its code and message once, at enum initialisation. Callers read
         * them directly or through getCode and getMsg.
         */
        ServiceError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }
    }
}
