/*
 * Holds fixed arrays of API names. SecurityBox.addSecurityModuleByApiName checks tokenApiList_A
 * and tokenApiList_B by exact, case-sensitive equality and returns a security token only when a
 * name matches.
 */
package org.calderel.teleri.secure.utils;

/**
 * 需要守卫过滤的API接口名称
 */
public class SecurityFilterAPIList {
    /**
     * Dotted service names. Each is matched as a whole string, so a name must equal an entry
     * exactly, including case.
     */
    public static final String[] tokenApiList_A = {"zebra.carcloud.device.vehicle.info.by.vin",
            "zebra.carcloud.device.vehicle.number.edit", "zebra.carcloud.mobile.vehiclestatus.request",
            "zebra.carcloud.mobile.vehiclestatus.get"};

    /**
     * Method-style names, matched by exact equality. An entry listed twice, such as
     * requestVehicleStatus or getCharge, changes nothing, because the lookup only asks whether the
     * name is present.
     */
    public static final String[] tokenApiList_B = {"checkPINCode", "findVehicleInfo", "updateVehicleNo",
            "listVehicleBluetoothKey", "getVinRealName", "setPINCode", "updatePINCode", // 上面是bluetoothkey部分
            "requestUnlockVehicle", "requestVehicleStatus", "getStolenStatus", "requestStopHeatedSeat",
            "requestTurnOnAcHeating", // -下面是远程控制下上面的是防盗部分
            "requestBlow", "getControlStatus", "requestVehicleStatus", "requestStopBlow", "requestHeatedSeat",
            "getStolenAlbum", "requestTurnOffAcHeating", "getControlStatusByCommand", "requestCancelReserveCharge",
            "requestUnlockBoot", // - 上边是被盗的看 服务器查询所需的一些
            "getChargingStatus", "requestStartCharging", "getVehiclePosition", "requestChargingStatus",
            "requestTurnOffAc",
            // -上面是车辆位置和我的车的获取车的信息的
            "requestTurnOnAcRefrigeration", "requestControlVehicle", "getReserveChargeSetting", "requestReserveCharge",
            "getVehicleStatus", "requestCloseWindow", // 远程控制的
            "requestTurnOnAirClean", "requestTurnOnAc", "requestTurnOffAirClean", "requestFindVehicle",
            "requestOpenWindow", "requestStopCharging", "requestTurnOffAcRefrigeration", "requestLock",

            "saveDisclaimerStatus", "getCharge", "synchronousOrder", "scanAndStartCharging", "getOrder",
            "finishCharge", // 快充
            "getCharge", "scanAndStartCharging", "billUploadApply", "applyUserGrant", "getInsuranceOrderInfo",
            "applyInsurance", "getPayOrderInfo", // 支付服务

            "getCertTypeList",
            "getDLToken", "feedback", "paymentMP",
            "queryAgreementStatusByUser",
            "unSignAgreemnet",
            "getAgreementRedirectUrl",
            "redirectPayUrl", "payGatewayList",
            // 用户反馈渠道
            "userFeedback", "getDbStyle", "uploadFeedbackFile", "userFeedbackReply",
            // btchecking
            "saveSyncTime",
            // 提现
            "getWithdrawRule", "queryAccount",
            "changeSummary", "balanceSummary", "queryChangeDetail", "querySummary", "queryWithdrawDetail",
            "changeDetail"};

    // 需要签名的API
    public static final String[] signApiList = {"lockMobileDevice", "unLockMobileDevice", "enableBluetoothKey",
            "updateBluetoothKey", "removeBluetoothKey", "grantBluetoothKey", "disableBluetoothKey", "getSaleInfo",
            "createWithdraw"};
}
