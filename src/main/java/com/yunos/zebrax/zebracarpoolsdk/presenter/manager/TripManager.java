/*
 * Keeps one process-wide carpool trip for the driver side and the data around it. It caches a
 * TripDetail, which holds the driver's supply and the passenger demands attached to it, along with
 * the auth token, driver evaluation labels and city lists. Requests go through TripApi or
 * SecurityApi with mToken, and successful replies update the cache and drive each demand's
 * DemandStateMachine. init registers two push listeners; they react to server match and trip
 * changes for the cached supply id, update demand fields, advance state machines and forward user
 * notices to the single INotificationListener. init should run before token-using calls, and
 * destroy undoes it and drops the cached trip.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.SecurityApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.TripApi;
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
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetUnfinishedTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.InviteTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListEvaluationLabels;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.OperationCheckCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.PublishTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RefuseTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ReportSosCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SetCommuteTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.INotificationListener;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.ISupplyStateListener;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.EvaluationLabel;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.MatchStateChangeData;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.state.DemandStateMachine;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行程管理者，用于管理行程的生命周期。
 */
public class TripManager implements AccountManager.GetTokenListener {
    public static final String TAG = "TripManager";

    /**
     * Trip states are the order phases a demand reaches once matched. transferState maps server
     * strings to these through its non-supply branch, and clearTripData resets tripState to
     * TRIP_STATE_BASE.
     */
    public static final int TRIP_STATE_BASE = 300;
    public static final int TRIP_STATE_CREATED = 301;
    public static final int TRIP_STATE_PASSENGER_PREPAID = 302;
    public static final int TRIP_STATE_DRIVER_DEPARTURE = 303;
    public static final int TRIP_STATE_ARRIVED_ORIGIN = 304;
    public static final int TRIP_STATE_PASSENGER_ONBOARD = 305;
    public static final int TRIP_STATE_ARRIVED_DEST = 309;
    public static final int TRIP_STATE_FINISHED = 310;
    public static final int TRIP_STATE_CANCELED = 312;
    public static final int TRIP_STATE_EVALUATE = 313;

    /**
     * Supply states describe the driver's published offer. Passing SUPPLY_STATE_BASE as the first
     * argument of transferState is what selects the supply mapping instead of the demand/trip one.
     */
    public static final int SUPPLY_STATE_BASE = 100;
    public static final int SUPPLY_STATE_NONE = 101;
    public static final int SUPPLY_STATE_MATCHING = 102;
    public static final int SUPPLY_STATE_MATCHED = 103;
    public static final int SUPPLY_STATE_CANCELLED = 104;
    public static final int SUPPLY_STATE_EXPIRED = 105;

    /**
     * Demand states track invitations between the driver and one passenger before an order exists.
     * transferState uses the same table for these and for the trip states, so a demand's state
     * field can hold a value from either range.
     */
    public static final int DEMAND_STATE_BASE = 200;
    public static final int DEMAND_STATE_MATCHING = 201;
    public static final int DEMAND_STATE_PASSENGER_INVITED = 202;
    public static final int DEMAND_STATE_DRIVER_INVITED = 203;
    public static final int DEMAND_STATE_CANCELLED = 205;
    public static final int DEMAND_STATE_EXPIRED = 206;
    public static final int DEMAND_STATE_PASSENGER_REJECTED = 207;
    public static final int DEMAND_STATE_DRIVER_REJECTED = 208;

    /**
     * Only one listener is kept. The push handlers call it without a null check for invite, reject
     * and confirm events and for any trip push that carries noticeContent, so it must be set
     * before those pushes can arrive.
     */
    public INotificationListener notificationListener;
    /**
     * The currently cached trip; null means no trip is loaded. publishSupply and
     * getUnFinishedSupply create it, updateSupplyDetail replaces it wholesale with the server's
     * copy, and clearTripData drops it. Most accessors below dereference it directly, so a trip
     * must be loaded before they are used.
     */
    public TripDetail tripDetail;

    /**
     * Filled by getStaticData. An empty or null server reply leaves the previous labels in place,
     * and getEvaluationLabels hands out this same list instance, so callers see later refills.
     */
    public List<EvaluationLabel> driverEvaluationLabels = new ArrayList<>();

    /**
     * Notified with onCancelSupply when the server reports that the supply expired or was
     * cancelled. addSupplyListener keeps entries unique by equals.
     */
    public List<ISupplyStateListener> mSupplyStateListeners = new ArrayList<>();

    /**
     * 正在营运城市列表
     */
    public List<City> mOperationsCity = new ArrayList<>();

    /**
     * 全部城市列表
     */
    public List<City> mAllCity = new ArrayList<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even under concurrent first calls.
     */
    private static class SingletonHolder {
        public static final TripManager INSTANCE = new TripManager();
    }

    private TripManager() {
    }

    public static TripManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The contains check makes repeated registration of an equal listener a no-op, so each
     * listener gets onCancelSupply at most once per event.
     */
    public void addSupplyListener(ISupplyStateListener mSupplyStateListener) {
        if (!mSupplyStateListeners.contains(mSupplyStateListener)) {
            mSupplyStateListeners.add(mSupplyStateListener);
        }
    }

