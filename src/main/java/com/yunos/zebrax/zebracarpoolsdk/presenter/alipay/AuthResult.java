/*
 * Parses Alipay's auth answer map: it keeps resultStatus, result and memo, then splits result on
 * '&' and picks out four keys.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's answer to an auth request: resultStatus, memo and the result string
 * ("success=true&result_code=200&auth_code=...&alipay_open_id=...&user_id=...").
 */
public class AuthResult {
    private String resultStatus, result, memo, resultCode, authCode, alipayOpenId, userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // An empty or missing result leaves the four parsed fields null.
        if (TextUtils.isEmpty(result)) return;
        for (String part : result.split("&")) {
            // Each part is split at its first '=', so a value may contain '='. Parts without '='
            // and unknown keys such as success are skipped, and a repeated key keeps its last
            // value.
            int i = part.indexOf('=');
            if (i < 0) continue;
            String k = part.substring(0, i), v = part.substring(i + 1);
            // Strips one pair of surrounding quotes: with removeBrackets, auth_code="ab" gives ab;
            // the length test stops a lone quote from making substring(1, 0) throw.
            if (removeBrackets && v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
            if ("result_code".equals(k)) resultCode = v;
            else if ("auth_code".equals(k)) authCode = v;
            else if ("alipay_open_id".equals(k)) alipayOpenId = v;
            else if ("user_id".equals(k)) userId = v;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }
}
