/*
 * Message kinds, with parseType mapping incoming strings to constants.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public enum MsgType {
    TEXT, AUDIO, VIDEO, IMAGE, FILE, LOCATION, ACTIONCARD, SYSTEM;

    /**
     * Matching is exact and case-sensitive: "actionCard" gives ACTIONCARD, but "actioncard" gives
     * null. Null, unknown text and "system" all return null, because SYSTEM has no string mapped
     * to it.
     */
    public static MsgType parseType(String msgType){
        if("text".equals(msgType)){
            return TEXT;
        } else if("audio".equals(msgType)){
            return AUDIO;
        } else if("video".equals(msgType)){
            return VIDEO;
        } else if("image".equals(msgType)){
            return IMAGE;
        } else if("file".equals(msgType)){
            return FILE;
        } else if("location".equals(msgType)){
            return LOCATION;
        } else if("actionCard".equals(msgType)){
            return ACTIONCARD;
        }
        return null;
    }
}
