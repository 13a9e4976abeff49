/*
 * Turns an authentication request into a fingerprint-signed, encrypted response. processRequest
 * copies the request header, builds an identity from stored preferences, the facet ID, a device
 * token and the request challenge, then has AuthCore sign it with the crypto object from
 * setCryptoObject. It encrypts the signature with the app key and auth code from
 * OpUtils.mAuthConf. setCryptoObject must be called first or processRequest throws.
 */
package com.alibaba.auth.client.asm.fingerprint.process;

import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;

import com.alibaba.auth.client.entity.AuthConf;
import com.alibaba.auth.client.operation.OpUtils;
import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.crypto.AuthCore;
import com.alibaba.auth.core.crypto.AuthStEncrpt;
import com.alibaba.auth.core.msg.AuthIdenty;
import com.alibaba.auth.core.msg.AuthRequest;
import com.alibaba.auth.core.msg.AuthResponse;
import com.alibaba.auth.core.msg.OperationHeader;
import com.alibaba.auth.core.process.AuthRequestProcess;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.UmidTokenBuilder;
import com.google.gson.Gson;

/**
 * 具体的 AuthRequest 处理流程，交给单独的 RequestProcessor 完成。
 */
public class FingerprintAuthRequestProcessor implements AuthRequestProcess {
    public FingerprintManager.CryptoObject cryptoObject = null;
    /**
     * Guards processRequest; any setCryptoObject call sets it, including one given null.
     */
    public boolean init = false;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
        init = true;
    }

    @Override
    public AuthResponse processRequest(AuthRequest req) {
        if (!init) {
            throw new RuntimeException("You must call FingerprintAuthRequestProcessor.setCryptoObject first!");
        }
        AuthResponse resp = new AuthResponse();
        Gson gson = new Gson();

        // 1 设置 AuthResponse Header
        resp.header = new OperationHeader();
        // The response echoes the request's server data, app ID, op and upv unchanged.
        resp.header.serverData = req.header.serverData;
        resp.header.appID = req.header.appID;
        resp.header.op = req.header.op;
        resp.header.upv = req.header.upv;

        // 2 输入参数
        AuthIdenty authIdenty = new AuthIdenty();

        // Missing preference entries fall back to empty strings rather than null.
        authIdenty.aaid = SharePrefHelper.getString(AppGlobal.getContext(), "aaid", "");
        authIdenty.facetid = AppUtils.getFacetID(AppGlobal.getContext());
        authIdenty.umid = UmidTokenBuilder.instance().build(AppGlobal.getContext());
        authIdenty.challenge = req.challenge;
        authIdenty.username = SharePrefHelper.getString(AppGlobal.getContext(), "username", "");

        String fcParams = null;
        // Extension operations also pass the cached entity's extension into signing; plain
        // authentication passes null.
        if (OpUtils.isAuthExtOp()) {
            fcParams = AuthCore.getFP_SignWithAuth(AppGlobal.getContext(), OpUtils.mCacheEntity.getExtension(),
                    authIdenty, cryptoObject);
        } else {
            fcParams = AuthCore.getFP_SignWithAuth(AppGlobal.getContext(), null,
                    authIdenty, cryptoObject);
        }

        // TextUtils.isEmpty treats both null and "" as a failed signing, and the caller then gets
        // null instead of a response.
        if (TextUtils.isEmpty(fcParams)) {
            return null;
        }

        LogUtils.d("getFP_SignWithAuth fcParams: " + fcParams);

        AuthConf conf = OpUtils.mAuthConf;
        // Only the encrypted form goes into the response; if OpUtils.mAuthConf is null this line
        // throws a NullPointerException.
        resp.fcParams = AuthStEncrpt.encrypt(conf.appKey, fcParams, conf.authCode);
        LogUtils.d("getFP_SignWithAuth encfcParams: " + resp.fcParams);

        return resp;
    }
}
