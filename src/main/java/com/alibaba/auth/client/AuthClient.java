/*
 * Entry point for an authentication client: a static init sets up the global context,
 * configuration and helper subsystems once, and getInstance then hands out a lazily created
 * singleton. Each operation first demands an Activity and reads the stored protocol mode. Only
 * when that mode is MODE_REMOTE does it forward to the registration, authentication or
 * deregistration center and log a statistics event. The "aaid" and "mode" preferences are the
 * shared state that selectAuthenticator and setProtoMode overwrite.
 */
package com.alibaba.auth.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.auth.client.asm.Aaid;
import com.alibaba.auth.client.asm.AuthManager;
import com.alibaba.auth.client.asm.Mode;
import com.alibaba.auth.client.exception.InitException;
import com.alibaba.auth.client.operation.AuthCenter;
import com.alibaba.auth.client.operation.DeRegCenter;
import com.alibaba.auth.client.operation.IAuthCallback;
import com.alibaba.auth.client.operation.IAuthExtCallback;
import com.alibaba.auth.client.operation.OpUtils;
import com.alibaba.auth.client.operation.RegCenter;
import com.alibaba.auth.client.statistics.StatisticsTool;
import com.alibaba.auth.client.util.Identity;
import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.crypto.AuthCore;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.Tracer;
import com.alibaba.auth.core.util.UmidTokenBuilder;

import java.lang.ref.WeakReference;

public class AuthClient {
    public final String TAG = "AuthClient";
    /**
     * Built under the class lock with a second null check, so concurrent getInstance calls create
     * one instance; volatile publishes it to other threads.
     */
    public static volatile AuthClient INSTANCE;
    /**
     * Set at the end of _init; getInstance throws while it is false.
     */
    public static volatile boolean hasInit = false;
    /**
     * Weak so the client does not keep a finished Activity alive; operations skip their work once
     * it has been cleared.
     */
    public WeakReference<Context> mContext;

    /**
     * Throws InitException when OpUtils reports no security settings.
     */
    public AuthClient() {
        if (!OpUtils.hasSecurityGuardSetting()) {
            throw new InitException("AuthClient::init please initialize auth_code & appkey & url(s) first!");
        }
    }

    /**
     * Any Context that is not an Activity, including an Application, throws before any work
     * begins.
     */
    private void checkContext(Context context) {
        if (context instanceof Activity) {
            mContext = new WeakReference<>(context);
        } else {
            throw new InitException("AuthClient::getInstance(context) ---> context must be an Activity Instance!");
        }
    }

