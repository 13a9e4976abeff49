/*
 * Runs the authentication exchange with the server for a singleton client. getAuthRequest posts a
 * signed request built by OpUtils to the configured auth-request URL. A reply that OpUtils accepts
 * replaces the shared OpUtils cache and is handed to AuthManager.startAuth, while error replies,
 * empty replies and network failures go to the caller's IAuthCallback. sendAuthResponse then
 * either gives the extracted token to an IAuthExtCallback or posts the authenticator's response to
 * the auth-response URL. The two methods share the iAuthCallback and mContext fields, so
 * sendAuthResponse reports to the callback of the latest getAuthRequest call.
 */
package com.alibaba.auth.client.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.auth.client.asm.AuthManager;
import com.alibaba.auth.client.entity.ErrorCode;
import com.alibaba.auth.client.net.HttpUtils;
import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.crypto.AuthCore;
import com.alibaba.auth.core.msg.AuthIdenty;
import com.alibaba.auth.core.msg.Operation;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.UmidTokenBuilder;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * identity authentication
 */
public class AuthCenter {

    /**
     * Lazily created by getInstance; volatile so that the double-checked locking there hands other
     * threads a fully built instance.
     */
    public static volatile AuthCenter INSTANCE;
    /**
     * Held weakly so a pending request does not keep an Activity alive; each public method
     * replaces it, and every report checks get() for null first.
     */
    public WeakReference<Context> mContext;

    /**
     * Replaced by each getAuthRequest call and read later by sendAuthResponse and its reply
     * handler, which take no callback of their own.
     */
    public IAuthCallback iAuthCallback = null;


    public static AuthCenter getInstance() {
        if (null == INSTANCE) {
            synchronized (AuthCenter.class) {
                if (null == INSTANCE) {
                    INSTANCE = new AuthCenter();
                }
            }
        }

        return INSTANCE;
    }

