/*
 * Runs a two-step registration exchange with the server as JSON POSTs. getRegRequest saves the
 * account name and fetches a registration request from the configured request URL. If
 * OpUtils.isResultLegal accepts the reply, it caches the reply and starts AuthManager with the
 * caller's context; otherwise it reports an ErrorCode. sendRegResponse posts a body to the
 * configured response URL and maps the server's ErrorCode to success or failure. Both methods
 * share the weakly held context and the callback field, which only getRegRequest sets, so
 * getRegRequest must run first for sendRegResponse to report anything.
 */
package com.alibaba.auth.client.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.auth.client.asm.AuthManager;
import com.alibaba.auth.client.entity.ErrorCode;
import com.alibaba.auth.client.net.HttpUtils;
import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.msg.Operation;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;

/**
 * 注册处理类
 */

public class RegCenter {
    public volatile static RegCenter INSTANCE;
    /**
     * Held weakly so a pending HTTP reply does not keep the context alive; callbacks read it when
     * the reply arrives, stay silent if it was collected, and every new call replaces it.
     */
    public WeakReference<Context> mContext;

    public IAuthCallback iAuthCallback = null;
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Double-checked lazy singleton; the volatile INSTANCE keeps other threads from seeing a
     * half-built object, and the lock is taken only while it is still null.
     */
    public static RegCenter getInstance() {
        if (INSTANCE == null) {
            synchronized (RegCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RegCenter();
                }
            }
        }
        return INSTANCE;
    }

    public void getRegRequest(final Context context, String account, final IAuthCallback iAuthCallback) {
        mContext = new WeakReference<>(context);
        this.iAuthCallback = iAuthCallback;
        SharePrefHelper.putString(AppGlobal.getContext(), "username", account);
        String url = OpUtils.mAuthConf.getAuthRequest();
        // With no request URL configured, the method returns without calling the callback, though
        // the account was already stored.
        if(TextUtils.isEmpty(url)){
            return;
        }
        HttpUtils.Builder httpUtilBuilder = new HttpUtils.Builder()
                .url(url)
                .method(HttpUtils.HTTP_TYPE.POST)
                .addHeader("Content-Type", "Application/json")
                .addHeader("Accept","Application/json")
                .setEntity(OpUtils.getRequestParam(Operation.Reg))
                .addCallBack(new HttpUtils.IHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("getRegRequest :" + response);
                            OpUtils.clear();
                            // Only a legal reply is cached and starts authentication; any other
                            // non-empty reply is parsed as an ErrorCode body and handed to the
                            // callback.
                            if (OpUtils.isResultLegal(response)) {
                                OpUtils.mCacheEntity.setRequest(response);
                                if (mContext.get() != null) {
                                    AuthManager.getInstance().startAuth(mContext.get());
                                }
                            } else {
                                ErrorCode errorCode = new Gson().fromJson(response, ErrorCode.class);
                                if (iAuthCallback != null && mContext.get() != null)
                                    iAuthCallback.onAuthError(mContext.get(), errorCode);
                            }
                        } else {
                            // An empty body counts as a server error, while a transport failure in
                            // onError counts as a network error.
                            if (iAuthCallback != null && mContext.get() != null)
                                iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_SERVER);
                        }
                    }

                    @Override
                    public void onError() {
                        if (iAuthCallback != null && mContext.get() != null)
                            iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_NETWORK);
                    }
                });
        httpUtilBuilder.build().call();
    }

    public void sendRegResponse(Context context, String postBody) {
        mContext = new WeakReference<>(context);

        String url = OpUtils.mAuthConf.getAuthResponse();
        if(TextUtils.isEmpty(url)){
            return;
        }
        // When a callback and live context exist, an empty body is reported as a client response
        // error and no request is made.
        if (TextUtils.isEmpty(postBody) && iAuthCallback != null && mContext.get() != null) {
            iAuthCallback.onAuthError(mContext.get(), ErrorCode.REG_ERROR_CLIENT_RESPONSE_ERROR);
            return;
        }
        HttpUtils.Builder httpUtilBuilder = new HttpUtils.Builder()
                .url(url)
                .method(HttpUtils.HTTP_TYPE.POST)
                .setEntity(postBody)
                .addHeader("Content-Type", "Application/json")
                .addHeader("Accept","Application/json")
                .addCallBack(new HttpUtils.IHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            ErrorCode errorCode = new Gson().fromJson(response, ErrorCode.class);
                            // This reads the iAuthCallback field, so the callback is whatever the
                            // latest getRegRequest stored.
                            if (iAuthCallback != null && mContext.get() != null) {
                                // A non-empty reply is parsed as an ErrorCode; a code equal to
                                // AUTH_SUCCESS's means success, and any other code is passed on as
                                // the error.
                                if (errorCode.getCode() == ErrorCode.AUTH_SUCCESS.getCode())
                                    iAuthCallback.onAuthSuccess(mContext.get());
                                else iAuthCallback.onAuthError(mContext.get(), errorCode);
                            }
                            LogUtils.d("sendRegResponse :" + response);
                        } else {
                            if (iAuthCallback != null && mContext.get() != null)
                                iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_SERVER);
                        }
                    }

                    @Override
                    public void onError() {
                        if (iAuthCallback != null && mContext.get() != null)
                            iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_NETWORK);
                    }
                });
        httpUtilBuilder.build().call();
    }
}