    /**
     * List.remove(Object) removes only the first equal entry; with add preventing duplicates, that
     * is the only one.
     */
    public void removeSupplyListener(ISupplyStateListener mSupplyStateListener) {
        if (mSupplyStateListeners.contains(mSupplyStateListener)) {
            mSupplyStateListeners.remove(mSupplyStateListener);
        }
    }

    /**
     * 重复调用此API，会覆盖掉原有的Listener。
     */
    public void setNotificationListener(INotificationListener listener) {
        this.notificationListener = listener;
    }

    /**
     * Handles MATCH_STATE_CHANGE pushes. The payload is re-serialised and bound to
     * MatchStateChangeData, then passed to processPushMessage only when it carries an event and a
     * supply id and that id equals the cached supply's id. Pushes that arrive before any trip is
     * cached, or that belong to another supply, are logged and dropped. A payload that fastjson
     * cannot bind is caught and logged rather than propagated to the push manager.
     */
    public PushMessageManager.BusinessPushListener mMatchStateChangeListener = new PushMessageManager.BusinessPushListener() {
        @Override
        public void onGetPushResult(JSONObject jsonObject, long createTime,
                String pushId) {
            try {
                MatchStateChangeData result = JSON.parseObject(jsonObject.toJSONString(),
                        MatchStateChangeData.class);
                // Example: a push with event PASSENGER_INVITE_DRIVER and supplyId s2 while the
                // cached supply id is s1 passes this check, fails the id comparison below, and is
                // logged as an invalid SupplyId.
                if (TextUtils.isEmpty(result.getEvent()) || TextUtils
                        .isEmpty(result.getSupplyId())) {
                    LogUtil.i(TAG, "[MatchStateChange] Invalid parameters: " + jsonObject.toJSONString());
                    return;
                }
                if (tripDetail == null || tripDetail.getSupplyDetail() == null) {
                    LogUtil.d(TAG, "tripDetail haven't create");
                    return;
                }
                if (!result.getSupplyId().equals(tripDetail.getSupplyDetail().getId())) {
                    LogUtil.i(TAG, "[MatchStateChange] Invalid SupplyId: " + result.getSupplyId());
                    return;
                }
                processPushMessage(result);
            } catch (JSONException e) {
                LogUtil.e(TAG, "[MatchStateChange] catch exception" + jsonObject.toJSONString());
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles TRIP_STATE_CHANGE pushes. A payload missing either supplyId or demandId is ignored
     * without a log. Each optional key updates only the matching cached demand. The event key
     * drives the demand's state machine, and noticeContent becomes a TRIP notification.
     */
    public PushMessageManager.BusinessPushListener mTripStateChangeListener = new PushMessageManager.BusinessPushListener() {
        @Override
        public void onGetPushResult(JSONObject jsonObject, long createTime,
                String pushId) {
            try {
                if (jsonObject.containsKey("supplyId")
                        && jsonObject.containsKey("demandId")) {
                    String supplyId = jsonObject.getString("supplyId");
                    String demandId = jsonObject.getString("demandId");

                    LogUtil.i(TAG,
                            "[StateChange] supplyId:" + supplyId + "  demandId :" + demandId);

                    // The id comparison runs after the null checks, so a push that arrives after
                    // clearTripData is rejected here instead of touching a missing trip.
                    if (tripDetail == null || tripDetail.getSupplyDetail() == null
                            || !supplyId.equals(tripDetail.getSupplyDetail().getId())) {
                        LogUtil.e(TAG, "Trip is CANCELED, or supplyId NOT MATCH.");
                        return;
                    }
                    if (jsonObject.containsKey("state")) {
                        String state = jsonObject.getString("state");
                        // tripState is shared by all demands and holds the last pushed state of
                        // whichever demand reported last. It is written even when that demand is
                        // not cached. With TRIP_STATE_BASE the demand/trip table is used, for
                        // example "ARRIVED_ORIGIN" gives 304 and an unknown string gives 0.
                        tripState = transferState(TRIP_STATE_BASE, state);
                        if (tripDetail.containDemand(demandId)) {
                            tripDetail.getDemand(demandId).setState(tripState);
                        }
                    }
                    if (jsonObject.containsKey("stateText") && tripDetail.containDemand(demandId)) {
                        tripDetail.getDemand(demandId)
                                .setStateText(jsonObject.getString("stateText"));
                    }
                    if (jsonObject.containsKey("stateButtonText")
                            && tripDetail.containDemand(demandId)) {
                        tripDetail.getDemand(demandId)
                                .setStateButtonText(jsonObject.getString("stateButtonText"));
                    }
                    if (jsonObject.containsKey("orderId") && tripDetail.containDemand(demandId)) {
                        tripDetail.getDemand(demandId).setOrderId(jsonObject.getString("orderId"));
                    }
                    if (jsonObject.containsKey("hasEvaluated") && tripDetail.containDemand(demandId)) {
                        tripDetail.getDemand(demandId)
                                .setHasEvaluated(jsonObject.getBoolean("hasEvaluated"));
                    }
                    // The event is dispatched only after the state, texts, order id and evaluation
                    // flag are written, so anything that reads the demand during the state machine
                    // transition sees the pushed values.
                    if (jsonObject.containsKey("event")) {
                        String event = jsonObject.getString("event");
                        issueDemandEvent(demandId, event);
                    }
                    // Both ids go into the argument map so the listener can open the matching
                    // trip; the notice category here is always "TRIP".
                    if (jsonObject.containsKey("noticeContent")) {
                        Map<String, String> eventArg = new HashMap<>();
                        eventArg.put("supplyId", supplyId);
                        eventArg.put("demandId", demandId);
                        notificationListener.onNotification("TRIP",
                                jsonObject.getString("noticeContent"), eventArg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Turns a validated match push into local effects, keyed by its event name. Demand-level
     * changes go to the DemandStateMachine for the push's demand id. Invitations and rejections
     * are announced with category DEMAND, and a passenger's confirmation with category TRIP.
     * Events that concern only the passenger side fall through with no action, and unknown names
     * are logged.
     */
    private void processPushMessage(MatchStateChangeData data) {
        String event = data.getEvent();
        switch (event) {
            case "PASSENGER_INVITE_DRIVER":
                // 乘客邀请车主
                String demandId = data.getDemandId();
                // addMatchingDemand fetches the demand asynchronously, so the state machine
                // transition and the notification below run before the demand is necessarily
                // present in tripDetail.
                addMatchingDemand(demandId); // 添加乘客信息
                DemandStateMachine.getInstance(demandId).onInviteDriver();
                Map<String, String> eventArg = new HashMap<>();
                eventArg.put("supplyId", data.getSupplyId());
                eventArg.put("demandId", data.getDemandId());
                notificationListener.onNotification("DEMAND",
                        "乘客「" + data.getSourceNickName() + "」邀请您同行，点击查看！", eventArg);
                break;
            case "DRIVER_INVITE_PASSENGER":
                // 车主邀请乘客，不做处理
                break;
            case "DRIVER_REJECT_PASSENGER":
                // 车主拒绝乘客邀请
                String demandId1 = data.getDemandId();
                DemandStateMachine.getInstance(demandId1).onRefusePassenger();
                break;
            case "PASSENGER_ACCEPT_OTHER":
                // 乘客接受其他人的邀请，不做处理
                break;
            case "PASSENGER_REJECT_DRIVER":
                // 乘客拒绝车主邀请
                String demandId3 = data.getDemandId();
                DemandStateMachine.getInstance(demandId3).onRefuseDriver();
                Map<String, String> eventArg1 = new HashMap<>();
                eventArg1.put("supplyId", data.getSupplyId());
                eventArg1.put("demandId", data.getDemandId());
                notificationListener.onNotification("DEMAND",
                        "乘客「" + data.getSourceNickName() + "」拒绝了您的邀请，点击查看！", eventArg1);
                break;
            case "DRIVER_CONFIRM_TOGETHER":
                // 车主确认同乘
                String demandId4 = data.getDemandId();
                // Both conditions must hold: the demand must already be cached, and the push must
                // carry an order id. Otherwise the confirmation is ignored. After the local
                // update, the whole trip is reloaded from the server so the other demands' states
                // are refreshed too.
                if (tripDetail.containDemand(demandId4) && !TextUtils
                        .isEmpty(data.getOrderId())) {
                    DemandStateMachine.getInstance(demandId4).onAcceptPassenger();
                    tripDetail.getDemand(demandId4).setOrderId(data.getOrderId());
                    updateSupplyDetail(null);
                }
                break;
            case "PASSENGER_CONFIRM_TOGETHER":
                // 乘客确认同乘
                String demandId5 = data.getDemandId();
                if (tripDetail.containDemand(demandId5) && !TextUtils
                        .isEmpty(data.getOrderId())) {
                    DemandStateMachine.getInstance(demandId5).onAcceptDriver();
                    tripDetail.getDemand(demandId5).setOrderId(data.getOrderId());
                    updateSupplyDetail(null);
                }
                // The notification is sent even when the confirmation was ignored above, for
                // example when the push lacked an order id.
                Map<String, String> eventArg2 = new HashMap<>();
                eventArg2.put("supplyId", data.getSupplyId());
                eventArg2.put("demandId", data.getDemandId());
                notificationListener.onNotification("TRIP",
                        "乘客「" + data.getSourceNickName() + "」已确认同行，点击查看！", eventArg2);
                break;
            case "SUPPLY_EXPIRED_CANCELLED":
                // 车主行程过期或被取消
                clearTripData();
                for (ISupplyStateListener mSupplyStateListener : mSupplyStateListeners) {
                    mSupplyStateListener.onCancelSupply();
                }
                break;
            default:
                LogUtil.e(TAG, "[MatchStateChange] Invalid Event:" + event);
        }
    }

    /**
     * Maps one order event name to the matching DemandStateMachine transition. It is shared by
     * TRIP_STATE_CHANGE pushes and by addTripEvent after the server accepts a driver-reported
     * event, so both paths move the state machine the same way. PASSENGER_CANCEL_ORDER and
     * PASSENGER_CANCEL_TRIP lead to the same transition, and DRIVER_EVALUATE_ORDER only marks the
     * cached demand as evaluated.
     */
    private void issueDemandEvent(String demandId, String event) {
        switch (event) {
            case "PASSENGER_PREPAID":
                DemandStateMachine.getInstance(demandId).onPassengerPrepaid();
                break;
            case "DRIVER_DEPARTURE":
                DemandStateMachine.getInstance(demandId).onDriverDeparture();
                break;
            case "ARRIVED_ORIGIN":
                DemandStateMachine.getInstance(demandId).onArrivedOrigin();
                break;
            case "PASSENGER_ONBOARD":
                DemandStateMachine.getInstance(demandId).onPassengerOnboard();
                break;
            case "ARRIVED_DEST":
                DemandStateMachine.getInstance(demandId).onArrivedDest();
                break;
            case "PASSENGER_CONFIRMED":
                DemandStateMachine.getInstance(demandId).onPassengerConfirmed();
                break;
            case "PASSENGER_CANCEL_ORDER":
            case "PASSENGER_CANCEL_TRIP":
                DemandStateMachine.getInstance(demandId).onPassengerCancelOrder();
                break;
            case "DRIVER_CANCEL_TRIP":
                DemandStateMachine.getInstance(demandId).onDriverCancelTrip();
                break;
            case "DRIVER_CANCEL_ORDER":
                DemandStateMachine.getInstance(demandId).onDriverCancelOrder();
                break;
            case "DRIVER_EVALUATE_ORDER":
                tripDetail.getDemand(demandId).setHasEvaluated(true);
                break;
            default:
                LogUtil.e(TAG, "Unknown event");
        }
    }

    /**
     * Token sent with every TripApi and SecurityApi call. It stays empty until init finds a
     * registered account with a token, or until onGetToken reports a registered one.
     */
    public String mToken = "";

    /**
     * Token更新回调，已注册时保存Token并拉取静态数据。
     */
    @Override
    public void onGetToken(String token, String imToken, boolean registered) {
        // Only the presence of each token is logged, never the token text.
        LogUtil.d(TAG,
                "onGetToken: hasToken: " + !TextUtils.isEmpty(token) + " hasImToken: "
                        + !TextUtils.isEmpty(imToken) + " registered: " + registered);
        // Tokens for unregistered accounts are not stored, so mToken keeps its previous value in
        // that case. Each stored token also triggers a fresh label fetch.
        if (registered) {
            mToken = token;
            getStaticData();
        }
    }

    /**
     * Loads the driver evaluation labels. A successful reply replaces the list only when it is
     * non-empty. An error schedules another attempt 3000 ms later under the key "getStaticData"
     * and keeps retrying until a reply arrives. Each retry reads mToken again, so a token that
     * arrived in between is used.
     */
    private void getStaticData() {
        // 获取标签列表，失败后延时重试
        ListEvaluationLabels listEvaluationLabels = new ListEvaluationLabels() {
            @Override
            public void onListLabels(List<EvaluationLabel> labels) {
                if (labels != null && !labels.isEmpty()) {
                    driverEvaluationLabels.clear();
                    driverEvaluationLabels.addAll(labels);
                }
            }

            @Override
            public void onError(final int errorCode, final String errorInfo) {
                ScheduleManager.schedule("getStaticData", new Runnable() {
                    @Override
                    public void run() {
                        getStaticData();
                    }
                }, 3000L);
            }
        };
        TripApi.listEvaluationLabels(mToken, "DRIVER", listEvaluationLabels);
    }

    /**
     * 初始化。调用带Token参数的接口时，必须首先调用此方法。
     */
    public void init() {
        LogUtil.d(TAG, "---=========== INIT TripManager START ===========---");
        // Both push types must be registered here for the server to drive the cached trip; destroy
        // removes the same listener instances under the same keys.
        PushMessageManager.getInstance()
                .addBusinessPushListener("MATCH_STATE_CHANGE", mMatchStateChangeListener);

        PushMessageManager.getInstance()
                .addBusinessPushListener("TRIP_STATE_CHANGE", mTripStateChangeListener);

        //注册登录模块token的监听
        AccountManager.getInstance().addValidTokenListener(this);
        // A usable account needs both registration and a non-empty token. Otherwise init only
        // logs, and the token listener registered above supplies the token later through
        // onGetToken. On the usable path the trip cache is cleared before labels are fetched, so
        // the session starts without a trip until one is published or loaded.
        if (AccountManager.getInstance().isRegistered() && !TextUtils
                .isEmpty(AccountManager.getInstance().getToken())) {

            mToken = AccountManager.getInstance().getToken();

            clearTripData();
            getStaticData();

            LogUtil.d(TAG, "---=========== INIT TripManager END   ===========---");
        } else {
            LogUtil.d(TAG, "--- Invalid token, isRegistered: "
                    + AccountManager.getInstance().isRegistered() + " hasToken: "
                    + !TextUtils.isEmpty(AccountManager.getInstance().getToken()));
        }
    }

    public Map<String, DemandDetail> demandDetailMap = new HashMap<>();

    /**
     * 意向需求
     */
    public DemandDetail previewDemand;

    /**
     * 供需行程状态
     */
    public int tripState;

    /**
     * 注销推送与Token监听，并清理行程缓存。
     */
    public void destroy() {
        // Undoes init in the same order, pushes first and then the token listener, and finally
        // drops the cached trip and its state machines.
        PushMessageManager.getInstance()
                .deleteBusinessPushListener("MATCH_STATE_CHANGE", mMatchStateChangeListener);

        PushMessageManager.getInstance()
                .deleteBusinessPushListener("TRIP_STATE_CHANGE", mTripStateChangeListener);

        AccountManager.getInstance().removeValidTokenListener(this);
        clearTripData();
    }

    /**
     * 取消供给。
     */
    public void cancelSupply(final CommonCallback callback) {
        // Requires a cached supply. On a successful cancel, every cached demand's state machine
        // receives onDriverCancelTrip, but tripDetail itself is kept. The caller's callback
        // receives both true and false replies as well as errors.
        TripApi.cancelTrip(
                mToken,
                tripDetail.getSupplyDetail().getId(),
                new CommonCallback() {
                    @Override
                    public void onResponse(boolean success) {
                        if (success) {
                            for (DemandDetail demandDetail : tripDetail.getDemands()) {
                                DemandStateMachine
                                        .getInstance(demandDetail.getId())
                                        .onDriverCancelTrip();
                            }
                        }
                        callback.onResponse(success);
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        callback.onError(errorCode, errorInfo);
                    }
                });
    }

    /**
     * 发布行程。
     */
    public void publishSupply(SupplyDetail supplyDetail, final OnFinishCallback callback) {
        // The supply is put into the cache before the request, so it stays cached even if
        // publishing fails. The caller's callback runs only on success; failures only show a
        // toast.
        if (tripDetail == null) {
            tripDetail = new TripDetail();
        }
        tripDetail.setSupplyDetail(supplyDetail);
        TripApi.publishTrip(
                mToken,
                supplyDetail,
                new PublishTripCallback() {
                    @Override
                    public void onPublishTrip(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            // The returned string is stored as the supply id, and the state
                            // becomes SUPPLY_STATE_MATCHING so push handlers can match later
                            // pushes against this id.
                            tripDetail.getSupplyDetail().setId(result);
                            tripDetail.getSupplyDetail().setState(SUPPLY_STATE_MATCHING);
                            callback.onFinish();
                        } else {
                            ToastUtil.showToast("行程发布失败");
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showErrorToast("行程发布失败", i, s);
                    }
                });

    }

    /**
     * 设置固定行程
     */
    public void setCommuteTrip(CommuteInfo commuteInfo) {

        // Fire-and-forget: the boolean result is only logged, and errors are logged and shown as a
        // toast.
        TripApi.setCommuteTrip(mToken, commuteInfo, new SetCommuteTripCallback() {

            @Override
            public void onSetCommuteTripResult(Boolean result) {
                LogUtil.d(TAG, "setCommuteTrip: " + result);
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.e(TAG, "setCommuteTrip: " + i + " " + s);
                ToastUtil.showErrorToast("请求失败", i, s);
            }
        });

    }

    /**
     * 清理行程缓存
     */
    public void clearTripData() {
        // State machines are removed by demand id before the trip reference is dropped, because
        // after that the ids are no longer reachable from here. tripState returns to
        // TRIP_STATE_BASE.
        if (tripDetail != null) {
            for (DemandDetail demandDetail : tripDetail.getDemands()) {
                DemandStateMachine.removeStateMachine(demandDetail.getId());
            }
        }
        this.tripDetail = null;
        this.previewDemand = null;
        this.tripState = TRIP_STATE_BASE;
    }

    /**
     * 获取进行中的行程
     */
    public void getUnFinishedSupply(final CommonCallback callback) {
        // Asks the server whether the driver has an open supply. If the reply carries a supplyId,
        // that id is put into the cache and the full trip is loaded through updateSupplyDetail;
        // the callback gets true only after that load succeeds. If there is no supplyId, any stale
        // cached trip is cleared and the callback gets false. Request or load errors also give
        // false.
        TripApi.getUnfinishedTrip(mToken, new GetUnfinishedTripCallback() {
            @Override
            public void onGetTripId(JSONObject jsonObject) {
                if (jsonObject != null && jsonObject.containsKey("supplyId")) {
                    String supplyId = jsonObject.getString("supplyId");
                    if (tripDetail == null) {
                        tripDetail = new TripDetail();
                    }
                    // The id must be stored first, because updateSupplyDetail reads it from the
                    // cache to request the full detail.
                    tripDetail.getSupplyDetail().setId(supplyId);
                    updateSupplyDetail(new OnFinishCallback() {
                        @Override
                        public void onFinish() {
                            callback.onResponse(true);
                        }

                        @Override
                        public void onError(int errorCode, final String errorInfo) {
                            LogUtil.e(TAG, errorCode, errorInfo);
                            callback.onResponse(false);
                        }
                    });
                } else {
                    if (tripDetail != null) {
                        clearTripData();
                    }
                    callback.onResponse(false);
                }
            }

            @Override
            public void onError(int errorCode, final String errorInfo) {
                LogUtil.e(TAG, errorCode, errorInfo);
                callback.onResponse(false);
            }
        });
    }

    public void setPreviewDemand(DemandDetail d) {
        this.previewDemand = d;
    }

    public DemandDetail getPreviewDemand() {
        return this.previewDemand;
    }

    /**
     * Converts a server state string to a local constant; the first argument chooses the table.
     * For example, "MATCHED" with SUPPLY_STATE_BASE gives 103, while with any other value it gives
     * 301. "CANCELLED" gives 104 or 312 in the same way. "MATCHING" and "NO_INVITATION" both give
     * 201 in the demand table. Any unknown string, or null, gives 0.
     */
    public static int transferState(int supplyState, String state) {
        if (supplyState == SUPPLY_STATE_BASE) {
            if ("MATCHING".equals(state)) {
                return SUPPLY_STATE_MATCHING;
            } else if ("MATCHED".equals(state)) {
                return SUPPLY_STATE_MATCHED;
            } else if ("EXPIRED".equals(state)) {
                return SUPPLY_STATE_EXPIRED;
            } else if ("CANCELLED".equals(state)) {
                return SUPPLY_STATE_CANCELLED;
            } else {
                return 0;
            }
        } else {
            if ("MATCHING".equals(state) || "NO_INVITATION".equals(state)) {
                return DEMAND_STATE_MATCHING;
            } else if ("PASSENGER_REJECTED".equals(state)) {
                return DEMAND_STATE_PASSENGER_REJECTED;
            } else if ("PASSENGER_INVITED".equals(state)) {
                return DEMAND_STATE_PASSENGER_INVITED;
            } else if ("DRIVER_INVITED".equals(state)) {
                return DEMAND_STATE_DRIVER_INVITED;
            } else if ("DRIVER_REJECTED".equals(state)) {
                return DEMAND_STATE_DRIVER_REJECTED;
            } else if ("MATCHED".equals(state)) {
                return TRIP_STATE_CREATED;
            } else if ("CANCELLED".equals(state)) {
                return TRIP_STATE_CANCELED;
            } else if ("EXPIRED".equals(state)) {
                return DEMAND_STATE_EXPIRED;
            } else if ("CREATED".equals(state)) {
                return TRIP_STATE_CREATED;
            } else if ("PASSENGER_PREPAID".equals(state)) {
                return TRIP_STATE_PASSENGER_PREPAID;
            } else if ("DRIVER_DEPARTURE".equals(state)) {
                return TRIP_STATE_DRIVER_DEPARTURE;
            } else if ("ARRIVED_ORIGIN".equals(state)) {
                return TRIP_STATE_ARRIVED_ORIGIN;
            } else if ("PASSENGER_ONBOARD".equals(state)) {
                return TRIP_STATE_PASSENGER_ONBOARD;
            } else if ("ARRIVED_DEST".equals(state)) {
                return TRIP_STATE_ARRIVED_DEST;
            } else if ("FINISHED".equals(state)) {
                return TRIP_STATE_FINISHED;
            } else if ("PASSENGER_CANCEL_ORDER".equals(state)) {
                return TRIP_STATE_CANCELED;
            } else if ("TO_EVALUATE".equals(state)) {
                return TRIP_STATE_EVALUATE;
            }
            return 0;
        }
    }

    /**
     * Needs a cached trip, since tripDetail is dereferenced directly.
     */
    public SupplyDetail getCurrentSupply() {
        return tripDetail.getSupplyDetail();
    }

    /**
     * Returns whatever TripDetail.getDemand gives for the id. addTripEvent checks that result for
     * null before using it.
     */
    public DemandDetail getRelevantDemand(String demandId) {
        return tripDetail.getDemand(demandId);
    }

    public void setSupplyState(int state) {
        tripDetail.getSupplyDetail().setState(state);
    }

    /**
     * Pass-through fetch by supply id. Unlike updateSupplyDetail, it does not touch the cache or
     * the state machines.
     */
    public void getTripDetail(String supplyId, GetSupplyDetailCallback callback) {
        TripApi.getSupplyDetail(mToken, supplyId, callback);
    }

    /**
     * Reloads the cached supply from the server. With no cached supply, the callback gets
     * ERROR_UNKNOWN and nothing is requested. On success the cached TripDetail is replaced by the
     * server's object, so local-only changes are discarded. Each returned demand's state is pushed
     * into its state machine before the optional callback is told. A null callback is allowed on
     * every path.
     */
    public void updateSupplyDetail(final OnFinishCallback callback) {
        if (tripDetail == null || tripDetail.getSupplyDetail() == null) {
            CarpoolErrorCode error = CarpoolErrorCode.ERROR_UNKNOWN;
            if (callback != null) {
                callback.onError(error.getCode(), error.getMessage());
            }
            return;
        }

        getTripDetail(tripDetail.getSupplyDetail().getId(), new GetSupplyDetailCallback() {
            @Override
            public void onGetSupplyDetail(TripDetail result) {
                tripDetail = result;
                for (DemandDetail d : tripDetail.getDemands()) {
                    DemandStateMachine.getInstance(d.getId()).onGetTripState(d.getState());
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int errorCode, final String errorInfo) {
                LogUtil.e(TAG, "getTripDetail error, code :" + errorCode + ", " + errorInfo);
                if (callback != null) {
                    callback.onError(errorCode, errorInfo);
                }
            }
        });
    }

    /**
     * Fetches one demand of the cached supply and appends it to the trip. It is a no-op without a
     * cached supply, and errors are silently ignored. The demand is added to whatever tripDetail
     * is cached when the reply arrives.
     */
    public void addMatchingDemand(final String demandId) {
        if (tripDetail == null || tripDetail.getSupplyDetail() == null) {
            return;
        }

        TripApi.getDemandDetail(
                mToken,
                tripDetail.getSupplyDetail().getId(),
                demandId,
                new GetDemandDetailCallback() {
                    @Override
                    public void onGetDemandDetail(DemandDetail demandDetail) {
                        tripDetail.addDemand(demandDetail);
                    }

                    @Override
                    public void onError(int errorCode, final String errorInfo) {
                    }
                });
    }

    /**
     * Like addMatchingDemand but read-only: the demand goes to the caller and is not cached.
     * Without a cached supply the caller gets ERROR_SUPPLY immediately.
     */
    public void getDemandDetail(final String demandId, final GetDemandDetailCallback callback) {
        if (tripDetail == null || tripDetail.getSupplyDetail() == null) {
            callback.onError(CarpoolErrorCode.ERROR_SUPPLY.getCode(), CarpoolErrorCode.ERROR_SUPPLY.getMessage());
            return;
        }

        TripApi.getDemandDetail(
                mToken,
                tripDetail.getSupplyDetail().getId(),
                demandId,
                new GetDemandDetailCallback() {
                    @Override
                    public void onGetDemandDetail(DemandDetail demandDetail) {
                        callback.onGetDemandDetail(demandDetail);
                    }

                    @Override
                    public void onError(int errorCode, final String errorInfo) {
                        callback.onError(errorCode, errorInfo);
                    }
                });
    }

    /**
     * Straight pass-through keyed only by order id; it needs no cached trip.
     */
    public void getOrderDetail(final String orderId, final GetOrderDetailCallback callback) {
        TripApi.getOrderDetail(
                mToken,
                orderId,
                new GetOrderDetailCallback() {
                    @Override
                    public void onGetOrderDetail(OrderDetail orderDetail) {
                        callback.onGetOrderDetail(orderDetail);
                    }

                    @Override
                    public void onError(int errorCode, final String errorInfo) {
                        callback.onError(errorCode, errorInfo);
                    }
                });
    }

    /**
     * Requires a cached supply. On success the demand is fetched into the cache and its state
     * machine gets onInvitePassenger. A false reply is silent, and errors show a toast.
     */
    public void invitePassenger(final String demandId) {
        TripApi.inviteTrip(
                mToken,
                tripDetail.getSupplyDetail().getId(),
                demandId,
                new InviteTripCallback() {
                    @Override
                    public void onInviteTrip(boolean success) {
                        if (success) {
                            // 更新Passenger本地态。
                            addMatchingDemand(demandId);
                            DemandStateMachine
                                    .getInstance(demandId)
                                    .onInvitePassenger();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showErrorToast("邀请乘客失败", i, s);
                    }
                });
    }

    /**
     * Any confirm reply, whatever its string, marks the cached demand as TRIP_STATE_CREATED and
     * fires onAcceptPassenger, so the demand must already be in the cache.
     */
    public void confirmPassenger(final String demandId) {
        TripApi.confirmTrip(
                mToken,
                tripDetail.getSupplyDetail().getId(),
                demandId,
                new ConfirmTripCallback() {
                    @Override
                    public void onConfirmTrip(String result) {
                        tripDetail.getDemand(demandId).setState(TRIP_STATE_CREATED);
                        DemandStateMachine
                                .getInstance(demandId)
                                .onAcceptPassenger();
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showErrorToast("请求失败", i, s);
                    }
                });
    }

    /**
     * On success the demand returns to DEMAND_STATE_MATCHING and its state machine gets
     * onRefusePassenger. A false reply leaves both unchanged.
     */
    public void refusePassenger(final String demandId) {
        TripApi.refuseTrip(
                mToken,
                tripDetail.getSupplyDetail().getId(),
                demandId,
                new RefuseTripCallback() {
                    @Override
                    public void onRefuseTrip(boolean success) {
                        if (success) {
                            tripDetail.getDemand(demandId).setState(DEMAND_STATE_MATCHING);
                            DemandStateMachine
                                    .getInstance(demandId)
                                    .onRefusePassenger();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showErrorToast("请求失败", i, s);
                    }
                });
    }

    /**
     * Straight pass-through of the evaluation to the server; no cached demand is updated here.
     */
    public void evaluateTrip(final String orderId, final String evaluation,
            final String content, final EvaluateTripCallback callback) {
        TripApi.evaluateTrip(
                mToken,
                orderId,
                evaluation,
                content,
                new EvaluateTripCallback() {
                    @Override
                    public void onEvaluateTrip(boolean result) {
                        callback.onEvaluateTrip(result);
                    }

                    @Override
                    public void onError(int errorCode, final String errorInfo) {
                        callback.onError(errorCode, errorInfo);
                    }
                });
    }

    /**
     * Lists the demands of the cached supply page by page. Before the caller sees the list,
     * server-reported invite and rejection states are synced into the state machines, and on the
     * first page the cached trip's ordered demands are placed on top.
     */
    public void getDemandList(final int page, final int pageSize, final ListTripCallback callback) {
        ListTripCallback trip = new ListTripCallback() {
            @Override
            public void onListTrip(List<DemandDetail> result) {
                // Only the two passenger-side invitation outcomes are pushed into the state
                // machines, so other states in the page leave them unchanged.
                for (DemandDetail d : result) {
                    if (d.getState() == DEMAND_STATE_PASSENGER_INVITED
                            || d.getState() == DEMAND_STATE_PASSENGER_REJECTED) {
                        DemandStateMachine.getInstance(d.getId()).onGetTripState(d.getState());
                    }
                }
                // 将当前行程中已成单的需求放在列表前面
                for (DemandDetail d : tripDetail.getDemands()) {
                    // This check relies on the numbering: supply states are 1xx, demand states 2xx
                    // and trip states 3xx. So ">= 301" selects every demand that has reached an
                    // order, including cancelled (312) and to-evaluate (313) ones. Each match is
                    // inserted at index 0, so the matches end up ahead of the server page in the
                    // reverse of their order in tripDetail. The server's list itself is modified.
                    // Only the first page (page 0) gets them: a later page is appended below them.
                    if (page == 0 && d.getState() >= TRIP_STATE_CREATED) {
                        result.add(0, d);
                    }
                }

                // The cached trip is read when the reply arrives, so a trip cleared in between
                // would not be cached at that point.
                callback.onListTrip(result);
            }

            @Override
            public void onError(int errorCode, final String errorInfo) {
                callback.onError(errorCode, errorInfo);
            }
        };
        // The list is requested for the currently cached supply id; with none cached, as getDemandDetail, ERROR_SUPPLY.
        if (tripDetail == null || tripDetail.getSupplyDetail() == null) {
            callback.onError(CarpoolErrorCode.ERROR_SUPPLY.getCode(), CarpoolErrorCode.ERROR_SUPPLY.getMessage());
            return;
        }
        TripApi.listTrip(mToken, tripDetail.getSupplyDetail().getId(), page, trip);

    }

    /**
     * Returns the live list, which getStaticData may refill later.
     */
    public List<EvaluationLabel> getEvaluationLabels() {
        return driverEvaluationLabels;
    }

    public void getTripRoute(String origin, String dest, GetDrivingRouteCallback callback) {
        TripApi.getTripDrivingRoute(mToken, origin, dest, callback);
    }

    /**
     * Outcome is reported to the user only through toasts; the caller gets no callback.
     */
    public void reportSos(String orderId, String content) {
        SecurityApi.reportSOS(mToken, orderId, content, new ReportSosCallback() {
            @Override
            public void onReportSos(String string) {
                ToastUtil.showToast("求助信息已发出");
            }

            @Override
            public void onError(int code, String s) {
                ToastUtil.showErrorToast("求助信息发送失败", code, s);
            }
        });
    }

    /**
     * Pass-through with the current token.
     */
    public void getTripShareUrl(String tripId, GetShareTripUrlCallback callback) {
        TripApi.getShareTripUrl(mToken, tripId, callback);
    }

    /**
     * Pass-through with the current token.
     */
    public void operationCheck(OperationCheckCallback operationCheckCallback) {

        TripApi.operationCheck(mToken, operationCheckCallback);
    }

    /**
     * Reports a driver-side order event. Only demands that are cached and already have an order id
     * are sent; otherwise nothing happens and nothing is reported. When the server accepts, the
     * same local transition as a pushed event is applied through issueDemandEvent. A rejection
     * asks the user to retry, and errors show a toast.
     */
    public void addTripEvent(final String demandId, final String event) {

        DemandDetail demandDetail = getRelevantDemand(demandId);
        if (demandDetail != null && !TextUtils.isEmpty(demandDetail.getOrderId())) {
            TripApi.addTripEvent(mToken, event, demandDetail.getOrderId(),
                    new AddTripEventCallback() {
                        @Override
                        public void onAddTripEvent(boolean result) {
                            if (result) {
                                // 正常
                                issueDemandEvent(demandId, event);
                            } else {
                                ToastUtil.showToast("重试一下");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorInfo) {
                            ToastUtil.showErrorToast("请求失败", errorCode, errorInfo);
                        }
                    });
        }

    }

    /**
     * CITY_RANGE_OPERATIONS selects the operating-city list, and any other value selects the full
     * list. A non-empty cached list is returned without a request. After a fetch, the server's
     * list replaces the field, so an empty or null reply causes a new request on the next call.
     */
    public void getCityList(int range, final GetCityListCallback callback) {
        if (range == CITY_RANGE_OPERATIONS) {
            if (mOperationsCity != null && mOperationsCity.size() > 0) {
                callback.onGetCityList(mOperationsCity);
                return;
            }
            TripApi.getOperationsCityList(mToken, new GetCityListCallback() {
                @Override
                public void onGetCityList(List<City> cityList) {
                    // The field now refers to the server's list instance, not the initial
                    // ArrayList.
                    mOperationsCity = cityList;
                    callback.onGetCityList(mOperationsCity);
                }

                @Override
                public void onError(int code, String s) {
                    callback.onError(code, s);
                }
            });
        } else {
            if (mAllCity != null && mAllCity.size() > 0) {
                callback.onGetCityList(mAllCity);
                return;
            }
            TripApi.getTotalCityList(mToken, new GetCityListCallback() {
                @Override
                public void onGetCityList(List<City> cityList) {
                    mAllCity = cityList;
                    callback.onGetCityList(mAllCity);
                }

                @Override
                public void onError(int code, String s) {
                    callback.onError(code, s);
                }
            });
        }

    }


    /**
     * Values for the range argument of getCityList. Only CITY_RANGE_OPERATIONS is tested there, so
     * any other number behaves like CITY_RANGE_ALL.
     */
    public static final int CITY_RANGE_ALL = 0;
    public static final int CITY_RANGE_OPERATIONS = 1;
}