    //fetch the auth request from the server and hand it to the authenticator
    public void getAuthRequest(Context v, final IAuthCallback iAuthCallback) {
        // Response handlers keep the context given to this call, so a later call does not replace
        // the context that an earlier pending request reports to.
        final WeakReference<Context> requestContext = new WeakReference<>(v);
        mContext = requestContext;
        this.iAuthCallback = iAuthCallback;

        // The call ends with AUTH_ERROR_REREG only when IsAuthOk reports that re-registration is
        // needed and there is a callback and a live context to report to.
        if (!IsAuthOk() && null != iAuthCallback && null != mContext.get()) {
            iAuthCallback.onAuthError(mContext.get(), ErrorCode.AUTH_ERROR_REREG);
            return;
        }

        // An empty auth-request URL ends the call silently, with no callback.
        String authRequest = OpUtils.mAuthConf.getAuthRequest();

        if (TextUtils.isEmpty(authRequest)) {
            return;
        }

        // The body is the encrypted, signed EntityParams JSON for the Auth operation, taken from
        // OpUtils.getRequestParam.
        HttpUtils.Builder builder = new HttpUtils.Builder().url(authRequest)
                .method(HttpUtils.HTTP_TYPE.POST)
                .addHeader("Content-Type", "Application/json")
                .addHeader("Accept", "Application/json")
                .setEntity(OpUtils.getRequestParam(Operation.Auth));


        // Inside the handler, iAuthCallback is the captured parameter, and mContext is the
        // context captured for this call.
        builder.addCallBack(new HttpUtils.IHttpCallback() {
            private final WeakReference<Context> mContext = requestContext;

            @Override
            public void onResponse(String result) {

                if (!TextUtils.isEmpty(result)) {
                    LogUtils.d("getAuthRequest :" + result);

                    // Clearing happens before the legality check, so any non-empty reply, accepted
                    // or not, discards the previously cached request and extension.
                    OpUtils.clear();

                    // Accepted replies are protocol requests; a reply that binds as an ErrorCode
                    // object is parsed again below and passed to the callback unchanged.
                    if (OpUtils.isResultLegal(result)) {
                        // Stored before startAuth is called, so this reply's request is the one in
                        // the cache when the authenticator is started.
                        OpUtils.mCacheEntity.setRequest(result);
                        if (null != mContext.get()) {
                            AuthManager.getInstance().startAuth(mContext.get());
                        }
                    } else {
                        if (null != iAuthCallback && null != mContext.get()) {
                            Gson gson = new Gson();
                            ErrorCode error = gson.fromJson(result, ErrorCode.class);
                            iAuthCallback.onAuthError(mContext.get(), error);
                        }
                    }
                } else {
                    if (null != iAuthCallback && null != mContext.get()) {
                        // An empty reply maps to IDENTY_ERROR_SERVER, while a transport failure in
                        // onError maps to IDENTY_ERROR_NETWORK.
                        iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_SERVER);
                    }
                }
            }

            @Override
            public void onError() {
                if (null != iAuthCallback && null != mContext.get()) {
                    iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_NETWORK);
                }
            }
        }).build().call();
    }


    //same as above, additionally caching the transaction extension given by the client
    public void getAuthRequest(Context v, final IAuthCallback iAuthCallback, final String extension) {

        // Same flow as the two-argument overload; only the logged tag and the cached extension
        // differ.
        final WeakReference<Context> requestContext = new WeakReference<>(v);
        mContext = requestContext;
        this.iAuthCallback = iAuthCallback;

        if (!IsAuthOk() && null != iAuthCallback && null != mContext.get()) {
            iAuthCallback.onAuthError(mContext.get(), ErrorCode.AUTH_ERROR_REREG);
            return;
        }

        String authRequest = OpUtils.mAuthConf.getAuthRequest();

        if (TextUtils.isEmpty(authRequest)) {
            return;
        }

        HttpUtils.Builder builder = new HttpUtils.Builder().url(authRequest)
                .method(HttpUtils.HTTP_TYPE.POST)
                .addHeader("Content-Type", "Application/json")
                .addHeader("Accept", "Application/json")
                .setEntity(OpUtils.getRequestParam(Operation.Auth));


        builder.addCallBack(new HttpUtils.IHttpCallback() {
            private final WeakReference<Context> mContext = requestContext;

            @Override
            public void onResponse(String result) {

                if (!TextUtils.isEmpty(result)) {
                    LogUtils.d("getAuthRequest extension:" + result);

                    OpUtils.clear();

                    if (OpUtils.isResultLegal(result)) {
                        OpUtils.mCacheEntity.setRequest(result);
                        // Set after clear, since clear would drop it; a non-empty extension makes
                        // OpUtils.isAuthExtOp true for this cache.
                        OpUtils.mCacheEntity.setExtension(extension);

                        if (null != mContext.get()) {
                            AuthManager.getInstance().startAuth(mContext.get());
                        }
                    } else {
                        if (null != iAuthCallback && null != mContext.get()) {
                            Gson gson = new Gson();
                            ErrorCode error = gson.fromJson(result, ErrorCode.class);
                            iAuthCallback.onAuthError(mContext.get(), error);
                        }
                    }
                } else {
                    if (null != iAuthCallback && null != mContext.get()) {
                        iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_SERVER);
                    }
                }
            }

            @Override
            public void onError() {
                if (null != iAuthCallback && null != mContext.get()) {
                    iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_NETWORK);
                }
            }
        }).build().call();
    }


    public void sendAuthResponse(Context ctx, String response) {
        // Replaces the shared context; the reply handler below reads this field when the reply
        // arrives, not a copy taken here.
        mContext = new WeakReference<>(ctx);
        String url = OpUtils.mAuthConf.getAuthResponse();

        // A missing response URL or an empty authenticator response is reported as
        // AUTH_ERROR_CLIENT_RESPONSE_ERROR, and nothing is sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(response)) {
            if (null != iAuthCallback && null != mContext.get()) {
                iAuthCallback.onAuthError(mContext.get(), ErrorCode.AUTH_ERROR_CLIENT_RESPONSE_ERROR);
            }
            return;
        }

        // An IAuthExtCallback gets the fcParams token parsed from the response through onAuthBack,
        // then onAuthSuccess; in that case the response is not uploaded.
        if (null != iAuthCallback && iAuthCallback instanceof IAuthExtCallback && null != mContext.get()) {
            ((IAuthExtCallback) iAuthCallback).onAuthBack(mContext.get(), OpUtils.getToken(response));
            ((IAuthExtCallback) iAuthCallback).onAuthSuccess(mContext.get());
            return;
        }


        HttpUtils.Builder builder = new HttpUtils.Builder().url(url)
                .method(HttpUtils.HTTP_TYPE.POST)
                .setEntity(response)
                .addHeader("Content-Type", "Application/json")
                .addHeader("Accept", "Application/json");


        builder.addCallBack(new HttpUtils.IHttpCallback() {
            @Override
            public void onResponse(String result) {

                // Any non-empty server reply counts as success; its content is only logged.
                if (!TextUtils.isEmpty(result)) {
                    if (null != iAuthCallback && null != mContext.get()) {
                        iAuthCallback.onAuthSuccess(mContext.get());
                    }

                    LogUtils.d("sendRegResponse :" + result);
                } else {
                    if (null != iAuthCallback && null != mContext.get()) {
                        iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_SERVER);
                    }
                }
            }

            @Override
            public void onError() {
                if (null != iAuthCallback && null != mContext.get()) {
                    iAuthCallback.onAuthError(mContext.get(), ErrorCode.IDENTY_ERROR_NETWORK);
                }
            }
        }).build().call();
    }

    /**
     * Query whether the local registration is usable for authentication
     *
     * @return false if re-registration is required, true otherwise or when no context is present
     */
    private boolean IsAuthOk() {

        if (null != mContext.get()) {
            // Builds the identity from the stored aaid and username, the facet ID and the umid
            // token, then asks AuthCore whether that registration can still authenticate.
            AuthIdenty user = new AuthIdenty();
            user.aaid = SharePrefHelper.getString(AppGlobal.getContext(), "aaid", "");
            user.facetid = AppUtils.getFacetID(AppGlobal.getContext());
            user.umid = UmidTokenBuilder.instance().build(AppGlobal.getContext());
            user.username = SharePrefHelper.getString(AppGlobal.getContext(), "username", "");

            // AuthCore.Is_AuthOk is invoked once for this log line and again for the returned
            // result.
            LogUtils.d("IsAuthOk :" + AuthCore.Is_AuthOk(mContext.get(), user));

            return AuthCore.Is_AuthOk(mContext.get(), user);
        }

        // With no live context there is nothing to check, so authentication is allowed to proceed.
        return true;
    }


}
