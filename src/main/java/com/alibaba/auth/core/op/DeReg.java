/*
 * Follows the same flow as Auth, for deregistration: JSON comes in, a DeRegRequest goes to the
 * processor, and its DeRegResponse goes out as JSON, with null returned when the processor gives
 * none.
 */
package com.alibaba.auth.core.op;

import com.alibaba.auth.core.msg.DeRegRequest;
import com.alibaba.auth.core.msg.DeRegResponse;
import com.alibaba.auth.core.process.DeRegRequestProcess;
import com.alibaba.auth.core.util.LogUtils;
import com.google.gson.Gson;

public class DeReg {
    public Gson gson = new Gson();


    public String dereg(String msg, DeRegRequestProcess process) {
        /*
            1、传进来的消息转换成DeRegRequest
         */
        LogUtils.d("  [PROTOCAL][1]Dereg  ");
        DeRegRequest request = getDeregRequest(msg);
        // 处理DeregRequest
        DeRegResponse response = process.processRequest(request);
        if ( response == null)
            return null;
        LogUtils.d("  [PROTOCAL][3]Dereg - Dereg Response Formed  ");
        LogUtils.d("  [PROTOCAL][4]Dereg - done  " );
        return gson.toJson(response);
    }

    public DeRegRequest getDeregRequest(String msg) {
        LogUtils.d("  [PROTOCAL][2]Dereg - getDeregRequest  : " + msg);
        // Gson yields null for null or empty input, so the processor may receive a null request.
        return gson.fromJson(msg, DeRegRequest.class);
    }
}
