/*
 * Holds one push client's connection settings and credentials, and drives the MQTT connection
 * shared through LoginStatus.connection. setHostInfo resolves host and port, either from a
 * week-long file cache or from an HTTP lookup followed by a socket race, and setAuth fills in the
 * credentials. connectInit then configures the shared connection, starts the heartbeat and
 * connects. Each send method builds a JSON payload, compresses it (most encrypt it with secretKey
 * first) and publishes it with a tag object that flags that encoding. Publish outcomes come back
 * through callback objects, and connection status reaches the app as a local broadcast.
 */
package com.yunos.baseservice.cmns_client.client;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.mqtt.client.MQTTClient;
import com.aliyun.mqtt.client.callback.Callback;
import com.aliyun.mqtt.core.message.Message;
import com.aliyun.mqtt.core.message.PingReqMessage;
import com.aliyun.mqtt.core.message.PongMessage;
import com.aliyun.mqtt.core.message.PubAckMessage;
import com.yunos.baseservice.cmns_client.cache.FileCache;
import com.yunos.baseservice.cmns_client.config.Config;
import com.yunos.baseservice.cmns_client.heartbeat.HeartBeatAlgorithm;
import com.yunos.baseservice.cmns_client.sdk.MessageResult;
import com.yunos.baseservice.cmns_client.utils.NetworkType;
import com.yunos.baseservice.cmns_client.utils.SystemTools;
import com.yunos.baseservice.cmns_client.utils.ZLibUtils;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttClient {

	/**
	 * A null host or a zero port means no address has been resolved yet, and connectInit refuses
	 * to connect in that state.
	 */
	private String host = null;
	private int port = 0;
	String clientId;
	private String username;
	private String password;
	String secretKey;
	Context mContext;
	/**
	 * Last keepalive value taken from the heartbeat algorithm; every getKeepalive call recomputes
	 * it.
	 */
	short keepalive;
	String networkType;
	String TAG = LoginStatus.TAG;
	EventsHandler mEventsHandler;
	/**
	 * Zero is treated as unknown, and keepAlive substitutes 46000 for it.
	 */
	private int sim;
	private String heartNetworktype;
	/**
	 * These hold the last values reported by getUserInfo, so later reports can include only the
	 * fields that changed.
	 */
	private String mLanguage = "";
	private String mTerminal = "";
	private String mRom = "";
	private String mNetworkType = "";
	private String mFotaParam = "";
	private String mClientVersion = "";
	private JSONObject mLocation = null;
	
	HeartBeatAlgorithm mHeartBeat;
	/**
	 * The context is used for package-manager lookups, the network type, client version checks and
	 * local broadcasts.
	 */
	public MqttClient(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Builds an unsigned forward payload for the server, naming the calling app by its uid. The
	 * JSON is encrypted with secretKey and then compressed, which matches the isCompress and
	 * encrypt flags that sendAppData puts in the tag. A JSONException is only logged, so the
	 * payload can go out with fewer fields.
	 */
	private byte[] packageAppData(String pAppKey, String tag, String dat) {
		JSONObject json = new JSONObject();
		try {
			json.put("appKey", LoginStatus.fingerPrint);
			json.put("packageName", mContext.getPackageManager().getNameForUid(LoginStatus.callingUid));
			json.put("tag", tag);
			json.put("act", "forward");
			json.put("pAppKey", pAppKey);
			json.put("dat", dat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ZLibUtils.compress(ZLibUtils.encrypt(json.toString().getBytes(),
				secretKey));
	}
	
	/**
	 * Builds a signed point-to-point payload; kp and deviceToken are added only when they are
	 * non-empty.
	 */
	private byte[] packageAppData(String destPackageName, String kp,
			 String deviceToken, String dat) {
		JSONObject json = new JSONObject();
		try {
			json.put("appKey", LoginStatus.fingerPrint);
			json.put("packageName", mContext.getPackageManager().getNameForUid(LoginStatus.callingUid));
			json.put("destPackageName", destPackageName);
			json.put("timestamp", SystemTools.getUnixTimestamp());
			
			json.put("act", "forward");
			if (!TextUtils.isEmpty(kp)) {
				json.put("kp", kp);
			}
			if (!TextUtils.isEmpty(deviceToken)) {
				json.put("deviceToken", deviceToken);
			}
			json.put("dat", dat);
			
			// The signature covers the fields already present, so it must be the last put; any
			// field added after it would go out unsigned.
			json.put("sign", SystemTools.signJson(json, LoginStatus.appSecret));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ZLibUtils.compress(ZLibUtils.encrypt(json.toString().getBytes(),
				secretKey));
	}
	/**
	 * The delete request is compressed but not encrypted, which is why sendUserDelete's tag
	 * carries no encrypt flag.
	 */
	private byte[] packageDeleteUser() {
		JSONObject json = new JSONObject();
		try {
			json.put("pro", "CMTP1.0");
			json.put("act", "deleteUser");
			json.put("dat", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SystemTools.DebugLog("send delete user:" + json.toString());
		return ZLibUtils.compress(json.toString().getBytes());
	}

	/**
	 * tag must contain fingerprint and packageName. If fingerprint is missing, getString throws
	 * before any put, and the payload is just "{}".
	 */
	private byte[] packageInfoByKp(JSONObject tag, String dat, String kp) {
		JSONObject json = new JSONObject();
		try {
			json.put("fingerprint", tag.getString("fingerprint"));
			json.put("packageName", tag.getString("packageName"));
			json.put("kp", kp);
			json.put("action", "forward");
			json.put("dat", dat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ZLibUtils.compress(json.toString().getBytes());
	}

	private byte[] packageInfoByToken(JSONObject tag, String dat,
			String deviceToken) {
		JSONObject json = new JSONObject();
		try {
			json.put("fingerprint", tag.getString("fingerprint"));
			json.put("packageName", tag.getString("packageName"));
			json.put("deviceToken", deviceToken);
			json.put("action", "forward");
			json.put("dat", dat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ZLibUtils.compress(json.toString().getBytes());
	}
	
	/**
	 * Signed variant of the server-bound payload; pAppKey and tag are included only when they are
	 * non-empty.
	 */
	private byte[] packageSignedAppData(String pAppKey, String tag, String dat) {
		JSONObject json = new JSONObject();
		try {
			json.put("appKey", LoginStatus.fingerPrint);
			json.put("packageName",mContext.getPackageManager().getNameForUid(LoginStatus.callingUid));
			json.put("timestamp", SystemTools.getUnixTimestamp());
			if (!TextUtils.isEmpty(pAppKey))
				json.put("pAppKey", pAppKey);
			if (!TextUtils.isEmpty(tag))
				json.put("tag", tag);
			json.put("act", "forward");
			json.put("dat", dat);
			
			json.put("sign", SystemTools.signJson(json, LoginStatus.appSecret));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ZLibUtils.compress(ZLibUtils.encrypt(json.toString().getBytes(),
				secretKey));
	}
	private byte[] packageUserInfo(JSONObject dat) {
		JSONObject json = new JSONObject();
		try {
			json.put("pro", "CMTP1.0");
			json.put("act", "updateInfo");
			json.put("dat", dat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SystemTools.DebugLog("send user Info:" + json.toString());
		return ZLibUtils.compress(ZLibUtils.encrypt(json.toString().getBytes(),
				secretKey));
	}

	/**
	 * Requires setHostInfo, setAuth, setNetworkType and setHeartBeat to have run first, because
	 * host, credentials, networkType and mHeartBeat are all read here.
	 */
	public void connectInit() {
		// host and port must have been resolved before connecting
		if (host == null || port == 0) {
			SystemTools.userDebugLog("Error host and port, maybe network is unreachable");
			LoginStatus.isConnecting = false;
			LoginStatus.connectingNow = false;
			// Status 20000 tells app listeners that no server address was available.
			sendConnectedBroadcast(20000);
			return;
		}
		// The MQTTClient instance is reused across reconnects; an open connection is closed before
		// it is reconfigured.
		if (LoginStatus.connection != null) {
			if (!LoginStatus.connection.closed()) {
				SystemTools.DebugLog("CloseClient when connectInit");
				LoginStatus.connection.close();
			}
		} else {
			LoginStatus.connection = new MQTTClient();
		}
		LoginStatus.connection.setHost(host, port);
		LoginStatus.connection.setClientID(clientId);
		LoginStatus.connection.setUsername(username);
		LoginStatus.connection.setPassword(password);
		// getKeepalive recomputes keepalive as a side effect, and 300 is added to it; for example,
		// 270 gives 570. Because the sum is cast to short, values above 32467 wrap around to
		// negative.
		LoginStatus.connection.setKeepAlive((short) (getKeepalive() + 300));
		SystemTools.DebugLog("**********heartBeat start*************");
		// Uses the keepalive value that getKeepalive has just refreshed, so this line must stay
		// after the setKeepAlive line.
		mHeartBeat.start(clientId,keepalive,heartNetworktype);
		// Connects only while connectCount is below 1; otherwise it just clears connectingNow.
		if (LoginStatus.connectCount < 1) {
			try {
				// Blocks the calling thread for ten seconds. The listener is installed before
				// connect so that no connection event is missed.
				Thread.sleep(10000);
				connectListener();
				connectStart();
				SystemTools.DebugLog("**********mqtt connect start*************");
			} catch (InterruptedException e) {
				SystemTools.DebugLog("**********sleep InterruptedException*************");
				e.printStackTrace();
			}
		} else {
			SystemTools.DebugLog("connection count = "
					+ LoginStatus.connectCount + ", don't start to connect ");
			LoginStatus.connectingNow = false;
		}
	}

	public void connectListener() {
		LoginStatus.connection
				.setListener(new ConnectListener(this));
	}

	public void connectStart() {
		LoginStatus.connection.connect(false,
				new ConnectCallback(this));
	}

	/**
	 * Asks the server for a device token using a compressed, unencrypted command;
	 * DeviceTokenCallback handles the reply.
	 */
	public void genDeviceToken() {
		JSONObject json = new JSONObject();
		try {
			json.put("pro", "CMTP1.0");
			json.put("act", "genDeviceToken");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SystemTools.DebugLog("genDeviceToken:" + json.toString());
		byte[] data = ZLibUtils.compress(json.toString().getBytes());
		JSONObject tag = new JSONObject();
		try {
			tag.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish(
						"__BROADCAST__",
						data,
						tag,
						(byte) 1,
						false,
						new DeviceTokenCallback(this));

    }

    public String getClientId() {
        return clientId;
    }
  public EventsHandler getEventsHandler() {
		return mEventsHandler;
	} 

	public HeartBeatAlgorithm getHeartBeat() {
		return mHeartBeat;
	}

	public String getHeartNetworktype() {
		return heartNetworktype;
	}
    public String getHost() {
        return host;
    }
    /**
     * Not a plain getter: it calls keepAlive, which reloads both keepalive and heartNetworktype
     * from the heartbeat algorithm.
     */
    public short getKeepalive() {
        keepAlive();
        return keepalive;
    }
    public String getNetworkType() {
        return networkType;
    }
    public String getPassword() {
        return password;
    }

	public int getPort() {
		return port;
	}

	public String getSecretKey() {
		return secretKey;
	}
	public int getSim() {
		return sim;
	}
	
	/**
	 * Returns the user-info fields to report. After a new login every field is included and the
	 * login flag is cleared; after that, only the fields whose cached value differs are included.
	 */
	public JSONObject getUserInfo() {
		JSONObject dat = new JSONObject();
		SystemTools.DebugLog("getUserInfo, LoginStatus.newUserLogin = " + LoginStatus.newUserLogin);
		try {
			if (LoginStatus.newUserLogin) {
				LoginStatus.newUserLogin = false;
			    mLanguage = Locale.getDefault().toString();
			    dat.put("language", mLanguage);
			    mTerminal = SystemTools.getDeviceModel();
			    dat.put("terminal", mTerminal);
			    // The ROM release is cached but never added to dat.
			    mRom = android.os.Build.VERSION.RELEASE;
			    mClientVersion = SystemTools.getClientVersion(mContext);
			    dat.put("clientVersion", mClientVersion);
			    mNetworkType = NetworkType.getActiveNetworkType(mContext);
			    dat.put("networking", mNetworkType);
			    // When the network type changes, for example, the other branch returns only
			    // networking and isAcceptedMsg.
			    dat.put("devType", 3);
			    dat.put("loc", mLocation);

			    boolean accepted_msg = SystemTools.isPushAllowed(mContext) == 1;
			    dat.put("isAcceptedMsg", accepted_msg);
				
			} else { 
			   if (!mLanguage.equals(Locale.getDefault().toString())) {
			       mLanguage = Locale.getDefault().toString();
			       dat.put("language", Locale.getDefault().toString());
			   }
			   if (!mTerminal.equals(SystemTools.getDeviceModel())) {
			       mTerminal = SystemTools.getDeviceModel();
			       dat.put("terminal", SystemTools.getDeviceModel());
			   }
				if (!mRom.equals(android.os.Build.VERSION.RELEASE)) {
				}
				String clientVersion = SystemTools.getClientVersion(mContext);
				if (!mClientVersion.equals(clientVersion)) {
					mClientVersion = clientVersion;
					dat.put("clientVersion", mClientVersion);
				}
				if (!mNetworkType.equals(NetworkType.getActiveNetworkType(mContext))) {
					mNetworkType = NetworkType.getActiveNetworkType(mContext);
					dat.put("networking", NetworkType.getActiveNetworkType(mContext));
				}
				// isAcceptedMsg is sent on every call, whether or not it changed.
				boolean accepted_msg = SystemTools.isPushAllowed(mContext) == 1;
				dat.put("isAcceptedMsg", accepted_msg);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dat;
	}
	public String getUsername() {
		return username;
	}

	/**
	 * networkType and mHeartBeat must be set, because networkType is lowercased and mHeartBeat is
	 * queried. If the JSON read fails, keepalive and heartNetworktype keep their previous values.
	 */
	public void keepAlive() {
		String networkType = this.networkType.toLowerCase();
		int sim = 0;
		if (this.sim == 0) {
			sim = 46000;
		} else {
			sim = this.sim;
		}

		JSONObject jsobj = mHeartBeat.getKeepalive(networkType, sim);

		try {
			heartNetworktype = jsobj.getString("networkType");
			keepalive = (short) jsobj.getInt("keepalive");

			SystemTools.DebugLog("networkType:" + heartNetworktype + ",keeplive:"
					+ keepalive + ",sim:" + sim);
		} catch (JSONException e) {
			Log.e(TAG, "keepalive error:", e);
		}

	}

	/**
	 * Sends data to the server topic; the tag flags mark the payload as compressed and encrypted,
	 * matching packageAppData. LoginStatus.connection must already exist.
	 */
	public void sendAppData(String pAppKey, String tag, String dat, MessageResult result) {
		byte[] data = packageAppData(pAppKey, tag, dat);
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("encrypt", Byte.valueOf((byte) 0x40));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish("$client/server", data, json,
						(byte) 1, false, new PublishMessageCallback(result, "sendAppData"));
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers registered inside this app process get
	 * it. Failures are logged, not thrown.
	 */
	public void sendConnectedBroadcast(int status) {
		try {
			Intent connectBroadCast = new Intent();
			connectBroadCast.setAction("com.yunos.cmns.ConnectStatus");
			connectBroadCast.putExtra("status", status);
			SystemTools.DebugLog("sendBroadcast to app, status:" + status);
			LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(connectBroadCast);

		} catch (Exception e) {
			Log.e(TAG, "sendBroadcastToApp error, " + e);
		}
	}
	
	/**
	 * Sends a signed payload to another client through the $client/client topic; the result is
	 * reported through the given MessageResult.
	 */
	public void sendData(String destPackageName, String kp,
			String deviceToken, String dat, MessageResult result) {
		byte[] data = packageAppData(destPackageName, kp, deviceToken, dat);
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("encrypt", Byte.valueOf((byte) 0x40));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish("$client/client", data, json,
						(byte) 1, false, new PublishMessageCallback(result, "sendP2pData"));
	}
	/**
	 * The tag flags the payload as compressed only, since packageInfoByKp does not encrypt.
	 */
	public void sendMessageByKp(JSONObject tag, String dat, String kp, MessageResult result) {
		byte[] data = packageInfoByKp(tag, dat, kp);
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish("UpstreamMessage", data, json,
						(byte) 1, false, new PublishMessageCallback(result, "sendMessageByKp"));
	}

	public void sendMessageByToken(JSONObject tag, String dat,
			String deviceToken, MessageResult result) {
		byte[] data = packageInfoByToken(tag, dat, deviceToken);
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish("UpstreamMessage", data, json,
						(byte) 1, false, new PublishMessageCallback(result, "sendMessageByToken"));
	}

	/**
	 * Does nothing when there is no connection, and swallows any failure so the heartbeat caller
	 * is unaffected.
	 */
	public void sendPingReq() {
		if (LoginStatus.connection != null) {
			try {
				LoginStatus.connection.addSendMessage(
						new PingReqMessage(), null);
			} catch (Exception e) {
			}
		}
	}

	public void sendPong() {
		if (LoginStatus.connection != null) {
			try {
				LoginStatus.connection.addSendMessage(new PongMessage(),
						null);
			} catch (Exception e) {
			}
		}
	}

	public void sendSignedAppData(String pAppKey, String tag, String dat, MessageResult result) {
		byte[] data = packageSignedAppData(pAppKey, tag, dat);
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("encrypt", Byte.valueOf((byte) 0x40));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish("$client/server", data, json,
						(byte) 1, false, new PublishMessageCallback(result, "sendSignedAppData"));
	}
	public void sendUserDelete() {
		byte[] data = packageDeleteUser();
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoginStatus.connection
				.publish("__BROADCAST__", data, json,
						(byte) 1, false, new UserDeleteCallback(this));
	}
	/**
	 * Sends an encrypted updateInfo command on the broadcast topic; UserInfoCallback handles the
	 * reply.
	 */
	public void sendUserInfo(JSONObject dat, boolean reset) {
		byte[] data = packageUserInfo(dat);
		JSONObject json = new JSONObject();
		try {
			json.put("isCompress", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("encrypt", Byte.valueOf((byte) 0x40));
		} catch (JSONException e) {
		}
		LoginStatus.connection
				.publish("__BROADCAST__", data, json,
						(byte) 1, false, new UserInfoCallback(this));
	}
	/**
	 * The keys are read in order. If one is missing, it and all later fields keep their previous
	 * values.
	 */
	public void setAuth(JSONObject auth) {
        try {
            this.username= auth.getString("username");
            this.password= auth.getString("password");
            this.clientId= auth.getString("clientId");
            this.secretKey = auth.getString("secretKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setEventsHandler(EventsHandler pEventsHandler) {
		this.mEventsHandler = pEventsHandler;
	}

	public void setHeartBeat(HeartBeatAlgorithm pHeartBeat) {
		this.mHeartBeat = pHeartBeat;
	}

	public void setHeartNetworktype(String networktype) {
		this.heartNetworktype = networktype;
	}
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Resolves host and port, preferring a cached "host:port" string that is under a week old.
	 */
	public void setHostInfo() {
		boolean isUseCacheIp = true;
		// 604,800,000 ms, which still fits in an int.
		long cacheValid = 1000 * 60 * 60 * 24 * 7; // one week in milliseconds
		FileCache fc = new FileCache("ipCacheFile.cache", cacheValid);

		if (isUseCacheIp && fc.valid()) {
			String ip = fc.get();
			String[] split = ip.split(":");
			SystemTools.DebugLog("use ip cache");
			// A malformed cache entry leaves host and port unchanged and falls back to no HTTP
			// lookup.
			if (split.length == 2) {
				host = split[0];
				port = Integer.parseInt(split[1]);
				SystemTools.userDebugLog("ws location = " + host + ":" + port);
			} else {
				SystemTools.userDebugLog("ws host cache error");
			}

		} else {

			DefaultHttpClient httpClient = null;
			try {
				// Fetches the candidate list over HTTP, with five-second connect and read
				// timeouts.
				HttpGet httpGet = new HttpGet("http://" + Config.HostName + ":80");
				httpGet.setHeader("Host", "push-guide.example");
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				HttpConnectionParams.setSoTimeout(httpParameters, 5000);
				HttpResponse response;
				httpClient = new DefaultHttpClient(httpParameters);
				response = httpClient.execute(httpGet);
				if (response.getStatusLine().getStatusCode() == 200) {
					String hostInfo = EntityUtils.toString(response.getEntity());
					SystemTools.userDebugLog("hostInfo from server: "
							+ hostInfo);
					try {
						// A body longer than 100 characters is treated as a redirect page rather
						// than a JSON list, and it clears the address.
						if (hostInfo.length() > 100) {  //server redirect to hostInfo
							SystemTools.DebugLog("***redirect****");
							host = null;
							port = 0;
						} else {
							JSONArray jsonArray = new JSONArray(hostInfo);
							// Races TCP connects to every candidate. An empty result splits into
							// one element, which clears host and port.
							SelectNearestService mSelectNearestService = new SelectNearestService(
									jsonArray);
							String[] ipSplit = mSelectNearestService
									.getNearestIp().split(":");
							if (ipSplit.length == 2) {
								host = ipSplit[0];
								port = Integer.parseInt(ipSplit[1]);
							} else {
								host = null;
								port = 0;
								SystemTools
										.DebugLog("getNearestIP errpr : ip = null:0");
							}
							SystemTools.userDebugLog("ws location = " + host
									+ ":" + port);

							// Only a usable address is written to the cache, so a failed lookup
							// never replaces a good cached entry.
							if (isUseCacheIp && (host != null && port != 0)) {
								fc.update(host + ":" + port);
							} else {
								SystemTools.userDebugLog("Get error host and port");
							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// On a non-200 status or an I/O failure, host and port keep whatever values
					// they already had.
					SystemTools.DebugLog("error:"
							+ response.getStatusLine().getStatusCode());
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				if (httpClient != null) {
					// Releases the client's connections whatever the outcome.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
	}
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSecretKey(String key) {
		this.secretKey = key;
	}

	public void setSim(int sim) {
		this.sim = sim;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Relays a publish outcome to an optional MessageResult; topic holds only an operation name
	 * used in log lines.
	 */
	public class PublishMessageCallback implements Callback<Message> {
		String topic;
		MessageResult msgResult;
		PublishMessageCallback(MessageResult msgResult, String topic) {
			this.msgResult = msgResult;
			this.topic = topic;
		}

		@Override
		public void onFailure(Throwable error) {
			SystemTools.DebugLog("publish " + topic +" failed, error:" + error.getMessage());
			try {
				// msgResult may be null, in which case the outcome is only logged.
				if (msgResult != null) {
					msgResult.sendError("Sending Error:" + error.getMessage());
				}
			} catch (RemoteException e1) {
				SystemTools.DebugLog(e1.getMessage());
			}
		}

		@Override
		public void onSuccess(Message message) {
			SystemTools.DebugLog("publish " + topic + " success");
			try {
				// If the reply is not a PubAckMessage, the cast throws, the generic catch logs it,
				// and no success is reported.
				PubAckMessage pm = (PubAckMessage) message;
				if (msgResult != null) {
					msgResult.sendSuccess(pm.getMessageID());
				}
			} catch (RemoteException e) {
				SystemTools.DebugLog(e.getMessage());
			} catch (Exception e) {
				SystemTools.DebugLog(e.getMessage());
			}
		}

	}
}
