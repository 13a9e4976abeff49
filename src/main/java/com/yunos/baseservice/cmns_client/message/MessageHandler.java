/*
 * Decodes one received push message and turns it into device actions: broadcasts, notifications,
 * app launches or a stored device token. The constructor runs the whole pipeline at once. The
 * payload is decompressed if flagged, then decrypted if flagged, then either rebroadcast raw or
 * parsed as JSON and dispatched by topic. The field `topic` is set first and is read later by
 * `switchMessage` and `onMessageArrived`. Every resulting action goes through one `PushMessageApi`
 * built from the same context.
 */
package com.yunos.baseservice.cmns_client.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aliyun.mqtt.core.message.PublishMessage;
import com.yunos.baseservice.cmns_client.cache.FileCache;
import com.yunos.baseservice.cmns_client.client.LoginStatus;
import com.yunos.baseservice.cmns_client.utils.SystemTools;
import com.yunos.baseservice.cmns_client.utils.ZLibUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler {
	public static final int NO_ENCRYPT = 0;
	public static final int PRIVATE_ENCRYPT = 1;
	public static final int PUBLIC_ENCRYPT = 2;
	private PushMessageApi msgApi;
	private Context mContext;
	private String topic = null;
	private String secretKey = null;
	private String TAG = LoginStatus.TAG;

	/**
	 * The whole message is handled inside the constructor, so each instance serves exactly one
	 * message.
	 */
	public MessageHandler(PublishMessage msg, Context context,String key) {
		secretKey = key;
		mContext = context;
		msgApi = new PushMessageApi(mContext);
		handleReceivedMessage(msg);
	}

	/**
	 * Converts a payload into the intent JSON read by `PushMessageApi.createIntent`, chosen by
	 * `ret`. With 1 it builds a fixed cloud-app broadcast that carries `prg` as uuid and the raw
	 * `par`. With 3, 4 or 7 it uses `prg` as the action and lifts uri, type, package, category and
	 * component out of the parsed `par`, leaving the remainder as extras. Any other `ret` yields
	 * an empty object. Example: ret 4, prg "A", par {"uri":"x","k":1} gives
	 * {"action":"A","data":"x","extras":{"k":1}}.
	 */
	private JSONObject createIntentJson(JSONObject msgPayload) {
		JSONObject parObj = new JSONObject();
		JSONObject intentJson = new JSONObject();
		String parString = null, prg = null;
		int ret = 0;
		try {
			if (msgPayload.has("prg"))
				prg = msgPayload.getString("prg");
			else
				prg = "";
			if (msgPayload.has("par"))
				parString = msgPayload.getString("par");
			if (msgPayload.has("sot"))
				msgPayload.getString("sot");
			if (msgPayload.has("ret"))
				ret = msgPayload.getInt("ret");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// If `par` is absent or not valid JSON, `parObj` stays an empty object, so the cases below
		// add only the action and empty extras.
		try {
			if (parString != null && parString instanceof java.lang.String) {
				SystemTools.DebugLog("par value :" + parString);
				parObj = new JSONObject(parString);
			}
		} catch (JSONException e) {
			SystemTools.DebugLog("JSONException, String should be json, error:" + e);
		}
		switch (ret) {
		case 1:
			try {
				JSONObject extras = new JSONObject();
				extras.put("uuid", prg);
				extras.put("command", "LAUNCH");
				extras.put("loadData", msgPayload.get("par"));
				intentJson.put("target", "broadcast");
				intentJson.put("action", "com.aliyun.intent.CLOUDAPP_PUSH_NOTIFICATION");
				intentJson.put("extras", extras);
			} catch (JSONException e) {
				Log.e(TAG, "JSONException:", e);
			}
			break;
		case 4:
			try {
				intentJson.put("action", prg);
				if (parObj.has("uri")) {
					intentJson.put("data", parObj.getString("uri"));
					parObj.remove("uri");
				}
				if (parObj.has("type")) {
					intentJson.put("type", parObj.getString("type"));
					parObj.remove("type");
				}
				if (parObj.has("package")) {
					intentJson.put("package", parObj.getString("package"));
					parObj.remove("package");
				}
				if (parObj.has("category")) {
					intentJson.put("category", parObj.getString("category"));
					parObj.remove("category");
				}
				if (parObj.has("component")) {
					intentJson.put("component", parObj.getString("component"));
					parObj.remove("component");
				}
				intentJson.put("extras", parObj);
			} catch (JSONException e) {
				Log.e(TAG, "JSONException:", e);
			}
			break;
		case 3:
		case 7:
			try {
				intentJson.put("action", prg);
				if (parObj.has("uri")) {
					intentJson.put("data", parObj.getString("uri"));
					parObj.remove("uri");
				}
				if (parObj.has("type")) {
					intentJson.put("type", parObj.getString("type"));
					parObj.remove("type");
				}
				if (parObj.has("package")) {
					intentJson.put("package", parObj.getString("package"));
					parObj.remove("package");
				}
				if (parObj.has("category")) {
					intentJson.put("category", parObj.getString("category"));
					parObj.remove("category");
				}
				if (parObj.has("component")) {
					intentJson.put("component", parObj.getString("component"));
					parObj.remove("component");
				}
				intentJson.put("extras", parObj);
				return intentJson;
			} catch (JSONException e) {
				Log.e(TAG, "JSONException:", e);
			}
			break;
		}
		return intentJson;
	}

	/**
	 * Dispatches an "act":"listen" payload on `ret`. 0 posts a notification whose tap does
	 * nothing, 1 launches or notifies for a cloud app, and 3 and 7 send broadcasts. 4 opens or
	 * notifies for a native activity, 8 replaces a screen, and 9 cancels notifications. A missing
	 * required key such as "not", "tit", "dat" or "ico" throws JSONException, which the outer
	 * catch logs, aborting the remaining steps for that message.
	 */
	private void handleBroadcastMessage(JSONObject payload) {
		int ret = 0;
		String cKey = "";
		String parString = null, prg = "", sot = "1";
		try {
			if (payload.has("prg"))
				prg = payload.getString("prg");
			if (payload.has("par"))
				parString = payload.getString("par");
			if (payload.has("sot"))
				sot = payload.getString("sot");
			if (payload.has("ret"))
				ret = payload.getInt("ret");
			// Writing the defaulted `cKey` back means the later `getString("cKey")` calls cannot
			// throw. With no cKey the value is "", and `sendNotification` then skips posting.
			cKey = payload.has("cKey") ? payload.getString("cKey") : "";
			payload.put("cKey", cKey);
			switch (ret) {
			case 0:
				JSONObject intentJson = new JSONObject();
				intentJson.put("target", "broadcast");
				intentJson.put("action", "com.aliyun.doNothing");
				if (payload.getString("not").equals("1")) {
					JSONArray flags = new JSONArray();
					flags.put("FLAG_NO_CLEAR");
					intentJson.put("flag", flags);
				}
				sendNotification(payload.getString("cKey"), payload.getString("tit"), payload.getString("dat"), null, intentJson);
				break;
			case 1:
				// `sot` "6" acts immediately without a notification; any other value (default "1")
				// posts a notification whose tap carries the intent.
				if (sot.equals("6")) {
					openCloudApp(prg, payload.get("par").toString());
				} else {
					JSONObject intentJson1 = createIntentJson(payload);
					if (payload.getString("not").equals("1")) {
						JSONArray flags = new JSONArray();
						flags.put("FLAG_NO_CLEAR");
						intentJson1.put("flag", flags);
					}
					sendNotification(payload.getString("cKey"), payload.getString("tit"), payload.getString("dat"), null,
							intentJson1);
				}
				break;
			case 3:
				JSONObject intentJson2 = createIntentJson(payload);
				intentJson2.put("target", "broadcast");
				// These overwrite the action and extras set by `createIntentJson`, so only data,
				// type, package, category and component from `par` survive, plus extras holding
				// just `prg` as target.
				intentJson2.put("action", "com.aliyun.intent.CLOUDAPP_WEB_MESSAGING");
				JSONObject extras = new JSONObject();
				extras.put("target", prg);
				intentJson2.put("extras", extras);
				sendBroadcast(intentJson2, false);
				break;
			case 4:
				String icon = payload.getString("ico");
				if (sot.equals("6")) {
					openNativeApp(createIntentJson(payload));
				} else {
					JSONObject intentJson3 = createIntentJson(payload);
					// The same JSON is used twice, first as an activity intent for the
					// notification tap, then retargeted as a broadcast. Passing true makes
					// `PushMessageApi` take the action from "package" and skip the data URI.
					intentJson3.put("target", "activity");
					if (payload.getString("not").equals("1")) {
						JSONArray flags = new JSONArray();
						flags.put("FLAG_NO_CLEAR");
						intentJson3.put("flag", flags);
					}
					sendNotification(payload.getString("cKey"), payload.getString("tit"), payload.getString("dat"), icon,
							intentJson3);
					intentJson3.remove("target");
					intentJson3.put("target", "broadcast");
					sendBroadcast(intentJson3, true);
				}
				break;
			case 7:
				JSONObject intentJson4 = createIntentJson(payload);
				intentJson4.put("target", "broadcast");
				sendBroadcast(intentJson4, false);
				break;
			case 8:
				JSONObject attribute = new JSONObject();
				if (parString != null) {
					try {
						if (parString instanceof java.lang.String) {
							attribute = new JSONObject(parString);
						}
					} catch (JSONException e) {
						SystemTools.DebugLog("parameter string should be json, error:" + e);
					}
				}
				String uuid = attribute.has("uuid") ? attribute.getString("uuid") : "";
				String target = attribute.has("target") ? attribute.getString("target") : "";
				replaceScreen(target, uuid);
				break;
			case 9:
				try {
					// `dat` must be a JSON string holding an array under "cKey". For example dat
					// "{\"cKey\":[\"a\",\"b\"]}" cancels the notifications tagged "a" and "b".
					JSONArray removeCkeyArray = new JSONObject(payload.getString("dat")).getJSONArray("cKey");
					if (payload != null) {
						for (int i = 0; i < removeCkeyArray.length(); i++) {
							msgApi.cancelNotification(removeCkeyArray.get(i).toString());
							SystemTools.DebugLog("cancel cKey : " + removeCkeyArray.get(i));
						}
					}
				} catch (JSONException e) {
					SystemTools.DebugLog("parameter string should be json, error:" + e);
				}
				break;
			default:
				break;
			}
		} catch (JSONException e1) {
			Log.e(TAG, "handleBroadcastMessage error:", e1);
			e1.printStackTrace();
		}
	}

	/**
	 * Handles messages on any topic other than the broadcast topic. It forwards only "tit" and
	 * "dat" as a JSON string. A null payload, such as one that failed to parse, is forwarded as
	 * "{}".
	 */
	private void handleMessageCallback(JSONObject payload) {
		JSONObject msgObject = new JSONObject();
		if (payload != null) {
			try {
				if (payload.has("tit")) {
					msgObject.put("tit", payload.getString("tit"));
				}
				if (payload.has("dat")) {
					msgObject.put("dat", payload.getString("dat"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		onMessageArrived(msgObject.toString().getBytes());
	}

	private synchronized void handleReceivedMessage(PublishMessage msg) {
		topic = msg.getTopic();
		SystemTools.DebugLog("receive message topic: " + topic);
		SystemTools.DebugLog("receive message Encrypt: " + msg.getEncrypt());
		SystemTools.DebugLog("receive message isbuffer: " + msg.getIsBuffer());
		SystemTools.DebugLog("receive message isCompress: " + msg.getIsCompress());
		byte[] payload = msg.getPayload();
		SystemTools.DebugLog("payload length :" + payload.length);
		// Order matters: decompression runs on the raw bytes and decryption runs on the
		// decompressed result.
		if (msg.getIsCompress()) {
			payload = ZLibUtils.decompress(payload);
		}
		if (msg.getEncrypt() > NO_ENCRYPT) {
			String key = null;
			// Encrypt level 1 uses the key supplied at construction; every other positive level
			// uses the fixed public key string.
			if (msg.getEncrypt() == PRIVATE_ENCRYPT) {
				key = secretKey;
			} else {
				key = "PUBLIC_MESSAGE_KEY_PLACEHOLDER";
			}
			payload = ZLibUtils.decrypt(payload, key);
		}
		// Buffer messages skip JSON parsing entirely and are rebroadcast as raw text on the topic.
		if (msg.getIsBuffer()) {
			onMessageArrived(payload);
		} else {
			String msgString = null;
			JSONObject payloadStream = null;
			try {
				msgString = new String(payload, "UTF-8");
				SystemTools.DebugLog("payload:" + msgString);
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, " UnsupportedEncodingException ", e);
			}
			try {
				payloadStream = new JSONObject(msgString);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, " JSONException ", e);
			}
			switchMessage(payloadStream);
		}
	}

	/**
	 * True only for a non-null "", so null counts as non-empty and passes every `isEmpty(...) ==
	 * false` guard below.
	 */
	private boolean isEmpty(String string) {
		if (string != null && string.equalsIgnoreCase("")) {
			return true;
		}
		return false;
	}

	/**
	 * The broadcast action is the message topic and the bytes are decoded with the platform
	 * default charset. Only receivers holding the RECEIVE permission get it, and send failures are
	 * logged rather than thrown.
	 */
	private void onMessageArrived(byte[] payload) {
		try {
			Intent messageIntent = new Intent();
			messageIntent.setAction(topic);
			messageIntent.putExtra("payload", new String(payload));
			mContext.sendBroadcast(messageIntent, "com.yunos.baseservice.cmns_clientsdk.RECEIVE");
		} catch (Exception e) {
			Log.e(TAG, "sendBroadcastToApp" + " error, " + e);
		}
	}

	private void openCloudApp(String uuid, String loadData) {
		if (isEmpty(uuid) == false) {
			if (loadData == null) {
				loadData = "";
			}
			msgApi.openCloudApp(uuid, loadData);
		}
	}

	private void openNativeApp(JSONObject intent) {
		String intentStr = intent.toString();
		msgApi.openNativeApp(intentStr);
	}

	private void replaceScreen(String target, String uuid) {
		if (isEmpty(target) == false && isEmpty(uuid) == false) {
			msgApi.replaceScreen(target, uuid);
		}
	}

	private void sendBroadcast(JSONObject intent, boolean packageFlag) {
		String intentStr = intent.toString();
		msgApi.sendBroadcast(intentStr, packageFlag);
	}

	/**
	 * Posts nothing when cKey, title or text is "". An empty icon path is passed on as null so
	 * that `PushMessageApi` falls back to other icons.
	 */
	private void sendNotification(String cKey, String tit, String dat, String path, JSONObject intent) {
		if (isEmpty(cKey) == false && isEmpty(tit) == false && isEmpty(dat) == false) {
			String intentStr = intent.toString();
			if (isEmpty(path)) {
				msgApi.sendNotification(cKey, tit, dat, null, intentStr);
			} else {
				msgApi.sendNotification(cKey, tit, dat, path, intentStr);
			}
		}
	}

	private void switchMessage(JSONObject payloadStream) {
		// Broadcast-topic payloads need an "act" field; "listen" and "updateDeviceToken" are
		// handled and any other value is dropped. A payload that failed to parse (null) is also
		// dropped here.
		if ("__BROADCAST__".equals(topic)) {
			if (payloadStream != null && payloadStream.has("act")) {
				try {
					if (payloadStream.getString("act").equals("listen")) {
						handleBroadcastMessage(payloadStream);
					}
					if (payloadStream.getString("act").equals("updateDeviceToken")) {
						setDeviceToken(payloadStream);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			handleMessageCallback(payloadStream);
		}
	}

	/**
	 * Keeps the token both in the static `LoginStatus.deviceToken` and in the "devtok.cache" file.
	 * A missing "dat" object or "deviceToken" key leaves both unchanged.
	 */
	private void setDeviceToken(JSONObject payloadStream) {
		try {
			JSONObject dat = payloadStream.getJSONObject("dat");
			String deviceToken = dat.getString("deviceToken");
			Log.d(TAG, "setDeviceToken " + deviceToken);
			LoginStatus.deviceToken = deviceToken;
			FileCache cache = new FileCache("devtok.cache", -1L);
			cache.update(deviceToken);
		} catch (JSONException e) {
			Log.d(TAG, " extract device token error");
		}
	}
}
