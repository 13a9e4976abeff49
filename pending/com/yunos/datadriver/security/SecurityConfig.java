/*
 * Holds keys and identifiers for the whole process, loaded by init. The public key, LBS key and
 * LBS secret come from the security guard static store through KeyUtils, the database key from
 * KeyUtils.getDbKey, and the customer and config ids from StoreHelper. Callers take the shared
 * object from getInstance and must call init first; until then the getters and toMap give null,
 * and configId is 0.
 */
package com.yunos.datadriver.security;

import android.content.Context;
import android.text.TextUtils;

import com.yunos.datadriver.helper.LogRelease;
import com.yunos.datadriver.helper.StoreHelper;

import java.util.HashMap;
import java.util.Map;

public class SecurityConfig {
    public static SecurityConfig instance = null;
    public String publicKey;//public key
    public String dbKey;//database key for data encrypt
    public String customerId;//customer
    public int configId;
    public String lbsKey;//lbsKey
    public String lbsSecret;//lbsSecret


    /**
     * Creates the shared instance on first use under a class lock; the constructor is public, so
     * separate instances can still be made.
     */
    public static SecurityConfig getInstance() {
        if (instance == null) {
            synchronized (SecurityConfig.class) {
                if (instance == null) {
                    instance = new SecurityConfig();
                }
            }
        }
        return instance;
    }

    public SecurityConfig() {

    }

    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        // The auth key is looked up first as a string resource named authKeys in the app's
        // package; getIdentifier returns 0 when it is absent, and only an empty result falls back
        // to the stored "authKey".
        int id = context.getResources().getIdentifier("authKeys", "string", context.getPackageName());
        String authKey = id > 0 ? context.getResources().getString(id) : "";
        if (TextUtils.isEmpty(authKey)) {
            authKey = StoreHelper.getString(appContext, "authKey");
        }
        publicKey = KeyUtils.getSecurityGuardData(appContext, "pub_key", authKey);
        // A missing public key is only logged; init goes on and the field stays empty or null.
        if (TextUtils.isEmpty(publicKey)) {
            LogRelease.e("security", "security has problem");
        }

        dbKey = KeyUtils.getDbKey(appContext);

        customerId = StoreHelper.getString(appContext, "customerId");

        lbsKey = KeyUtils.getSecurityGuardData(appContext, "lbs_key", authKey);

        lbsSecret = KeyUtils.getSecurityGuardData(appContext, "lbs_secret", authKey);

        configId = StoreHelper.getInt(appContext, "configId");
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDbKey() {
        return dbKey;
    }

    public String getLbsKey() {
        return lbsKey;
    }

    public String getLbsSecret() {
        return lbsSecret;
    }

    public String getPublicKey() {
        return publicKey;
    }


    /**
     * Builds a new map of the five string values; configId is not included, and null values are
     * kept as null.
     */
    public Map<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("publicKey", getPublicKey());
        map.put("dbKey", getDbKey());
        map.put("customerId", getCustomerId());
        map.put("lbsKey", getLbsKey());
        map.put("lbsSecret", getLbsSecret());
        return map;
    }
}
