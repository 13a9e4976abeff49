// Stand-in for AlibabaSDK plugin framework (not served by any registry): a coded message.
package com.alibaba.sdk.android.message;

public class Message {
    public int code;
    public String message;

    public static Message create(int code, Object... args) {
        Message m = new Message();
        m.code = code;
        StringBuilder sb = new StringBuilder("code ").append(code);
        for (Object a : args) {
            sb.append(' ').append(a);
        }
        m.message = sb.toString();
        return m;
    }

    @Override
    public String toString() {
        return message;
    }
}
