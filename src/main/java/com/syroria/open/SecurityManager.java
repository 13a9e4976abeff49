/*
 * Holds one process-wide SecurityManager that sets up the app's security services in two stages.
 * init loads an optional native library, starts the security guard SDK, keeps the Application as
 * context and creates the PKIAgent. initProtect then builds the RiskDetector from that stored
 * context. The token and environment queries check mInitProtect first and return an empty, null or
 * zero value with a log line when the second stage has not run. getPKIAgent returns null until
 * init has run.
 */
package com.syroria.open;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.syroria.SAFAException;
import com.syroria.protect.RiskDetector;
import com.syroria.open.pki.PKIAgent;

public class SecurityManager {
    public static final String TAG = "SecurityManager";
    public PKIAgent mPKIAgent;
    public boolean mInit = false;
    /**
     * Volatile so that the unlocked first check in initProtect sees a value another thread set
     * under the lock.
     */
    public volatile boolean mInitProtect = false;
    public static final SecurityManager sInstance = new SecurityManager();
    public Context mContext = null;
    public RiskDetector mProtect;


    public static SecurityManager getInstance() {
        return sInstance;
    }

    public void init(Application application) throws SAFAException {
        // Runs once per process: later calls do nothing, so an Application passed on a later call
        // is ignored.
        if (!mInit) {
            try {
                System.loadLibrary("VirtualKey");
            } catch (UnsatisfiedLinkError e) {
                // 本地库的功能已由 Java 实现
                Log.w(TAG, "VirtualKey not loaded");
            }
            initSecuritySDK(application);
            mContext = application;
            mPKIAgent = new PKIAgent();
            mInit = true;
        }
    }

    public void initProtect() throws SAFAException {
        if (!mInitProtect) {
            synchronized (SecurityManager.class) {
                // Checked again under the class lock so two racing threads create and init the
                // detector only once. mContext comes from init, so it is still null if init has
                // not run.
                if (!mInitProtect) {
                    mProtect = RiskDetector.getInstance();
                    mProtect.init(mContext);
                    mInitProtect = true;
                }
            }
        }
    }

    public static void initSecuritySDK(Application application) {
        IInitializeComponent initializeComponent = SecurityGuardManager.getInitializer();
        // Stays 0 when initialize throws, so an exception is only printed and the failure log
        // below is skipped.
        int result = 0;
        try {
            result = initializeComponent.initialize(application);
        } catch (SecException e) {
            e.printStackTrace();
        }
        if (result != 0) {
            Log.e("error", "init security sdk failure.");
        }
    }

    public PKIAgent getPKIAgent() {
        if (!mInit) {
            Log.e(TAG, "doesn't call init");
            return null;
        }
        return mPKIAgent;
    }

    public String getwToken() throws SAFAException {
        if (!mInitProtect) {
            Log.e(TAG, "remember to call initProtect");
            return "";
        }
        return mProtect.getLegacyToken();
    }

    public String getUmidToken() throws SAFAException {
        if (!mInitProtect) {
            Log.e(TAG, "remember to call initProtect");
            return "";
        }
        return mProtect.getToken();
    }

    public String getDeviceToken() throws SAFAException {
        if (!mInitProtect) {
            Log.e(TAG, "remember to call initProtect");
            return null;
        }
        mProtect.getUnsupportedToken();
        throw null;
    }

    public int checkEnvAndFiles(String... fileNames) throws SAFAException {
        if (!mInitProtect) {
            Log.e(TAG, "remember to call initProtect");
            return 0;
        }
        return mProtect.checkEnv(fileNames);
    }
}
