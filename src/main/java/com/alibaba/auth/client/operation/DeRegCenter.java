/*
 * Handles deregistration for a singleton client. getDeRegRequest builds the Dereg request locally
 * instead of fetching it, stores it as the fresh OpUtils cache and starts the authenticator
 * through AuthManager. sendDeregResponse posts the authenticator's answer to the same
 * auth-response URL used for authentication. On a non-empty reply, delLocalData deletes the local
 * key and the stored username and reports the outcome. The context and callback set by
 * getDeRegRequest are kept in fields and read by these later calls.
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
import com.alibaba.auth.core.msg.DeRegRequest;
import com.alibaba.auth.core.msg.Operation;
import com.alibaba.auth.core.msg.OperationHeader;
import com.alibaba.auth.core.msg.Version;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.UmidTokenBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;

/**
 * Identity Deregistration
 */
public class DeRegCenter {

    public static volatile DeRegCenter INSTANCE;
    /**
     * HTML escaping is off, so characters such as '=' in the facet ID are written literally rather
     * than as unicode escapes.
     */
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public IAuthCallback iAuthCallback = null;
    public WeakReference<Context> mContext;


    public static DeRegCenter getInstance() {
        if (null == INSTANCE) {
            synchronized (DeRegCenter.class) {
                if (null == INSTANCE) {
                    INSTANCE = new DeRegCenter();
                }
            }
        }

        return INSTANCE;
    }

    //build the Deregistration request locally and hand it to the authenticator
    public void getDeRegRequest(Context v, final IAuthCallback iRegCallback) {
        mContext = new WeakReference<>(v);
        iAuthCallback = iRegCallback;

        try {
            DeRegRequest request = new DeRegRequest();

            OperationHeader header = new OperationHeader();
            // Protocol version 1.0 with op Dereg; appID is left unset when the context is already
            // gone.
            header.upv = new Version(1, 0);
            header.op = Operation.Dereg;

            if (null != mContext.get()) {
                header.appID = AppUtils.getFacetID(mContext.get());
            }

            request.header = header;

            String json = gson.toJson(request);

            // Clearing first ensures no extension from an earlier authentication stays attached to
            // this request.
            OpUtils.clear();
            OpUtils.mCacheEntity.setRequest(json);

            if (null != mContext.get()) {
                AuthManager.getInstance().startAuth(mContext.get());
            }


        } catch (Exception e) {
            // Any failure is only printed; the caller's callback is not told.
            e.printStackTrace();
        }
    }

    /**
     * 上传注销应答
     */
    public void sendDeregResponse(Context ctx, String response) {
        mContext = new WeakReference<>(ctx);
        String url = OpUtils.mAuthConf.getAuthResponse();

        // An empty response URL ends the call silently.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only an empty response that has a callback and a live context to report to is rejected
        // here.
        if (TextUtils.isEmpty(response) && null != iAuthCallback && null != mContext.get()) {
            iAuthCallback.onAuthError(mContext.get(), ErrorCode.DEREG_ERROR_CLIENT_RESPONSE_ERROR);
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
                // Local data is deleted on a non-empty server reply only; delLocalData reports
                // that reply's one result (success, or the local deletion's error).
                if (!TextUtils.isEmpty(result)) {
                    delLocalData();

                    LogUtils.d("sendDeregResponse :" + result);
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
     * 清除本地注册数据
     */
    public void delLocalData() {

        AuthIdenty user = new AuthIdenty();
        user.aaid = SharePrefHelper.getString(AppGlobal.getContext(), "aaid", "");
        user.facetid = AppUtils.getFacetID(AppGlobal.getContext());
        user.umid = UmidTokenBuilder.instance().build(AppGlobal.getContext());
        user.username = SharePrefHelper.getString(AppGlobal.getContext(), "username", "");


        boolean result = false;
        if (null != mContext.get()) {
            // The key is deleted only while the context is live; otherwise result stays false.
            result = AuthCore.del_Key(mContext.get(), user);
        }

        // The stored username is cleared whether or not the key deletion succeeded.
        SharePrefHelper.putString(AppGlobal.getContext(), "username", "");

        if (result) {
            if (null != iAuthCallback && null != mContext.get()) {
                iAuthCallback.onAuthSuccess(mContext.get());
            }

        } else {
            if (null != iAuthCallback && null != mContext.get()) {
                iAuthCallback.onAuthError(mContext.get(), ErrorCode.DEREG_ERROR_LOCAL);
            }
        }
    }
}
