/*
 * Registration flow: the message is parsed into a RegRequest and passed to the callback, and the
 * callback's RegResponse is serialized back to JSON.
 */
package com.alibaba.auth.core.op;

import com.alibaba.auth.core.msg.RegRequest;
import com.alibaba.auth.core.msg.RegResponse;
import com.alibaba.auth.core.process.RegRequestProcess;
import com.alibaba.auth.core.util.LogUtils;
import com.google.gson.Gson;

public class Reg {
    public Gson gson = new Gson();


    public String register(String msg, RegRequestProcess callback) {
        /*
            1、传进来的消息转换成RegRequest
         */
        LogUtils.d("  [PROTOCAL][1]Reg  ");
        // 解析消息
        RegRequest request = getRegRequest(msg);
        // 处理RegRequest
        RegResponse response = callback.processRequest(request);
        // Unlike in Auth and DeReg, steps 3 and 4 are logged before the null check, so they appear
        // even when the callback returns null.
        LogUtils.d("  [PROTOCAL][3]Reg - Reg Response Formed  ");
        LogUtils.d("  [PROTOCAL][4]Reg - done  " );
        if ( response == null)
            return null;
        return gson.toJson(response);

    }


    public RegRequest getRegRequest(String regReqMsg) {
        LogUtils.d("  [PROTOCAL][2]Reg - getRegRequest  : " + regReqMsg);
        return gson.fromJson(regReqMsg, RegRequest.class);
    }

}
