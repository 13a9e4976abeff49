/*
 * Turns a registration request into an encrypted fingerprint key payload. processRequest copies
 * the request header and builds an identity from stored preferences, the facet ID, a device token
 * and the request challenge. It asks AuthCore.getFP_Key_N for the payload using the auth code, app
 * key and the crypto object from setCryptoObject, then encrypts it with the same app key and auth
 * code. setCryptoObject must be called first or processRequest throws.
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
import com.alibaba.auth.core.msg.OperationHeader;
import com.alibaba.auth.core.msg.RegRequest;
import com.alibaba.auth.core.msg.RegResponse;
import com.alibaba.auth.core.process.RegRequestProcess;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.UmidTokenBuilder;
import com.google.gson.Gson;

/**
 * 具体的 RegRequest 请求处理流程，交给 RequestProcessor 来完成。
 */
public class FingerprintRegRequestProcessor implements RegRequestProcess {
    public FingerprintManager.CryptoObject cryptoObject = null;
    /**
     * Guards processRequest; it turns true on any setCryptoObject call, including one with null.
     */
    public boolean init = false;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
        init = true;
    }

    @Override
    public RegResponse processRequest(RegRequest req) {
        if (!init) {
            throw new RuntimeException("You must call FingerprintRegRequestProcessor.setCryptoObject first!");
        }

        RegResponse resp = new RegResponse();
        Gson gson = new Gson();

        // 1 设置 RegResponse Header
        resp.header = new OperationHeader();
        // Header fields are copied one by one, so the response carries the request's server data,
        // app ID, op and upv.
        resp.header.serverData = req.header.serverData;
        resp.header.appID = req.header.appID;
        resp.header.op = req.header.op;
        resp.header.upv = req.header.upv;

        // 2 输入参数, 生成 fcParams
        AuthIdenty authIdenty = new AuthIdenty();

        authIdenty.aaid = SharePrefHelper.getString(AppGlobal.getContext(), "aaid", "");
        authIdenty.facetid = AppUtils.getFacetID(AppGlobal.getContext());
        authIdenty.umid = UmidTokenBuilder.instance().build(AppGlobal.getContext());
        authIdenty.challenge = req.challenge;
        authIdenty.username = SharePrefHelper.getString(AppGlobal.getContext(), "username", "");

        // The configuration is read before the payload is generated, because getFP_Key_N itself
        // takes the auth code and app key.
        AuthConf conf = OpUtils.mAuthConf;

        String fcParams = AuthCore.getFP_Key_N(AppGlobal.getContext(), conf.authCode, conf.appKey,
                authIdenty, cryptoObject);
        // Null or empty output means generation failed, and the caller gets null rather than a
        // partial response.
        if (TextUtils.isEmpty(fcParams)) {
            return null;
        }
        LogUtils.d("getFP_Key_N fcParams: " + fcParams);

        // The payload is encrypted with the same app key and auth code that were passed to
        // getFP_Key_N.
        resp.fcParams = AuthStEncrpt.encrypt(conf.appKey, fcParams, conf.authCode);
        LogUtils.d("getFP_Key_N encfcParams: " + resp.fcParams);

        return resp;
    }
}