    /**
     * Runs only while hasInit is false, so a later call with other arguments leaves the first
     * configuration in place.
     */
    public static void _init(Application app, String authCode, String appKey, String authReqUrl,String authRspUrl) {
        if (!hasInit) {
            LogUtils.enable(false);
            AppGlobal.init(app);
            Tracer.FunctionTracer tracer = Tracer.FunctionTracer.enter();
            tracer.kick();
            Identity.readConfig(app);
            tracer.kick();
            // Overwrites any aaid or mode saved earlier by selectAuthenticator or setProtoMode
            // with these defaults.
            SharePrefHelper.putString(app, "aaid", Aaid.AAID_FINGER_PRINT);
            SharePrefHelper.putInt(app, "mode", Mode.MODE_REMOTE);
            tracer.kick();
            AuthManager.init();
            tracer.kick();
            UmidTokenBuilder.instance().build(app);
            // Code and key are applied only as a pair: if either is empty, neither is set.
            if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(appKey)) {
                OpUtils.mAuthConf.setAuthCode(authCode);
                OpUtils.mAuthConf.setAppKey(appKey);
            }
            // The same pairing rule applies to the two URLs; the shorter init overloads pass null,
            // so nothing is set here.
            if(!TextUtils.isEmpty(authReqUrl) && !TextUtils.isEmpty(authRspUrl)) {
                OpUtils.mAuthConf.setAuthRequest(authReqUrl);
                OpUtils.mAuthConf.setAuthResponse(authRspUrl);
            }
            StatisticsTool.init(false);
            AuthCore.init();
            // Set last, so an exception in any earlier step leaves hasInit false and a later init
            // runs every step again.
            hasInit = true;
        }
    }

    // init AuthClient, must be called before getInstance()
    public static void init(Application app) {
        _init(app, null, null, null, null);
    }

    public static void init(Application app, String authCode, String appKey) {
        _init(app, authCode, appKey, null,null);
    }

    public static void init(Application app, String authCode, String appKey, String authReqUrl, String authRspUrl) {
        _init(app, authCode, appKey, authReqUrl,authRspUrl);
    }

    // get a single instance for AuthClient
    public static AuthClient getInstance() {
        if (!hasInit) {
            throw new InitException("AuthClient::init Invoke init(context) first!");
        }
        if (INSTANCE == null) {
            synchronized (AuthClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AuthClient();
                }
            }
        }
        return INSTANCE;
    }

    //begin reg
    public void register(Context context, String transactionId, IAuthCallback callback) {
        checkContext(context);
        // An empty transaction id is only logged, and this method does not call the callback.
        if (TextUtils.isEmpty(transactionId)) {
            LogUtils.d(TAG, "username empty !");
        } else {
            // MODE_REMOTE is the default when nothing is stored; any other mode makes the call do
            // nothing.
            int protoMode = SharePrefHelper.getInt(AppGlobal.getContext(), "mode", Mode.MODE_REMOTE);
            if (mContext.get() != null && protoMode == Mode.MODE_REMOTE) {
                RegCenter.getInstance().getRegRequest(mContext.get(), transactionId, callback);
                StatisticsTool.onEvent("auth_reg");
            }
        }
    }

    //begin auth
    public void auth(Context context, IAuthExtCallback callback) {
        checkContext(context);
        int protoMode = SharePrefHelper.getInt(AppGlobal.getContext(), "mode", Mode.MODE_REMOTE);
        if (mContext.get() != null && protoMode == Mode.MODE_REMOTE) {
            AuthCenter.getInstance().getAuthRequest(mContext.get(), callback);
            StatisticsTool.onEvent("auth_auth");
        }
    }

    //begin auth with transaction content
    public void auth(Context context, String content, IAuthExtCallback callback) {
        checkContext(context);
        int protoMode = SharePrefHelper.getInt(AppGlobal.getContext(), "mode", Mode.MODE_REMOTE);
        if (mContext.get() != null && protoMode == Mode.MODE_REMOTE) {
            // Passes the content on to the center and records a statistics event separate from
            // plain auth.
            AuthCenter.getInstance().getAuthRequest(mContext.get(), callback, content);
            StatisticsTool.onEvent("auth_transaction");
        }
    }

    //begin dereg
    public void unRegister(Context context, IAuthCallback callback) {
        checkContext(context);
        int protoMode = SharePrefHelper.getInt(AppGlobal.getContext(), "mode", Mode.MODE_REMOTE);
        if (mContext.get() != null && protoMode == Mode.MODE_REMOTE) {
            DeRegCenter.getInstance().getDeRegRequest(mContext.get(), callback);
            StatisticsTool.onEvent("auth_dereg");

        }
    }

    public boolean supportsFingerprintAuth() {
        return AppUtils.supportsFingerprintAuth();
    }

    /**
     * The saved value is what AuthManager.startAuth reads to choose a controller class.
     */
    public void selectAuthenticator(String aaid) {
        SharePrefHelper.putString(AppGlobal.getContext(), "aaid", aaid);
    }

    /**
     * Only MODE_REMOTE lets register, auth and unRegister proceed; other values turn them into
     * no-ops.
     */
    public void setProtoMode(int mode) {
        SharePrefHelper.putInt(AppGlobal.getContext(), "mode", mode);
    }
}
