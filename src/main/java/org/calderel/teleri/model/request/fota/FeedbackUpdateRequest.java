/*
 * Builds the parameter map for an OTA upgrade-status report, sent under the fota business type
 * with API name "feedback". The constructor stores the five report fields as given. getParams
 * combines them with the token from getToken, the current account vin and two time values. It
 * reads the clock and the account on each call, so the map reflects the moment it is built.
 */
package org.calderel.teleri.model.request.fota;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/***** 
 * 
 * FeedbackUpdateRequest: ota升级状态上报
 *  ****/ 
public class FeedbackUpdateRequest extends OemRequest {
    public String publish_seq_no;//升级包批次号
    public String operation_type;//操作阶段
    public String result;//结果
    public String fail_reason;//失败原因枚举
    public String retries;//重试次数

    public FeedbackUpdateRequest(String publish_seq_no, String operation_type, String result, String fail_reason, String retries) {
        this.publish_seq_no = publish_seq_no;
        this.operation_type = operation_type;
        this.result = result;
        this.fail_reason = fail_reason;
        this.retries = retries;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.fota;
    }

    @Override
    public String getApiName() {
        return "feedback";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", getToken());
        // Milliseconds since the epoch, sent as a decimal string.
        args.put("timestamp", System.currentTimeMillis() + "");
        args.put("vin", Framework.getAccountInject().getVin());
        args.put("publish_seq_no", publish_seq_no);
        args.put("operation_type", operation_type);
        args.put("result", result);
        args.put("fail_reason", fail_reason);
        args.put("retries", retries);
        // Integer division by 1000 turns milliseconds into whole seconds. This comes from a
        // separate clock read, so operation_time is not simply timestamp divided by 1000.
        args.put("operation_time", System.currentTimeMillis()/1000 + "");

        return args;
    }

}
