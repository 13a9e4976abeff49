/*
 * Hashes a byte array with MD5 and returns the digest as lowercase hex, 32 characters long, or ""
 * if MD5 is unavailable.
 */
package com.yunos.sdk.account.deviceinfo;

import java.security.MessageDigest;

public class HashUtil {
    public HashUtil(){
    }

    public static String md5Hex(byte[] content) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        byte[] res = md.digest(content);
        StringBuffer sb = new StringBuffer();
        int temp=0;
        for(int i=0;i<res.length;i++){
            // Masking turns the signed byte into 0 to 255, and for a value such as 10 toHexString
            // gives "a", so the pad makes it "0a" and every byte takes two characters.
            temp=res[i]&0xff;
            if(temp<16){
                sb.append("0");
            }
            sb.append(Integer.toHexString(temp));
        }
        return sb.toString();
    }
}
