// Stand-in for Alibaba Security Guard SDK (not served by any registry): signs with HMAC-SHA256 (app key as key), stores data in SharedPreferences.
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alibaba.wireless.security.open.pkgvaliditycheck.IPkgValidityCheckComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityGuardManager {
    private static SecurityGuardManager instance;
    private final SharedPreferences prefs;

    private SecurityGuardManager(Context context) {
        prefs = context.getSharedPreferences("security_guard_store", Context.MODE_PRIVATE);
    }

    public static synchronized SecurityGuardManager getInstance(Context context) throws SecException {
        if (instance == null) {
            if (context == null) {
                throw new SecException("context is null", 101);
            }
            Context app = context.getApplicationContext();
            instance = new SecurityGuardManager(app != null ? app : context);
        }
        return instance;
    }

    public static IInitializeComponent getInitializer() {
        return context -> {
            getInstance(context);
            return 0;
        };
    }

    /**
     * Here authCode is ignored and the app key itself is the HMAC key, whereas the real SDK signs
     * with a secret that authCode selects from its encrypted data image.
     */
    public ISecureSignatureComponent getSecureSignatureComp() {
        return (param, authCode) -> {
            if (param == null || param.paramMap == null) {
                throw new SecException("no request data", 601);
            }
            if (param.appKey == null || param.appKey.isEmpty()) {
                throw new SecException("no app key", 602);
            }
            String data = param.paramMap.get("INPUT");
            if (data == null) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : new TreeMap<>(param.paramMap).entrySet()) {
                    sb.append(e.getValue());
                }
                data = sb.toString();
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(param.appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (Exception e) {
                throw new SecException(e.toString(), 699);
            }
        };
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            @Override
            public String getString(String key) {
                return prefs.getString("d_" + key, null);
            }

            @Override
            public int putString(String key, String value) {
                return prefs.edit().putString("d_" + key, value).commit() ? 1 : 0;
            }

            @Override
            public String getStringDDpEx(String key, int flag) {
                return prefs.getString("x_" + key, null);
            }

            @Override
            public boolean putStringDDpEx(String key, String value, int flag) {
                return prefs.edit().putString("x_" + key, value).commit();
            }

            @Override
            public void removeStringDDpEx(String key, int flag) {
                prefs.edit().remove("x_" + key).commit();
            }
        };
    }

    /** No data image is packaged with this stand-in, so every key is absent. */
    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return (key, authCode) -> null;
    }

    public IUMIDComponent getUMIDComp() {
        return new IUMIDComponent() {
            @Override
            public void initUMID(int env, com.alibaba.wireless.security.open.umid.IUMIDInitListenerEx listener) {
                // env is ignored, and success (200) is reported at once on the calling thread with
                // a random token kept in preferences, without the round trip to the UMID service
                // that the real SDK makes.
                String token = getSecurityToken();
                if (listener != null) {
                    listener.onUMIDInitFinishedEx(token, 200);
                }
            }

            @Override
            public synchronized String getSecurityToken() {
                String token = prefs.getString("umid", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("umid", token).commit();
                }
                return token;
            }

            @Override
            public String getSecurityToken(int env) {
                return getSecurityToken();
            }
        };
    }

    public IPkgValidityCheckComponent getPackageValidityCheckComp() {
        // Always reports no risk without reading the named files, unlike the real check, which
        // inspects the installed package.
        return fileNames -> 0;
    }
}
