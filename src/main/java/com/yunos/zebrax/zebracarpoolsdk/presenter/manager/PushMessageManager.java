/*
 * Routes incoming push messages to listeners by kind. For the BUSINESS channel, notifyPushMessage
 * parses the body as JSON, uses its inner "type" to pick a listener list, and gives each listener
 * the "body" object, a timestamp and the client string. For IM, the parsed body goes whole to
 * every IM listener; any other channel is only logged. init registers the built-in RISK_CONTROL
 * handler, which turns the message into a RiskControlMessage, shows a risk-control dialog over the
 * top carpool Activity, and runs the action tied to whichever button closes it. destroy clears the
 * business map, that handler included, so init must run again before risk-control pushes show.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.model.RiskControlMessage;
import com.yunos.zebrax.zebracarpoolsdk.utils.ActionUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Push
 */
public class PushMessageManager {
    public static final String TAG = "PushMessageManager";
    public static final String IM = "IM";
    public static final String RISK_CONTROL = "RISK_CONTROL";

    /**
     * Business message types carried in the JSON "type" field; only RISK_CONTROL is registered in
     * this class.
     */
    public static final String MATCH_STATE_CHANGE = "MATCH_STATE_CHANGE";
    public static final String TRIP_STATE_CHANGE = "TRIP_STATE_CHANGE";
    public static final String VERIFY_FACE = "VERIFY_FACE";
    public static final String BT_SCAN = "BT_SCAN";
    public static final String USER_LOCATION_SYNC = "USER_LOCATION_SYNC";

    /**
     * Each business type maps to its listeners in registration order, and the same listener may
     * appear more than once.
     */
    public HashMap<String, ArrayList<BusinessPushListener>> mPushListenerMap;
    /**
     * Created lazily by addIMPushListener, so it stays null until the first IM listener is added.
     */
    public List<IMPushListener> mIMListener;

    private static class SingletonHolder {
        private static final PushMessageManager INSTANCE = new PushMessageManager();
    }

    private PushMessageManager() {
        mPushListenerMap = new HashMap<>();
    }

    public static PushMessageManager getInstance() {
        return PushMessageManager.SingletonHolder.INSTANCE;
    }

    public void init() {
        addBusinessPushListener(RISK_CONTROL, mSecurityPushHandler);
    }

    public void destroy() {
        // Only business listeners are removed; the IM listener list is left as it is.
        mPushListenerMap.clear();
    }

    public void notifyPushMessage(String type, String body, String client) {
        // The BUSINESS channel name is a literal here, unlike IM, which uses the constant.
        if ("BUSINESS".equals(type)) {
            handleBusinessMessage(body, client);
        } else if (IM.equals(type)) {
            handleImMessage(body, client);
        } else {
            LogUtil.d(TAG, "notifyPushMessage UNDEFINE message type : " + type);
        }
    }

    public void addBusinessPushListener(String type, BusinessPushListener listener) {
        ArrayList<BusinessPushListener> list;
        if (!mPushListenerMap.containsKey(type)) {
            list = new ArrayList<>();
            mPushListenerMap.put(type, list);
        } else {
            list = mPushListenerMap.get(type);
        }

        // There is no duplicate check, unlike addIMPushListener, so adding the same listener twice
        // makes it run twice per message.
        list.add(listener);
    }

    public void deleteBusinessPushListener(String type, BusinessPushListener loadGoodsDynamicListner) {
        if (mPushListenerMap.containsKey(type)) {
            // ArrayList.remove drops only the first occurrence of the listener.
            mPushListenerMap.get(type).remove(loadGoodsDynamicListner);
        }
    }

    public void addIMPushListener(IMPushListener listener) {
        if (mIMListener == null) {
            mIMListener = new ArrayList<>();
        }

        if (!mIMListener.contains(listener)) {
            mIMListener.add(listener);
        }
    }

