/*
 * Android service that, when created, uses a system version property to choose between two setups:
 * installing a local EventsHandler with the app cache directory as LoginStatus.cacheFilePath, or
 * binding to an external service. onBind returns a CmnsBinder and also starts the service, so it
 * keeps running as a started service. registerEvents hooks a CmnsReceiver to screen, connectivity,
 * logout, connect-for-app and push-alarm broadcasts. onDestroy undoes either the receiver or the
 * binding, depending on LoginStatus.isInit.
 */
package com.yunos.baseservice.cmns_client.client;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.yunos.baseservice.cmns_client.sdk.CmnsAndroidClientSDK;
import com.yunos.baseservice.cmns_client.sdk.CmnsClientSDK;
import com.yunos.baseservice.cmns_client.utils.SystemTools;

public class CmnsService extends Service {
 /**
  * the push alarm broadcast action, used to ping-pang
  */
	public static final String pushAlarm = "com.yunos.baseservice.android.pushAlarm";
	private BroadcastReceiver broadcastReceiver = null;
	String yunos_version = null;
	CmnsClientSDK mCmnsService = null;
	/**
	 * Lowest version that onCreate compares the property against.
	 */
	final String YUNOS_SDK_BEGIN_AT = "2.9.0";
	boolean ifYunOSHasSDK = false;
	String uuid = null;
	/**
	 * it listen the state of service,if it's connected or disconnected. 
	 */
	ServiceConnection mServiceConnection = new CmnsServiceConnection(this);
	
	/**
	 * constructor, to init mBinder     
	 */
	public CmnsService() {
		mBinder = new CmnsBinder(this);
	}
	
	/**
	 * Initialize the broadcast and register.
	 */
	final void registerEvents() {
		SystemTools.DebugLog("register events");
		broadcastReceiver = new CmnsReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("com.yunos.tvhelp.USER_LOGOUT");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.yunos.cmns.ConnectForApp");
		filter.addAction(pushAlarm);
		registerReceiver(broadcastReceiver, filter);
	}
	
	/**
	 * compare the versionName
	 * @param preVersionName    
	 * @param nextVersionName   
	 * @return   0: equals.   1: larger.    -1 smaller.   -2: null or empty input
	 */
	public int compareVersion(String preVersionName, String nextVersionName)  
	{
	    int ret = 0;  
	    if (preVersionName == null || nextVersionName == null  
	            || "".equals(preVersionName) || "".equals(nextVersionName))  
	        return -2;  
	    // Parts are split on dots and compared as integers, so "2.10" ranks above "2.9". A part
	    // that is not a number makes Integer.valueOf throw NumberFormatException.
	    String[] va = preVersionName.split("\\.");   
	    String[] vb = nextVersionName.split("\\."); 
	    for (int i = 0; i < va.length; i++)
        {
          if(i<vb.length)
          {
            if(Integer.valueOf(va[i])>Integer.valueOf(vb[i]))
             return 1;
                  else if(Integer.valueOf(va[i])<Integer.valueOf(vb[i]))
                    return -1;
          }
        }
	    // When every shared part matches, the string with more parts is larger: "2.9" against
	    // "2.9.0" gives -1.
	    if(va.length==vb.length)
	    {
	      return ret;
	    }
	    else
	    {
	      if(va.length<vb.length)
	      {
	         return -1;
	      }
	      else
	      {
	        return 1;
	      }
	    }
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		SystemTools.userDebugLog("onBind");
		// Starting the service as well as binding it keeps it running after clients unbind.
		startService(paramIntent);
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		SystemTools.userDebugLog("!!!!!!!!!!BaseService is starting!!!!!!!!!");
		// A missing property yields "--", which is treated as the plain Android case.
		yunos_version = System.getProperty("ro.yunos.version", "--");
		if("--".equals(yunos_version))//非 YunOS
		{
		  LoginStatus.eventsHandler = new EventsHandler(this);
          // The path is set here, before any FileCache is initialized, because FileCache copies it
          // into a static final field only once.
          LoginStatus.cacheFilePath = this.getCacheDir().getAbsolutePath();
          uuid = SystemTools.getOpenUdid(this);
		}else{
		  // Both outcomes of the comparison leave ifYunOSHasSDK false and fetch the same uuid, so
		  // the else branch below runs and installs the local handler.
		  if(compareVersion(yunos_version,YUNOS_SDK_BEGIN_AT)>=0)
          {
		    ifYunOSHasSDK = false;
            uuid = SystemTools.getOpenUdid(this);
          }else
          {
            ifYunOSHasSDK = false;
            uuid = SystemTools.getOpenUdid(this);
          }
		  if(ifYunOSHasSDK)//yunos 中有sdkservice
		  {
		    if(mCmnsService == null){
		      Intent intent = new Intent("com.yunos.CmnsService");
		      bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		    }
		  }else
		  {
	        LoginStatus.eventsHandler = new EventsHandler(this);
	        LoginStatus.cacheFilePath = this.getCacheDir().getAbsolutePath();
		  }
		}
	}
	
	@Override
	public void onDestroy() {
		// isInit decides which setup to undo: the receiver registered by registerEvents, or the
		// connection bound in onCreate.
		if (LoginStatus.isInit) {
			unregisterReceiver(broadcastReceiver);
			LoginStatus.isConnected = false;
		}
		else{		  
		  unbindService(mServiceConnection);
		}
		SystemTools.userDebugLog("destroy service");
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent paramIntent) {
		SystemTools.userDebugLog("onUnbind");
		return super.onUnbind(paramIntent);
	}
	/**
	 * the binder to communicate with client
	 */
	private CmnsAndroidClientSDK.Stub mBinder;
}
