/*
 * Turns one JSON response string into a chosen bean type with fastjson. The constructor holds the
 * text, and each parse method passes its bean class to the shared generic as. As a result, the
 * same instance can parse the same text into several bean types, and each call parses the string
 * again from the start.
 */
package org.calderel.teleri.util;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.CheckPinCodeResetBean;
import org.calderel.teleri.bean.CheckZXQPasswordBean;
import org.calderel.teleri.bean.GetAllQuestionsBean;
import org.calderel.teleri.bean.GetUserFeedbackBean;
import org.calderel.teleri.bean.MyInfoBean;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.UpdatePhoneNumberBean;
import org.calderel.teleri.bean.UpdatePinCodeBean;
import org.calderel.teleri.bean.ValidateVCodeBean;
import org.calderel.teleri.bean.VehicleControlPushMessageBean;

/**
 * 把服务端返回的 JSON 文本解析成对应的 bean
 */
public class ResponseParser {
    private final String json;

    public ResponseParser(String json) {
        // The text is kept as given and is not checked here. A null or empty string makes fastjson
        // return null, and malformed text throws from the parse call.
        this.json = json;
    }

    private <T> T as(Class<T> type) {
        // parseObject maps JSON keys to the bean's properties. Keys the bean lacks are ignored,
        // and properties missing from the JSON keep the bean's defaults.
        return JSON.parseObject(json, type);
    }

    public ResponseBean parse() {
        // Parses into the shared ResponseBean shape and is used for replies that only need the
        // common response fields.
        return as(ResponseBean.class);
    }

    public VehicleControlPushMessageBean parseVehicleControlMessage() {
        return as(VehicleControlPushMessageBean.class);
    }

    public ResponseBean parseResponse() {
        // parseResponse is an alias and returns exactly what parse returns.
        return parse();
    }

    public CheckPinCodeResetBean parseCheckPinCodeReset() {
        // Each method below follows the same one-line pattern: one bean class per reply type, with
        // no checks beyond what fastjson does.
        return as(CheckPinCodeResetBean.class);
    }

    public MyInfoBean parseMyInfo() {
        return as(MyInfoBean.class);
    }

    public UpdatePhoneNumberBean parseUpdatePhoneNumber() {
        return as(UpdatePhoneNumberBean.class);
    }

    public UpdatePinCodeBean parseUpdatePinCode() {
        return as(UpdatePinCodeBean.class);
    }

    public GetUserFeedbackBean parseUserFeedback() {
        return as(GetUserFeedbackBean.class);
    }

    public ValidateVCodeBean parseValidateVCode() {
        return as(ValidateVCodeBean.class);
    }

    public GetAllQuestionsBean parseAllQuestions() {
        return as(GetAllQuestionsBean.class);
    }

    public CheckZXQPasswordBean parseCheckZXQPassword() {
        return as(CheckZXQPasswordBean.class);
    }

    // 订单、奖励、保养等旧版界面用到的
    public org.calderel.teleri.bean.NoDriverRewardSummaryBean parseRewardSummary() {
        // parseRewardSummary and parseNoDriverRewardSummary map to the same class, so they return
        // equal results for the same text.
        return as(org.calderel.teleri.bean.NoDriverRewardSummaryBean.class);
    }

    public org.calderel.teleri.bean.NoDriverRewardListBean parseRewardList() {
        return as(org.calderel.teleri.bean.NoDriverRewardListBean.class);
    }

    public org.calderel.teleri.bean.SafeDriverYestodayRewardSummaryBean parseSafeDriverYestodayRewardSummary() {
        // Uses the yesterday-summary bean, which is a different class from the one
        // parseSafeDriverRewardSummary uses.
        return as(org.calderel.teleri.bean.SafeDriverYestodayRewardSummaryBean.class);
    }

    public org.calderel.teleri.bean.SafeDriverRewardBean parseSafeDriverReward() {
        return as(org.calderel.teleri.bean.SafeDriverRewardBean.class);
    }

    public org.calderel.teleri.bean.NoDriverWaitingRewardBean parseWaitingRewardList() {
        return as(org.calderel.teleri.bean.NoDriverWaitingRewardBean.class);
    }

    public org.calderel.teleri.bean.PickupRewardBean parsePickupReward() {
        return as(org.calderel.teleri.bean.PickupRewardBean.class);
    }

    public org.calderel.teleri.bean.ZebraCoinChangeSummaryBean parseChangeSummary() {
        // parseChangeSummary, parseChangeDetail and parseZebraCoinBalance each parse into their
        // own bean class, even when called on the same text.
        return as(org.calderel.teleri.bean.ZebraCoinChangeSummaryBean.class);
    }

    public org.calderel.teleri.bean.ZebraCoinChangeDetailBean parseChangeDetail() {
        return as(org.calderel.teleri.bean.ZebraCoinChangeDetailBean.class);
    }

    public org.calderel.teleri.bean.ZebraCoinBalanceBean parseZebraCoinBalance() {
        return as(org.calderel.teleri.bean.ZebraCoinBalanceBean.class);
    }

    public org.calderel.teleri.bean.GoodsListBean parseGoodsList() {
        return as(org.calderel.teleri.bean.GoodsListBean.class);
    }

    public org.calderel.teleri.bean.NoDriverRewardSummaryBean parseNoDriverRewardSummary() {
        // This is the second entry point for NoDriverRewardSummaryBean and is equivalent to
        // parseRewardSummary.
        return as(org.calderel.teleri.bean.NoDriverRewardSummaryBean.class);
    }

    public org.calderel.teleri.bean.SafeDriverRewardSummaryBean parseSafeDriverRewardSummary() {
        return as(org.calderel.teleri.bean.SafeDriverRewardSummaryBean.class);
    }

    public org.calderel.teleri.bean.BillApplyStatusBean parseBillApplyStatus() {
        return as(org.calderel.teleri.bean.BillApplyStatusBean.class);
    }

    public org.calderel.teleri.bean.GoodsOrderBean parseGoodsOrder() {
        return as(org.calderel.teleri.bean.GoodsOrderBean.class);
    }

    // ---- the older push receiver (CMNSBroadcastReceiver)

    public org.calderel.teleri.bean.PushCustomcontentBean parseCustomContent() {
        // Parses push custom content through the same as helper, so a null payload gives null
        // rather than an exception.
        return as(org.calderel.teleri.bean.PushCustomcontentBean.class);
    }
}
