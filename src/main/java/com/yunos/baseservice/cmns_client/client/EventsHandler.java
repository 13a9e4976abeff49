/*
 * Drives the client's connection lifecycle: connecting, retrying, reacting to screen and login
 * changes, and probing whether the link is alive. startToConnect checks the LoginStatus flags and
 * launches a ConnectThread. That thread applies a test_ip override from application metadata,
 * authenticates through UserAuthen and hands the resulting parameters to MqttClient. State is
 * shared through static LoginStatus fields such as isConnected, connectingNow, failedCount and
 * screenFlag. The Timer-based inner tasks call back into startToConnect, sendPingReq and
 * closeMqttClient on their own timer threads.
 */
package com.yunos.baseservice.cmns_client.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yunos.baseservice.cmns_client.config.Config;
import com.yunos.baseservice.cmns_client.heartbeat.HeartBeatAlgorithm;
import com.yunos.baseservice.cmns_client.utils.NetworkType;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsHandler {

	private MqttClient mMqttClient = null;
	private Context mContext = null;
	/**
	 * 1 means unlocked and 0 means locked. The screen tasks compare this with
	 * LoginStatus.screenFlag, the state last reported to the server.
	 */
	private int currentScreen = 1;// the current screen status
	private JSONObject mqttObj = null;// MQTT input param;
	private Timer LockedTimer = null;// timer for locked screen
	private Timer unLockedTimer = null;// timer for unlocked screen;
	private Timer retryTimer = null;// timer for retry
	private ConnectThread startThead = null;// thread to connect
	private HeartBeatAlgorithm mHeartBeat = null;// HertBeat
	private Random randTime = new Random();// generate the random retry delay, 30 to 60 seconds
	private UserAuthen mAuth;

	public EventsHandler(Context context) {
		// The heartbeat table is built here and handed to the client later, in createMqttClient.
		mHeartBeat = new HeartBeatAlgorithm(initHeartBeat());
		mMqttClient = new MqttClient(context);
		mAuth = new UserAuthen();
		mContext = context;
	}

	/**
	 * authenticate to get some params, such as mqtt-hostname if there are
	 * params to use
	 */
	private void createConnect() {
		SystemTools.userDebugLog("!!!createConnect is startting!!!");

		String uuid = SystemTools.getCloudUUID();
		String imei = SystemTools.getOpenUdid(mContext);

		mAuth.setUuid(uuid); // UUID
        mAuth.setImei(imei); // IMEI
		SystemTools.DebugLog("uuid is = " + uuid + ",imei is = " + imei);
		// Each failure path clears connectingNow, so a later startToConnect is not refused, and
		// sends the same connected broadcast.
		if(!mAuth.authenticate())//检测是否可以得到mqtt的鉴权参数
		{
		  SystemTools.DebugLog("authenticate failed, reason : all is null");
		  LoginStatus.connectingNow = false;
		  mMqttClient.sendConnectedBroadcast(20000);
		  return;
		}
		mqttObj = mAuth.getAuthInfo(mContext);
		if (null == mqttObj) {
			SystemTools.DebugLog("sorry auth failed");
			LoginStatus.connectingNow = false;
			mMqttClient.sendConnectedBroadcast(20000);
			return;
		}

		try {
			// The client id is added to the auth parameters before they reach MqttClient. A
			// JSONException is only printed, and the connect continues without the id.
			mqttObj.put("clientId", mAuth.generateClientId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		createMqttClient(mqttObj);
	}

	/**
	 * check the network,and set some params(such as ip,hostname... )
	 * 
	 * @param obj
	 */
	private void createMqttClient(JSONObject obj) {
		String mAPN = NetworkType.getActiveNetworkType(mContext);
		String netType = SystemTools.getNetworkOperator(mContext);

		mMqttClient.setAuth(obj);
		mMqttClient.setHeartBeat(mHeartBeat);
		mMqttClient.setHostInfo();
		mMqttClient.setNetworkType(mAPN);
		mMqttClient.setEventsHandler(this);
		// set sim card from the network operator, 0 if it cannot be parsed
		try {
			mMqttClient.setSim(Integer.parseInt(netType));
		} catch (Exception e) {
			mMqttClient.setSim(0);
		}
		// Without a network, the flags are reset as on the failure paths in createConnect, and
		// connectInit is not called.
		if (!SystemTools.isNetworkAvailable(mContext)) {
			SystemTools.DebugLog("error: network is not available,connect is fail");
			LoginStatus.isConnected = false;
			LoginStatus.connectingNow = false;
			mMqttClient.sendConnectedBroadcast(20000);
		} else
			mMqttClient.connectInit();
		
	}

	/**
	 * get MetaData from Application
	 */
	private void readMetaDataFromApplication() {
		try {
			String testIp = null;
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);

			if (appInfo.metaData != null) {
				testIp = appInfo.metaData.getString("test_ip");
			}
			SystemTools.DebugLog("test ip is:" + testIp);
			// Only a non-empty test_ip replaces Config.HostName; otherwise the configured host
			// stays.
			if (testIp != null && !"".equals(testIp))
				Config.HostName = testIp;

		} catch (PackageManager.NameNotFoundException e) {
			SystemTools.userDebugLog("NameNotFoundException:" + e);
		}
	}
	/**
	 * clear Cache
	 */
	public void clearSessionCache() {
		mAuth.clearSessionCache();
	}
	/**
	 * clear Cache
	 */
	public void clearTokenCache() {
		mAuth.clearTokenCache();
	}
	/**
	 * if client is not null , close
	 */
	public void closeMqttClient() {
		SystemTools.DebugLog("close Mqtt Client");
		// Exceptions from close are swallowed, so a broken connection does not stop the caller.
		if (LoginStatus.connection != null) {
			try {
				LoginStatus.connection.close();
			} catch (Exception e) {

			}
		}
	}
	/**
	 * if client is not null , disconnect
	 */
	public void disconnectClient() {
		SystemTools.DebugLog("disconnect Mqtt Client");
		if (LoginStatus.connection != null) {
			try {
				LoginStatus.connection.disconnect();
			} catch (Exception e) {

			}
		}
	}

	public UserAuthen getmAuth() {
		return mAuth;
	}
	/**
	 * getmMqttClient
	 */
	public MqttClient getmMqttClient() {
		return mMqttClient;
	}

	/**
	 * default configure of HeartBeat params
	 * 
	 * @return JSONObject
	 */
	public JSONObject initHeartBeat() {
		// Keys are network type names, each with one number; the object is passed to
		// HeartBeatAlgorithm in the constructor.
		JSONObject object = new JSONObject();
		try {
			object.put("wifi", 900);
			object.put("lte", 540);
			object.put("hspa", 540);
			object.put("edge", 300);
			object.put("evdo", 540);
			object.put("cdma", 300);
			object.put("ethernet", 600);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	/**
	 * set pushSwitch on/off
	 * @param flag
	 */
	public void pushSwitch(boolean flag) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("isAcceptedMsg", flag ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The switch is sent only while connected; otherwise it is dropped, not queued.
		if (mMqttClient != null && LoginStatus.isConnected) {
			mMqttClient.sendUserInfo(obj, false);
		}
	}
	/**
	 * restart phone alarm which ping-pang with server;
	 */
	public void restartAlarm() {
		SystemTools.DebugLog("restart alarm");
		// After a new login, the user info is resent before the alarm restarts with the client's
		// keepalive.
		if (LoginStatus.newUserLogin) {
			mMqttClient.sendUserInfo(mMqttClient.getUserInfo(), true);
		}
		SystemTools.startPushAlarm(mContext, mMqttClient.getKeepalive());
	}
	/**
	 *  be used notice server ,do retry
	 */
	public void retry() {
		// Example: failures 1 to 5 each schedule a RetryTask after 30 + nextInt(31) seconds, which
		// is 30 to 60 s. The sixth failure resets the count to 0, clears the WS ip cache and
		// broadcasts instead of retrying.
		LoginStatus.failedCount++;
		SystemTools.DebugLog("do retrying! count = " + LoginStatus.failedCount);

		if (LoginStatus.failedCount < 6) {
			// Cancelling the previous timer keeps at most one retry pending.
			if (retryTimer != null) {
				retryTimer.cancel();
			}
			retryTimer = new Timer();
			retryTimer.schedule(new RetryTask(), (30 + randTime.nextInt(31)) * 1000);
		}

		// 失败未超过6次再次连接，达到6次清除WsIp缓存
		if (LoginStatus.failedCount == 6) {
			SystemTools.DebugLog("failedCount = " + LoginStatus.failedCount
					+ ", clearWSIpCache.");
			LoginStatus.failedCount = 0;
			LoginStatus.isConnecting = false;
			mAuth.clearWsIpCache();
			mMqttClient.sendConnectedBroadcast(1);
		}
	}
	
	public void screenLocked() {
		SystemTools.DebugLog("Look!!!Screen is locked,connection count = "
				+ LoginStatus.connectCount);
		currentScreen = 0;
		LockedTimer = new Timer();

		// Screen changes are debounced. The lock report waits 10 s and is cancelled by an unlock
		// in between; the unlock check waits 30 s and is cancelled by a lock.
		if (unLockedTimer != null) {
			unLockedTimer.cancel();
			unLockedTimer = null;
		}
		LockedTimer.schedule(new ScreenLockedTask(), 10000);
	}

	public void screenUnLocked() {
		SystemTools.DebugLog("Come on !!!!Screen is unlocked");
		unLockedTimer = new Timer();
		currentScreen = 1;
		if (LockedTimer != null) {
			LockedTimer.cancel();
			LockedTimer = null;
		}
		unLockedTimer.schedule(new ScreenUnlockedTask(), 30000);
	}
	/**
	 * use to ping-pang
	 */
	synchronized public void sendPingReq() {
		// The probe timer is armed before the ping goes out. If it fires after 10 s,
		// ProbeTimeoutTask closes the connection.
		LoginStatus.probeTimeOut = new Timer();
		LoginStatus.probeTimeOut.schedule(new ProbeTimeoutTask(), 10000);
		mMqttClient.sendPingReq();
		SystemTools.DebugLog("send ping request");
	}
	
	synchronized public void startToConnect() {
		SystemTools.DebugLog("LoginStatus.isConnected = "
				+ LoginStatus.isConnected + ",LoginStatus.connectingNow = "
				+ LoginStatus.connectingNow);
		// connectingNow is set inside this synchronized method before the thread starts. A second
		// call from a timer or the receiver therefore returns at this check instead of starting a
		// parallel connect.
		if (!LoginStatus.isConnected && !LoginStatus.connectingNow) {
			LoginStatus.connectingNow = true;// 马上将连接状态置为连接中
			if (!SystemTools.isNetworkAvailable(mContext)) {
				SystemTools.DebugLog("Network is not available,return......");
				LoginStatus.connectingNow = false;
				mMqttClient.sendConnectedBroadcast(20000);
			} else {
				// Any earlier connect thread is interrupted and dropped before a fresh one starts.
				if (startThead != null) {
					startThead.interrupt();
					startThead = null;
				}
				mqttObj = new JSONObject();
				startThead = new ConnectThread();
				startThead.start();
			}

		} else {
			SystemTools
					.DebugLog("You hava already connected or connecting now ,return......");
		}
	}

	public void stopRetry() {
		if (retryTimer != null) {
			SystemTools.DebugLog("!!!!stop retry!!!!");
			retryTimer.cancel();
			retryTimer = null;
		}
	}

	public void toDeleteUser() {
		// The local token and properties are reset first; the delete message is sent only while
		// connected.
		clearTokenCache();
		mAuth.initPropertype();
		if (mMqttClient != null) {
			if (LoginStatus.isConnected) {
				SystemTools.DebugLog("start to send deleteUser info");
				mMqttClient.sendUserDelete();
			} else {
				SystemTools.DebugLog("delete user failed , connected is "
						+ LoginStatus.isConnected);
			}
		}
	}

	public void userLogin() {
		SystemTools.DebugLog("user login , isConnected == "
				+ LoginStatus.isConnected);
		if (LoginStatus.isLogin) {
			SystemTools.DebugLog("Hey! You have already logined");
			return;
		}

		// When a connection already exists, it is dropped with the token cleared, and this call
		// returns without starting a new connect.
		if (LoginStatus.isConnected) {
			SystemTools.DebugLog("Sorry, I will kill another connection!");
			clearTokenCache();
			SystemTools.DebugLog("disconnectClient when userLogin");
			disconnectClient();
			return;
		}

		startToConnect();
	}

	public void userLogout() {
		SystemTools.DebugLog("Aliyun account is deleted");
		// The flags are reset first. The delete message then goes out while the connection is
		// still up, and only afterwards is the client disconnected.
		LoginStatus.isLogin = false;
		LoginStatus.connectType = 0;
		LoginStatus.newUserLogin = true;
		toDeleteUser();
		LoginStatus.AccountToken = "";
		SystemTools.DebugLog("disconnectClient when userLogout");
		disconnectClient();
	}

	class RetryTask extends TimerTask {
		public void run() {
			SystemTools.DebugLog("Start to retry,startToConnect when retry");
			startToConnect();
		}

	}

	class ScreenLockedTask extends TimerTask {
		public void run() {
			SystemTools.DebugLog("ready to send locked message");
			// Nothing is sent if the server already has this screen state, if the client is not
			// connected, or if there is no client. Otherwise screenFlag becomes 0 and a pong
			// reports the lock.
			if (currentScreen == LoginStatus.screenFlag) {
				SystemTools
						.DebugLog("Don't send .because the same status with serve,sreenFlag = "
								+ LoginStatus.screenFlag);
			} else if (!LoginStatus.isConnected) {
				SystemTools.DebugLog("LoginStatus.isConnected is false,return... ");
			} else if (mMqttClient == null) {
				SystemTools.DebugLog("mqttClint is null,return...");
			}else{
				LoginStatus.screenFlag = 0;
				mMqttClient.sendPong();
				SystemTools.DebugLog("send pong success");
				SystemTools.DebugLog("LoginStatus.screenFlag = "
						+ LoginStatus.screenFlag + ",currentScreen = "
						+ currentScreen);
			}
		}

	}

	class ProbeTimeoutTask extends TimerTask {
		public void run() {
			SystemTools
					.DebugLog("Receive response message time out, start to connect");
			closeMqttClient();
			// The task cancels and clears the shared timer itself, so LoginStatus.probeTimeOut no
			// longer points at a spent timer.
			if (LoginStatus.probeTimeOut != null) {
				LoginStatus.probeTimeOut.cancel();
			}
			LoginStatus.probeTimeOut = null;
		}

	}

	class ScreenUnlockedTask extends TimerTask {

		@Override
		public void run() {
			SystemTools
					.DebugLog("Make Sure Screen Unlocked,ready to send unlocked message");
			// When disconnected, the unlock triggers a reconnect instead of a report. When
			// connected and the state differs, screenFlag becomes 1 and a ping with its timeout is
			// sent.
			if (!LoginStatus.isConnected) {
				SystemTools
						.DebugLog("LoginStatus.isConnected is false,startToConnect when unlocked ... ");
				startToConnect();
			} else if (currentScreen == LoginStatus.screenFlag) {
				SystemTools
						.DebugLog("Don't send .because the same status with serve,screenFlag is "
								+ currentScreen + ",return...");
			} else {
				LoginStatus.screenFlag = 1;
				sendPingReq();
				SystemTools.DebugLog("LoginStatus.screenFlag = "
						+ LoginStatus.screenFlag + ",currentScreen = "
						+ currentScreen);
			}
		}

	}

	private class ConnectThread extends Thread {
		@Override
		public void run() {
			SystemTools.DebugLog("StartThead is running ");
			// Metadata is read first, so any test_ip override is already in Config.HostName when
			// createConnect runs.
			readMetaDataFromApplication();
			createConnect();
		}
	}

}
