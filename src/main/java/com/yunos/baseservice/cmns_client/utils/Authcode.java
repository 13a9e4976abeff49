package com.yunos.baseservice.cmns_client.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The login name's encoding for the push broker: the text is XORed with a key stream made from the
 * session key and a random salt, then Base64; MD52 is the hex MD5 the client ids are made of.
 */
public class Authcode {

    public static String MD52(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return SystemTools.asHex(d);
        } catch (Exception e) {
            return "";
        }
    }

    public static String authcodeEncode(String text, String key) {
        String salt = MD52(String.valueOf(System.nanoTime())).substring(0, 4);
        String keyA = MD52(key == null ? "" : key);
        byte[] stream = MD52(keyA + salt).getBytes(StandardCharsets.US_ASCII);
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = (byte) (in[i] ^ stream[i % stream.length]);
        }
        return salt + Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
