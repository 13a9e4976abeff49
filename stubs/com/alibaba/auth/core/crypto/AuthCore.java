// Stand-in for the fingerprint-auth SDK's security core (not in the tree, served by no registry): a
// key pair per user and authenticator kept in the app's preferences; registration hands out the
// public key, authentication signs the challenge (or the extension) with the private key; request
// data is signed with an HMAC of the app's auth code and key.
package com.alibaba.auth.core.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Base64;

import com.alibaba.auth.core.msg.AuthIdenty;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthCore {
    private static final String PREFS = "auth_core_keys";
    private static String reportKey;

    public static void init() {
        if (reportKey == null) {
            byte[] k = new byte[16];
            new SecureRandom().nextBytes(k);
            reportKey = Base64.encodeToString(k, Base64.NO_WRAP);
        }
    }

    public static String get_Key_report() {
        init();
        return reportKey;
    }

    public static String getOpenSecureSign(Context context, String authCode, String appKey, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((authCode + appKey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return data + "." + Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Registers: a new key pair for the user; the public key is returned. */
    public static String getFP_Key_N(Context context, String authCode, String appKey, AuthIdenty user,
                                     FingerprintManager.CryptoObject cryptoObject) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(256);
            KeyPair pair = g.generateKeyPair();
            prefs(context).edit().putString(key(user), Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP)).apply();
            return Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Authenticates: the challenge (or the extension shown to the user) signed with the user's key. */
    public static String getFP_SignWithAuth(Context context, String extension, AuthIdenty user,
                                            FingerprintManager.CryptoObject cryptoObject) {
        String stored = prefs(context).getString(key(user), null);
        if (stored == null) {
            return null;
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("EC")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(stored, Base64.NO_WRAP)));
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initSign(privateKey);
            String signed = extension != null ? extension : String.valueOf(user.challenge);
            s.update(signed.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean Is_AuthOk(Context context, AuthIdenty user) {
        return prefs(context).contains(key(user));
    }

    public static boolean del_Key(Context context, AuthIdenty user) {
        boolean had = Is_AuthOk(context, user);
        prefs(context).edit().remove(key(user)).apply();
        return had;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(AuthIdenty user) {
        return user.username + "|" + user.aaid + "|" + user.facetid;
    }
}