    public void deleteIMPushListener(IMPushListener listener) {
        if (mIMListener != null && mIMListener.contains(listener)) {
            mIMListener.remove(listener);
        }
    }

    private void handleBusinessMessage(String body, String client) {
        // A body that is not valid JSON makes fastjson throw, and the exception propagates to the
        // caller of notifyPushMessage. A message without a "type" key is dropped without a log.
        JSONObject json = JSON.parseObject(body);
        if (json.containsKey("type")) {
            String type = json.getString("type");
            long timestamp = 0;
            if (json.containsKey("timestamp")) {
                timestamp = json.getLong("timestamp");
            }
            // createTime, when present, overrides timestamp, and with neither key the listeners
            // get 0. Example: {"timestamp":5,"createTime":7} passes 7.
            if (json.containsKey("createTime")) {
                timestamp = json.getLong("createTime");
            }
            // Listeners get null here when the message has no "body" object.
            JSONObject msgBody = json.getJSONObject("body");

            if (mPushListenerMap.containsKey(type)) {
                ArrayList<BusinessPushListener> listeners = mPushListenerMap.get(type);
                if (listeners != null) {
                    // Listeners run on the thread that called notifyPushMessage, in registration
                    // order.
                    for (BusinessPushListener listener : listeners) {
                        listener.onGetPushResult(msgBody, timestamp, client);
                    }
                }
            }
        }
    }

    private void handleImMessage(String body, String client) {
        JSONObject json = JSON.parseObject(body);
        if (mIMListener != null) {
            for (IMPushListener listener : mIMListener) {
                listener.onGetIMMessage(json, client);
            }
        }
    }

    /**
     * Registered for RISK_CONTROL by init. Any exception from parsing or from showing the dialog
     * is caught and logged together with the raw data.
     */
    public BusinessPushListener mSecurityPushHandler = new BusinessPushListener() {
        @Override
        public void onGetPushResult(JSONObject data, long timestamp, String client) {
            try {
                // Round-trips the JSONObject through a string so fastjson can bind it to the
                // RiskControlMessage fields.
                RiskControlMessage agooSecurityMessage = JSON.parseObject(data.toJSONString(), RiskControlMessage.class);

                DialogUtil.showRiskControlDialog(
                        CarpoolActivityQueue.getInstance().currentActivity(),
                        agooSecurityMessage.getTitle(),
                        agooSecurityMessage.getContent(),
                        agooSecurityMessage.getConfirmText(),
                        agooSecurityMessage.getMiddleButtonText(),
                        agooSecurityMessage.getCancelText(),
                        agooSecurityMessage.getAutoCloseTime(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each button runs its own action only when the message supplied
                                // one; a null action does nothing here.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        if (agooSecurityMessage.getMiddleButtonAction() != null) {
                                            ActionUtil.performAction(agooSecurityMessage.getMiddleButtonAction());
                                        }
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        if (agooSecurityMessage.getCancelAction() != null) {
                                            ActionUtil.performAction(agooSecurityMessage.getCancelAction());
                                        }
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        if (agooSecurityMessage.getConfirmAction() != null) {
                                            ActionUtil.performAction(agooSecurityMessage.getConfirmAction());
                                        }
                                        break;
                                    // 自动关闭
                                    case 0:
                                        if (agooSecurityMessage.getAutoCloseAction() != null) {
                                            ActionUtil.performAction(agooSecurityMessage.getAutoCloseAction());
                                        }
                                        break;
                                    default:
                                        LogUtil.e(TAG, "click error");
                                        break;
                                }
                            }
                        });
            } catch (Exception e) {
                LogUtil.e(TAG, "parse json error: " + (data == null ? null : data.toJSONString()));
            }
        }
    };

    public interface IMPushListener {
        void onGetIMMessage(JSONObject im, String extra);
    }

    public interface BusinessPushListener {
        void onGetPushResult(JSONObject object, long timeStamp, String extra);
    }

}
