/*
 * Wraps the instant-messaging endpoints. Each method packs its arguments into a string parameter
 * map, sends it to HostManager.IM_HOST through BaseCloudApi by GET or POST, and turns the reply
 * into model objects for a typed callback. IM_HOST is read at call time, so host setup must
 * already have happened. Most handlers check the reply shape and report
 * CarpoolErrorCode.ERROR_RESPONSE when it differs, while server errors reach the callback as the
 * code plus the data string, not the message. setReadPoint and setActionCardClicked only log
 * errors.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.AllocatePutFileUrlsCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.FetchMessageCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetChatCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListAllChatCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListChatCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SendMessageCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.StartChatCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMMessage;
import com.yunos.zebrax.zebracarpoolsdk.model.im.IMSendMessage;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMApi {
    /**
     * Log tag used by the error handlers of setReadPoint and setActionCardClicked.
     */
    public static String TAG = "IMApi";

    /**
     * start uses a v1.1 path. listChats and listAllChats differ by their v1 and v1.1 paths and by
     * the shape of their replies.
     */
    public static final String PATH_IM_START = "/v1.1/single/start";
    public static final String PATH_IM_SEND_MESSAGE = "/v1/single/sendMessage";
    public static final String PATH_IM_FETCH_MESSAGES = "/v1/common/fetchMessages";
    public static final String PATH_IM_FETCH_SYNC_MESSAGES = "/v1/im/fetchSyncMessages";
    public static final String PATH_IM_SET_READPOINT = "/v1/common/setReadPoint";
    public static final String PATH_LIST_CHATS = "/v1/common/listChats";
    public static final String PATH_LIST_CHATS_V1_1 = "/v1.1/common/listChats";
    public static final String PATH_ALLOCATE_PUT_FILE_URLS = "/v1/common/allocatePutFileUrls";
    public static final String PATH_GET_CHAT = "/v1/common/getChat";
    public static final String PATH_SET_ACTIONCARD_CLICKED = "/v1/common/respondActionCard";

    /**
     * Requests a chat with the user whose uid is to; imApp is always "zebrax". As in every method
     * here, both tokens are sent.
     */
    public static void start(String token, String accessToken, String to, final StartChatCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("receiverUid", to);
        params.put("imApp", "zebrax");

        BaseCloudApi.requestApiByPost(HostManager.IM_HOST, PATH_IM_START, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    try {
                        // The JSONObject is written back to a string and parsed again to map its
                        // fields onto IMChat. A JSONException from this step is caught and turned
                        // into ERROR_JSON, so the callback still hears of the failure.
                        IMChat resp = JSON.parseObject(((JSONObject) jsonObject).toJSONString(),
                                IMChat.class);
                        callback.onStartChat(resp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(CarpoolErrorCode.ERROR_JSON.getCode(), CarpoolErrorCode.ERROR_JSON.getMessage());
                    }
                } else {
                    // A null reply or a reply that is not an object, for example an array, is
                    // reported as ERROR_RESPONSE.
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });

    }


    /**
     * The whole message is serialized with fastjson into the single "message" parameter.
     */
    public static void sendMessage(String token, String accessToken, IMSendMessage message, final SendMessageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("message", JSON.toJSONString(message));

        BaseCloudApi.requestApiByPost(HostManager.IM_HOST, PATH_IM_SEND_MESSAGE, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                // jsonObject is not inspected, so any reply that reaches onData, even a null body,
                // is reported as sent.
                callback.onSendMessage(true);
            }
        });

    }


    /**
     * Pages the messages of one chat from seqId in the given direction. The numbers and the flag
     * are sent as text: seqId 120, size 20 and markAsRead true give "120", "20" and "true".
     */
    public static void fetchMessages(String token, String accessToken, String chatId,
                                     long seqId, int size, boolean markAsRead, String direction,
                                     final FetchMessageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("chatId", chatId);
        params.put("seqId", Long.toString(seqId));
        params.put("size", Integer.toString(size));
        params.put("markAsRead", Boolean.toString(markAsRead));
        params.put("direction", direction);

        BaseCloudApi.requestApiByGet(HostManager.IM_HOST, PATH_IM_FETCH_MESSAGES, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                // The reply must be a JSON array. Each element is parsed on its own into an
                // IMMessage, and an empty array yields an empty list rather than an error.
                if (jsonObject != null && jsonObject instanceof JSONArray) {
                    JSONArray resp = (JSONArray) jsonObject;
                    // This local size is the length of the reply, not the requested page size that
                    // it shadows.
                    int size = resp.size();
                    List<IMMessage> messageList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject job = resp.getJSONObject(i);
                        IMMessage imMessage = JSON.parseObject(job.toJSONString(), IMMessage.class);
                        messageList.add(imMessage);
                    }
                    callback.onFetchMessage(messageList);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }


    /**
     * The v1 endpoint answers with a bare array.
     */
    public static void listChats(String token, String accessToken, final ListChatCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);

        BaseCloudApi.requestApiByGet(HostManager.IM_HOST, PATH_LIST_CHATS, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONArray) {
                    JSONArray resp = (JSONArray) jsonObject;
                    // parseArray maps the whole array in one step; an empty array gives an empty
                    // list.
                    List<IMChat> imChats = JSON.parseArray(resp.toJSONString(), IMChat.class);
                    callback.onListChat(imChats);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }

        });
    }

    /**
     * The reply is an object with an optional "next.cursor" and an optional "chats" array. The
     * callback always gets a list and a cursor: the cursor is "" when "next" is absent, and the
     * list is empty when "chats" is absent. For example, {"next":{"cursor":"c2"}} delivers an
     * empty list with "c2".
     */
    public static void listAllChats(String token, String accessToken, String cursor, String direction,
                                    final ListAllChatCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("cursor", cursor);
        params.put("direction", direction);

        BaseCloudApi.requestApiByGet(HostManager.IM_HOST, PATH_LIST_CHATS_V1_1, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    JSONObject resp = (JSONObject) jsonObject;
                    String nextCursor = "";
                    if (resp.containsKey("next")) {
                        JSONObject jsonCursor = resp.getJSONObject("next");
                        nextCursor = jsonCursor.getString("cursor");
                    }
                    if (resp.containsKey("chats")) {
                        JSONArray chatList = resp.getJSONArray("chats");
                        List<IMChat> imChats = JSON.parseArray(chatList.toJSONString(), IMChat.class);
                        callback.onListChat(imChats, nextCursor);
                    } else {
                        callback.onListChat(new ArrayList<IMChat>(), nextCursor);
                    }
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }

    /**
     * Asks for count upload URLs, with count sent as text, so 3 goes out as "3".
     */
    public static void allocatePutFileUrls(String token, String accessToken, int count,
                                           final AllocatePutFileUrlsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("count", Integer.toString(count));

        BaseCloudApi.requestApiByPost(HostManager.IM_HOST, PATH_ALLOCATE_PUT_FILE_URLS, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONArray) {
                    JSONArray urlsJson = (JSONArray) jsonObject;
                    // Each array element becomes one String in the list, kept in reply order.
                    List<String> resUrls = JSON.parseArray(urlsJson.toJSONString(), String.class);
                    callback.onAllocatePutFileUrls(resUrls);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });

    }

    /**
     * Fire-and-forget: there is no callback, success is ignored, and a failure only logs its
     * message under TAG. Here seqId is passed as the text given, whereas fetchMessages takes a
     * long.
     */
    public static void setReadPoint(String token, String accessToken, String chatId, String seqId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("chatId", chatId);
        params.put("seqId", seqId);

        BaseCloudApi.requestApiByPost(HostManager.IM_HOST, PATH_IM_SET_READPOINT, params, new CarpoolApiResponseHandler() {

            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                LogUtil.e(TAG , msg);
            }

            @Override
            public void onData(Object jsonObject) {
            }
        });
    }

    /**
     * Fetches one chat by chatId. An object reply is re-serialized and parsed into an IMChat, and
     * anything else becomes ERROR_RESPONSE.
     */
    public static void getChat(String token, String accessToken, String chatId, final GetChatCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("chatId", chatId);
        BaseCloudApi.requestApiByGet(HostManager.IM_HOST, PATH_GET_CHAT, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                callback.onError(code, data);
            }

            @Override
            public void onData(Object jsonObject) {
                if (jsonObject != null && jsonObject instanceof JSONObject) {
                    IMChat resp = JSON.parseObject(((JSONObject) jsonObject).toJSONString(),
                            IMChat.class);
                    callback.onGetChat(resp);
                } else {
                    callback.onError(CarpoolErrorCode.ERROR_RESPONSE.getCode(), CarpoolErrorCode.ERROR_RESPONSE.getMessage());
                }
            }
        });
    }

    /**
     * Reports which button of an action card was pressed, with btnClicked sent as decimal text, so
     * 1 goes out as "1". The callback hears only of success, through onResponse(true); an error is
     * logged under TAG and the callback is not called.
     */
    public static void setActionCardClicked(String token, String accessToken, String chatId,
                                            String seqId, String msgId, int btnClicked, final CommonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("chatId", chatId);
        params.put("seqId", seqId);
        params.put("msgId", msgId);
        params.put("btnClicked", String.valueOf(btnClicked));
        BaseCloudApi.requestApiByPost(HostManager.IM_HOST, PATH_SET_ACTIONCARD_CLICKED, params, new CarpoolApiResponseHandler() {
            @Override
            public void onError(int code, String msg, String data) {
                super.onError(code, msg, data);
                LogUtil.e(TAG, msg);
            }

            @Override
            public void onData(Object jsonObject) {
                callback.onResponse(true);
            }
        });
    }
}
