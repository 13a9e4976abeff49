/*
 * Keeps a registry from aaid strings to authenticator classes, found by scanning a package for
 * AuthAnnotation and filled once on a background thread started by init. startAuth reads the aaid
 * saved in shared preferences, instantiates the matching class through its no-argument
 * constructor, wraps it in an AuthenticatorBridge and starts it against the calling Activity.
 */
package com.alibaba.auth.client.asm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.auth.client.asm.annotation.AuthAnnotation;
import com.alibaba.auth.client.asm.reflection.TypeAnnotationsScanner;
import com.alibaba.auth.client.exception.InitException;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.Tracer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AuthManager {
    public static volatile boolean hasInit;
    public static volatile AuthManager INSTANCE;
    public WeakReference<Context> mContext;
    /**
     * Concurrent map because the background scan writes it while startAuth may read it from
     * another thread; a later class with the same aaid replaces an earlier one.
     */
    public static Map<String, Class> mASMGlobalControllers = new ConcurrentHashMap<>();

    private void checkContext(Context context) {
        if (context instanceof Activity) {
            mContext = new WeakReference<>(context);
        } else {
            throw new InitException("AuthManager::getInstance(context) ---> context must be an Activity Instance!");
        }
    }

    /**
     * hasInit becomes true as soon as the task is queued, not when the scan completes, so
     * startAuth can find an empty registry until process finishes; shutdown lets the queued scan
     * run and then ends the thread.
     */
    public static void init() {
        if (!hasInit) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    process();
                }
            });
            executor.shutdown();
            hasInit = true;
        }
    }

    public static AuthManager getInstance() {
        if (!hasInit) {
            throw new InitException("AuthManager::init Invoke init(context) first!");
        }
        if (INSTANCE == null) {
            synchronized (AuthManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AuthManager();
                }
            }
        }
        return INSTANCE;
    }

    public void startAuth(Context context) {
        checkContext(context);
        // Stays empty if the Activity reference has been cleared, and an empty aaid skips
        // authentication.
        String selectedAaid = "";
        if (mContext.get() != null) {
            selectedAaid = SharePrefHelper.getString(mContext.get(), "aaid", "");
        }
        if (!TextUtils.isEmpty(selectedAaid)) {
            try {
                // Nothing happens when no class is registered for the aaid.
                if (mASMGlobalControllers.size() > 0 && mASMGlobalControllers.get(selectedAaid) != null) {
                    // newInstance needs an accessible no-argument constructor; any failure,
                    // including a failed cast, is logged and swallowed, so the caller gets no
                    // signal.
                    IAuthInterface auth = (IAuthInterface) mASMGlobalControllers.get(selectedAaid).newInstance();
                    AuthenticatorBridge bridge = new AuthenticatorBridge(auth);
                    if (mContext.get() != null) {
                        bridge.startAuthenticator(mContext.get());
                    }
                }
            } catch (InstantiationException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalAccessException e) {
                LogUtils.e(e.getMessage());
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    public static void process() {
        Tracer.FunctionTracer tracer = Tracer.FunctionTracer.enter();
        List<Class> authClazzes = TypeAnnotationsScanner.getTypesWithAnnotation("com.alibaba.auth.client.asm", AuthAnnotation.class);
        tracer.kick();
        collectAmsControllers(authClazzes);
        tracer.kick();
    }

    public static void collectAmsControllers(List<Class> listClass) {
        for (int i = 0; i < listClass.size(); i++) {
            // The annotation is checked again for each class, so any class the scanner returns
            // without AuthAnnotation is skipped.
            if (listClass.get(i).isAnnotationPresent(AuthAnnotation.class)) {
                String aaid = ((AuthAnnotation) listClass.get(i).getAnnotation(AuthAnnotation.class)).aaid();
                mASMGlobalControllers.put(aaid, listClass.get(i));
            }
        }
    }
}
