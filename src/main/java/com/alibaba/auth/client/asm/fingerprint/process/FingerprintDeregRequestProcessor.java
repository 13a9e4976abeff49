/*
 * Turns a deregistration request into a fingerprint-signed, encrypted response, following the
 * authentication steps but without a challenge or extension. processRequest copies the request
 * header, builds an identity from stored preferences, the facet ID and a device token, and signs
 * it through AuthCore with the crypto object from setCryptoObject. It encrypts the signature with
 * the app key and auth code from OpUtils.mAuthConf. setCryptoObject must be called first or
 * processRequest throws.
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
import com.alibaba.auth.core.msg.DeRegRequest;
import com.alibaba.auth.core.msg.DeRegResponse;
import com.alibaba.auth.core.msg.OperationHeader;
import com.alibaba.auth.core.process.DeRegRequestProcess;
import com.alibaba.auth.core.util.AppUtils;
import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.SharePrefHelper;
import com.alibaba.auth.core.util.UmidTokenBuilder;
import com.google.gson.Gson;

/**
 * 具体的 DeRegRequest 处理流程，交给单独的 RequestProcessor 完成。
 */
public class FingerprintDeregRequestProcessor implements DeRegRequestProcess {
    public FingerprintManager.CryptoObject cryptoObject = null;
    /**
     * Guards processRequest; any setCryptoObject call sets it, even one given null.
     */
    public boolean init = false;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
        init = true;
    }

    @Override
    public DeRegResponse processRequest(DeRegRequest req) {
        if (!init) {
            throw new RuntimeException("You must call FingerprintDeregRequestProcessor.setCryptoObject first!");
        }
        DeRegResponse resp = new DeRegResponse();
        Gson gson = new Gson();

        // 1 设置 DeRegResponse Header
        resp.header = new OperationHeader();
        resp.header.serverData = req.header.serverData;
        resp.header.appID = req.header.appID;
        resp.header.op = req.header.op;
        resp.header.upv = req.header.upv;


        // 2 输入参数
        AuthIdenty authIdenty = new AuthIdenty();

        // Unlike registration and authentication, no challenge is set on this identity.
        authIdenty.aaid = SharePrefHelper.getString(AppGlobal.getContext(), "aaid", "");
        authIdenty.facetid = AppUtils.getFacetID(AppGlobal.getContext());
        authIdenty.umid = UmidTokenBuilder.instance().build(AppGlobal.getContext());
        authIdenty.username = SharePrefHelper.getString(AppGlobal.getContext(), "username", "");

        // The extension argument is always null here, whatever the current operation type.
        String fcParams = AuthCore.getFP_SignWithAuth(AppGlobal.getContext(), null,
                authIdenty, cryptoObject);

        // A null or empty signature makes the whole call return null.
        if (TextUtils.isEmpty(fcParams)) {
            return null;
        }

        LogUtils.d("getFP_SignWithAuth fcParams: " + fcParams);

        AuthConf conf = OpUtils.mAuthConf;

        // The plaintext signature is logged above, but only the encrypted form goes into the
        // response.
        resp.fcParams = AuthStEncrpt.encrypt(conf.appKey, fcParams, conf.authCode);
        LogUtils.d("getFP_SignWithAuth encfcParams: " + resp.fcParams);

        return resp;
    }
}
