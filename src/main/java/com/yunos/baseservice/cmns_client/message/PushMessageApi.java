/*
 * Turns intent descriptions serialized as JSON strings into Android intents and acts on them:
 * sending broadcasts, starting activities, posting or cancelling notifications, and cloud-app
 * commands. `createIntent` is the shared converter, in which each intent field is optional and a
 * missing or malformed one is only logged. Every notification uses the same id `NID` and is told
 * apart by its string tag, so posting and cancelling must use the same cKey. Broadcasts are sent
 * with the RECEIVE permission, limiting delivery to receivers that hold it.
 */
package com.yunos.baseservice.cmns_client.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;

import com.yunos.baseservice.cmns_client.utils.SystemTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageApi {
	private static final String TAG = "cmns_client_sdk";
	private static final String CLOUDAPP_PUSH_NOTIFICATION = "com.aliyun.intent.CLOUDAPP_PUSH_NOTIFICATION";
	private Context context;
	private int NID = 825;

	public PushMessageApi(Context context) {
		super();
		this.context = context;
	}

	/**
	 * `flag` true marks a package-targeted broadcast: the action is taken from "package", the data
	 * URI is skipped and a "broadcast_type" extra is added. "category" must be a JSON array of
	 * strings and "component" an object with "package" and "class"; other shapes are ignored.
	 * Extras travel as a single "payload" string, not as individual keys.
	 */
	private Intent createIntent(JSONObject intentJson, boolean flag) {
		Intent intent = new Intent();
		try {
			if (flag) {
				intent.setAction(intentJson.getString("package"));
			} else {
				intent.setAction(intentJson.getString("action"));
			}
		} catch (Exception e) {
			Log.i(TAG, "No action for the intent," + e);
		}
		if (!flag) {
			try {
				intent.setData(Uri.parse(intentJson.getString("data")));
			} catch (Exception e) {
				Log.i(TAG, "intent json not data or data format is uri," + e);
			}
		}
		try {
			JSONArray categories = intentJson.getJSONArray("category");
			for (int i = 0; i < categories.length(); ++i) {
				intent.addCategory(categories.getString(i));
			}
		} catch (Exception e) {
			Log.i(TAG, "Intent json no category or category not array of string," + e);
		}
		try {
			intent.setType(intentJson.getString("type"));
		} catch (Exception e) {
			Log.i(TAG, "Intent json no type," + e);
		}
		try {
			JSONObject componentObj = intentJson.getJSONObject("component");
			String packageName = componentObj.getString("package");
			String className = componentObj.getString("class");
			intent.setComponent(new ComponentName(packageName, className));
		} catch (Exception e) {
			Log.i(TAG, "Intent json no component name or error component name," + e);
		}
		try {
			JSONObject extrasJson = intentJson.getJSONObject("extras");
			if (flag) {
				intent.putExtra("broadcast_type", "notify");
			}
			intent.putExtra("payload", extrasJson.toString());
		} catch (Exception e) {
			Log.i(TAG, "Intent json no category or category not array of string," + e);
		}
		try {
			intent.setPackage(intentJson.getString("package"));
		} catch (Exception e) {
			Log.i(TAG, "Intent json no package," + e);
		}
		return intent;
	}

	/**
	 * Returns null when the package is unknown or its icon is not a `BitmapDrawable`, because the
	 * failed cast is caught here.
	 */
	private Bitmap getPackageIcon(String packageName) {
		Log.d(TAG, "getPackageIcon = " + packageName);
		BitmapDrawable icon = null;
		try {
			PackageManager pm = context.getPackageManager();
			icon = (BitmapDrawable) pm.getApplicationIcon(packageName);
			return icon.getBitmap();
		} catch (Exception e) {
			Log.w(TAG, "getPackageIcon fail, " + e);
			return null;
		}
	}

	public void popup(String title, String content) {
	}

	/**
	 * Cancels by the tag and id pair that `sendNotification` uses, so only the notification posted
	 * with the same cKey is removed.
	 */
	public void cancelNotification(String cKey) {
		NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mManager.cancel(cKey, NID);
		Log.d(TAG, "Cancled notification " + cKey);
	}

	public void openCloudApp(String uuid, String loadData) {
		Log.d(TAG, "openCloudApp uuid:" + uuid + ", loadData:" + loadData);
		Intent intent = new Intent(CLOUDAPP_PUSH_NOTIFICATION);
		intent.putExtra("uuid", uuid);
		intent.putExtra("command", "LAUNCH");
		intent.putExtra("loadData", loadData);
		context.sendBroadcast(intent, "com.yunos.baseservice.cmns_clientsdk.RECEIVE");
		Log.d(TAG, "openCloudApp ----");
	}

	/**
	 * Returns "ok" or "error:" plus the exception. `FLAG_ACTIVITY_NEW_TASK` is required because
	 * the context starting the activity may not be an activity.
	 */
	public String openNativeApp(String intentStr) {
		try {
			JSONObject intentJson = new JSONObject(intentStr);
			Intent intent = createIntent(intentJson, false);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Log.d(TAG, "openNativeApp with intent:" + intent);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.i(TAG, "activity not find");
				return "error:" + e;
			}
			return "ok";
		} catch (Exception e) {
			Log.e(TAG, "openNativeApp error, " + e);
			return "error:" + e;
		}
	}

	public void replaceScreen(String target, String uuid) {
		Log.d(TAG, "replaceScreen screenid:" + target + ", uuid:" + uuid);
		Intent intent = new Intent(CLOUDAPP_PUSH_NOTIFICATION);
		intent.putExtra("uuid", uuid);
		intent.putExtra("command", "REPLACE_SCREEN");
		intent.putExtra("target", target);
		context.sendBroadcast(intent, "com.yunos.baseservice.cmns_clientsdk.RECEIVE");
	}

	public void sendBroadcast(String intentStr, boolean flag) {
		try {
			JSONObject intentJson = new JSONObject(intentStr);
			Intent intent = createIntent(intentJson, flag);
			Log.d(TAG, "sendBroadcast with intent:" + intent);
			context.sendBroadcast(intent, "com.yunos.baseservice.cmns_clientsdk.RECEIVE");
		} catch (Exception e) {
			Log.e(TAG, "sendBroadcast error, " + e);
		}
	}

	/**
	 * Posts or replaces the notification tagged cKey. `FLAG_AUTO_CANCEL` is always set, and
	 * `FLAG_NO_CLEAR` is added if the intent JSON's "flag" array contains it. The tap action
	 * follows "target" (activity, broadcast or service); a missing target or invalid JSON leaves
	 * the notification without a tap action or package.
	 */
	public void sendNotification(String cKey, String theTitle, String theContent, String packageIcon, String intentStr) {
		int mNotificationFlag = 0;
		try {
			String packageName = null;
			Bitmap theIcon = null;
			Log.d(TAG, "sendNotification: tag = " + cKey + " title = " + theTitle + " message = " + theContent
					+ " iconPath = " + packageIcon + " pendingIntent = " + intentStr);
			Notification.Builder mBuilder = new Notification.Builder(context);
			mBuilder.setContentTitle(theTitle).setContentText(theContent);
			int smallIcon = SystemTools.getResourseIdByName(context.getPackageName(), "drawable", "tv_ic_notification");
			mBuilder.setSmallIcon(smallIcon);
			mBuilder.setWhen(System.currentTimeMillis());
			mNotificationFlag = Notification.FLAG_AUTO_CANCEL;
			PendingIntent pendingIntent = null;
			try {
				JSONObject notificationIntent = new JSONObject(intentStr);
				try {
					JSONArray flags = (JSONArray) notificationIntent.get("flag");
					for (int i = 0; i < flags.length(); i++) {
						if (flags.getString(i).equals("FLAG_NO_CLEAR")) {
							mNotificationFlag = mNotificationFlag | Notification.FLAG_NO_CLEAR;
						}
					}
				} catch (JSONException e) {
				}
				String target = notificationIntent.getString("target");
				Intent intent = createIntent(notificationIntent, false);
				packageName = intent.getPackage();
				Log.d(TAG, "pkg = " + packageName);
				// Hashing the tag gives each cKey its own PendingIntent slot, and
				// `FLAG_UPDATE_CURRENT` refreshes the extras when the same cKey is posted again.
				int requestCode = cKey != null ? cKey.hashCode() : NID;
				if (target.equals("activity")) {
					pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				} else if (target.equals("broadcast")) {
					pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				} else if (target.equals("service")) {
					pendingIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
			} catch (JSONException e) {
			}
			// Large icon fallback order: the decoded file path, then the target package's app
			// icon, then the bundled "tv_ic_large" drawable.
			if (packageIcon != null) {
				theIcon = BitmapFactory.decodeFile(packageIcon);
				if (theIcon != null) {
					mBuilder.setLargeIcon(theIcon);
				}
			}
			if (theIcon == null && packageName != null) {
				theIcon = getPackageIcon(packageName);
				if (theIcon != null) {
					mBuilder.setLargeIcon(theIcon);
				}
			}
			if (theIcon == null) {
				theIcon = BitmapFactory.decodeResource(context.getResources(), SystemTools.getResourseIdByName(
						context.getPackageName(), "drawable", "tv_ic_large"));
				mBuilder.setLargeIcon(theIcon);
			}
			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.build();
			// The flags are OR'd in after `build()`, so the ones the builder already set are kept.
			notification.flags = notification.flags | mNotificationFlag;
			int defaultFlag = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
			notification.defaults = notification.defaults | defaultFlag;
			NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mManager.notify(cKey, NID, notification);
		} catch (Exception e) {
			Log.d(TAG, "sendNotification error, ", e);
		}
	}

}
