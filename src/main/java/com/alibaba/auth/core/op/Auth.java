/*
 * Runs one authentication exchange. The JSON message is parsed into an AuthRequest and handed to
 * the supplied processor, and the processor's response is serialized back to JSON. The Gson
 * instance is a public field reused across calls.
 */
package com.alibaba.auth.core.op;

import com.alibaba.auth.core.msg.AuthRequest;
import com.alibaba.auth.core.msg.AuthResponse;
import com.alibaba.auth.core.process.AuthRequestProcess;
import com.alibaba.auth.core.util.LogUtils;
import com.google.gson.Gson;

public class Auth {
    public Gson gson = new Gson();

    public String auth(String msg, AuthRequestProcess process) {

        /*
            1、传进来的消息转换成AuthRequest
         */
        LogUtils.d("  [PROTOCAL][1]Auth  ");
        AuthRequest request = getAuthRequest(msg);
        AuthResponse response = process.processRequest(request);
        // A null response from the processor yields null rather than the JSON literal, and skips
        // the step 3 and 4 logs.
        if ( response == null)
            return null;
        LogUtils.d("  [PROTOCAL][3]Auth - Auth Response Formed  ");
        LogUtils.d("  [PROTOCAL][4]Auth - done  " );
        return gson.toJson(response);
    }

    public AuthRequest getAuthRequest(String msg) {
        LogUtils.d("  [PROTOCAL][2]Auth - getAuthRequest  : " + msg);
        return gson.fromJson(msg, AuthRequest.class);
    }

}
