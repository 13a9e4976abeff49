/*
 * Supplies a device token from the security component, held in a process-wide singleton. build
 * returns the cached token at once and, while the token's length is not 32, starts asynchronous
 * initialisation whose callback replaces the token. It also starts a background thread that reads
 * a token directly if the callback has not run yet. The callback sets inited, which stops the
 * thread from overwriting its result, so later calls to build see whichever value won.
 */
package com.alibaba.auth.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.alibaba.wireless.security.open.umid.IUMIDInitListenerEx;

import java.util.concurrent.atomic.AtomicBoolean;

public class UmidTokenBuilder {
    public static final String DEFAULT_UMID_TOKEN = "000000000000000000000000";
    public static final String TAG = "UmidTokenBuilder";
    public static final int STANDARD_UMID_TOKEN_LENGTH = 32;
    /**
     * Volatile together with the lock in instance() gives double-checked creation, so concurrent
     * first calls share one object.
     */
    public static volatile UmidTokenBuilder instance = null;

    /**
     * Volatile so a token written by the callback or the worker thread is seen by build on the
     * calling thread; the default's length is not 32, so the first build with a context always
     * contacts the component.
     */
    public volatile String umidToken = DEFAULT_UMID_TOKEN;

    public static UmidTokenBuilder instance() {
        if (instance == null) {
            synchronized (UmidTokenBuilder.class) {
                if (instance == null) {
                    instance = new UmidTokenBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Set true once the init callback runs, whatever its result; the worker thread checks it
     * before and after fetching, so it does not replace the token once the callback has run.
     */
    public AtomicBoolean inited = new AtomicBoolean(false);

    /**
     * Returns immediately with the current token, so the first call usually gets the default and a
     * later call the fetched value. A null context or a 32-character token skips all work, and
     * null is returned only when initUMID throws.
     */
    public String build(final Context context) {
        if (context != null && !TextUtils.isEmpty(umidToken)) {
            LogUtils.d("dev.user zzzzzzz ", "umidToken.length() :" + umidToken.length());
            if (umidToken.length() != STANDARD_UMID_TOKEN_LENGTH) {
                IUMIDComponent umidComp = null;
                try {
                    umidComp = SecurityGuardManager.getInstance(context).getUMIDComp();
                } catch (SecException e) {
                    e.printStackTrace();
                }
                if (umidComp != null) {
                    final IUMIDComponent finalUmidComponent = umidComp;
                    try {
                        umidComp.initUMID(0, new IUMIDInitListenerEx() {
                            @Override
                            public void onUMIDInitFinishedEx(String s, int i) {
                                synchronized (UmidTokenBuilder.this) {
                                    inited.compareAndSet(false, true);
                                }
                                // 200 means the UMID initialization succeeded
                                if (i == 200) {
                                    if (!TextUtils.isEmpty(s)) {
                                        umidToken = s;
                                    }
                                } else {
                                    // On failure codes the token is read directly instead, but
                                    // only if it is still not a full 32-character value.
                                    if (umidToken.length() != STANDARD_UMID_TOKEN_LENGTH) {
                                        String sedUmid = null;
                                        try {
                                            sedUmid = finalUmidComponent.getSecurityToken(0);
                                        } catch (SecException e) {
                                            e.printStackTrace();
                                        }
                                        if (!TextUtils.isEmpty(sedUmid)) {
                                            umidToken = sedUmid;
                                        }
                                    }
                                }
                            }
                        });
                    } catch (SecException e) {
                        LogUtils.e(TAG, "umidComponent.registerInitListener Error: " + e.getErrorCode());
                        return null;
                    }
                }
                // Checked right after initUMID; if the callback has already run, no thread is
                // started.
                if (!inited.get()) {
                    try {
                        final IUMIDComponent finalUmidComponent = umidComp;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!inited.get()) {
                                    String sedUmid = null;
                                    try {
                                        sedUmid = finalUmidComponent.getSecurityToken();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    synchronized (UmidTokenBuilder.this) {
                                        if (!inited.get() && !TextUtils.isEmpty(sedUmid)) {
                                            umidToken = sedUmid;
                                        }
                                    }
                                }
                            }
                        };
                        new Thread(runnable).start();
                    } catch (Throwable e) {
                    }
                }
            }

        }
        LogUtils.d(TAG, "umid :" + umidToken);
        return umidToken;
    }
}
