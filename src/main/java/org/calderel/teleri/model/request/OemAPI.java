/*
 * Holds the endpoint names for the vehicle-maker service as public static final String constants.
 * They are grouped by feature: certification, login and PIN codes, feedback, remote vehicle
 * control, orders and payment, Bluetooth keys, files and identity checks. Each is a compile-time
 * constant, so javac copies its value into every class that reads it. A changed value therefore
 * takes effect in those classes only after they are recompiled.
 */
package org.calderel.teleri.model.request;

/**
 * Constants only, with no instance state and no call order; every value is a single camel-case
 * word, unlike the dotted names in OpenAPI.
 */
public class OemAPI {

    /**
     * COMMIT_CUCCSH_CERTIFICATION holds cuccSHCertification, so its constant name and its value do
     * not read alike; search by value when tracing which endpoint a call reaches.
     */
    public static final String GOTELL_CERTIFICATION = "gotellCertification";
    public static final String ALI_CERTIFICATION = "aliCertification";
    public static final String CUCC_CERTIFICATION = "cuccCertification";
    public static final String COMMIT_CUCCSH_CERTIFICATION = "cuccSHCertification";
    public static final String OEM_LOGIN = "loginWithAuthcode";
    public static final String GET_COMM_PROVIDER = "getCommProvider";
    public static final String AUTH_AUTHORISE = "authAuthorise";
    public static final String CHECK_VEHICLE_USED = "checkVehicleUsed";
    public static final String CHECK_PIN_CODE = "checkPINCode";
    public static final String UPDATE_PIN_CODE = "updatePINCode";
    public static final String SET_PIN_CODE = "setPINCode";
    public static final String FEED_BACK_LIST = "feedbackList";
    public static final String FEED_BACK_DETAIL = "feedbackDetail";
    /**
     * OEM_MOBILE_DULP_CHECK and CHECK_USER_EXIST both hold checkUserExist, so either constant
     * reaches the same endpoint. A switch on these values cannot list both as case labels, because
     * Java rejects duplicate case constants.
     */
    public static final String OEM_MOBILE_DULP_CHECK = "checkUserExist";
    public static final String MOBILE_DULP_LOCK_CHECK = "mobileDulpLockCheck";
    public static final String CHECK_USER_EXIST = "checkUserExist";
    public static final String VERIFY_CODE_2_MOBILE = "verifyCode2Mobile";
    public static final String CHECK_IDCARDNO_NO_WITH_TOKEN = "checkIdCardNoWithToken";
    public static final String CHECK_IDCARDNO = "checkIdCardNo";
    public static final String REGIST_DEVICE_ID = "registDeviceId";
    /**
     * The value, not the constant name, is what gets sent: URL_GET_CARCONTROL_CFG gives
     * getVpProfile and URL_GET_SECURITY_PIC gives getStolenAlbum.
     */
    public static final String URL_GET_CARCONTROL_CFG = "getVpProfile";
    public static final String URL_GET_SECURITY_PIC = "getStolenAlbum";

    public static final String VERIFY_CODE_2_MOBILE_WITH_VIN = "verifyCode2MobileWithVin";
    public static final String VALIDATE_AUTH_VCODE = "validateVCodeWithVin";
    public static final String CHANGE_PASSWORD = "changePassword";

    public static final String RANDOM_CODE_WITH_TOKEN="randomCodeWithToken";
    public static final String LIST_USER_BT_KEY_WITH_VIN="listUserBluetoothKeyWithVin";

    public static final String GET_INSURANCE_ORDER_INFO = "getInsuranceOrderInfo";

    public static final String VALIDATE_VCODE = "validateVCode";
    public static final String RETRIEVE_PASSWORD = "retrievePassword";


    public static final String URL_COMMAND_STATUS="getControlStatus";
    public static final String URL_COMMAND_TYPE_STATUS = "getControlStatusByCommand";

    /**
     * Remote-control names come in on/off pairs: lock and unlock, engine, air conditioning, air
     * cleaning, seat heating and blowing. Each off value is its own string and cannot be derived
     * from the on value, so both constants of a pair must be kept in step when one changes.
     */
    public static final String URL_REMOTE_CONTROL_LOCK = "requestLock";
    public static final String URL_REMOTE_CONTROL_UNLOCK= "requestUnlockVehicle";
    public static final String URL_REMOTE_CONTROL_TRUNK= "requestUnlockBoot";
    public static final String URL_REMOTE_CONTROL_ENGIN_ON = "requestTurnOnEngine";
    public static final String URL_REMOTE_CONTROL_ENGIN_OFF = "requestTurnOffEngine";

    public static final String URL_REMOTE_CONTROL_AIRCONDITION_ON = "requestTurnOnAc";
    public static final String URL_REMOTE_CONTROL_AIRCONDITION_OFF = "requestTurnOffAc";

    public static final String URL_REMOTE_CONTROL_AIRCONDITION_HEAT = "requestTurnOnAcHeating";//暖风
    public static final String URL_REMOTE_CONTROL_AIRCONDITION_COLD = "requestTurnOnAcRefrigeration";//冷气

    public static final String URL_REMOTE_CONTROL_AIR_CLEAN_ON = "requestTurnOnAirClean";
    public static final String URL_REMOTE_CONTROL_AIR_CLEAN_OFF = "requestTurnOffAirClean";

    public static final String URL_REMOTE_CONTROL_HEAT_ON = "requestHeatedSeat";
    public static final String URL_REMOTE_CONTROL_HEAT_OFF = "requestStopHeatedSeat";

    public static final String URL_REMOTE_CONTROL_VENTILATOR_ON = "requestBlow";
    public static final String URL_REMOTE_CONTROL_VENTILATOR_OFF = "requestStopBlow";


    public static final String FIND_VEHICLE = "requestFindVehicle";
    /**
     * Unlike the others, this value ends in a query string, so whatever is appended becomes the
     * data parameter: FIND_BOUND_VIN_LIST + "X" gives findBoundVinList?data=X. Text with reserved
     * URL characters has to be percent-encoded before it is appended.
     */
    public static final String FIND_BOUND_VIN_LIST = "findBoundVinList?data=";

    public static final String REDIRECT_PAY_URL = "redirectPayUrl";
    public static final String GOODS_LIST = "goodsList";

    public static final String ORDER_CREATE = "orderCreate";
    public static final String ORDER_DETAIL_DATA = "orderDetail";
    public static final String GET_ORDERINFO = "getOrderInfo";

    public static final String FIND_REAL_NAME_REGIST_BY_VIN = "findRealNameRegistByVin";
    public static final String GET_VIN_REAL_NAME = "getVinRealName";

    public static final String BIND_VEHICLEAPPLY = "bindVehicleApply";

    public static final String SCAN_4_BIND_VEHICLE = "scan4BindVehicle";
    public static final String GET_CHANNEL_BY_CODE = "getChannelByCode";

    public static final String CONFIRM_LOGIN = "confirmAuthAuthorise";

    public static final String CHECK_HASVEHICLE = "checkHasVehicle";

    public static final String GET_DISCLAIMER_CONTENTS = "getDisclaimerContents";

    public static final String GET_LAST_LOGIN_USER_VIN = "getLastLoginUserVin";

    public static final String UPDATE_BT_KEY = "updateBluetoothKey";
    public static final String DISABLE_BT_KEY = "disableBluetoothKey";
    public static final String REMOVE_BT_KEY = "removeBluetoothKey";
    public static final String ENABLE_BT_KEY = "enableBluetoothKey";

    /**
     * UOM_ORDER_LIST holds plain orderList, so the prefix in its constant name has no match in the
     * value.
     */
    public static final String UOM_ORDER_LIST = "orderList";
    public static final String CHECK_ORDER_INFO = "checkOrderInfo";

    /**
     * Java string comparison is case-sensitive, so any code comparing against DOWNLOAD_FILE must
     * use downLoadFile with the capital L.
     */
    public static final String UPLOAD_FILE = "uploadFile";
    public static final String DOWNLOAD_FILE = "downLoadFile";
    public static final String QUERY_FILE = "queryFile";
    public static final String FLAG_FILE = "flagFile";
    public static final String DELETE_FILE_BY_ID = "deleteFileById";

    public static final String GET_ALIYUN_ORDER_INFO = "getALiYunOrderInfo";
    public static final String CHECK_ALIYUN_ORDER_INFO = "checkALiYunOrderInfo";


    public static final String HUMAN_IDENTIFY = "humanIdentify";
    public static final String GET_IMGRESOURCE_BY_VIN = "getImgResourceByVinWithOstype";
    public static final String GET_CERT_AUTH_STATUS = "getCertAuthStatus";
    /**
     * IS_Need_Human_Identify departs from the upper-case naming of the other constants. Code
     * refers to it by this exact identifier, so renaming it means changing every use.
     */
    public static final String IS_Need_Human_Identify = "isNeedHumanIdentify";

    public static final String GET_UBI_DETAIL = "getUbiDetail";

    public static final String UPLOAD_UVHICLEOVNERREVIEWFILE = "uploadVehicleOwnerReviewFile";

    public static final String USER_FEED_BACK_REPLY = "userFeedbackReply";
    public static final String USER_FEED_BACK = "userFeedback";
    public static final String UPLOAD_FEEDBACK_FILE = "uploadFeedbackFile";
    public static final String UPDATE_FEEDBACK = "feedback";

    /**
     * The suffix 2 keeps this name apart from OpenAPI.LIST_VEHICLE_BT_KEY, a different endpoint
     * with a dotted name, so static imports of both classes do not collide on it.
     */
    public static final String LIST_VEHICLE_BT_KEY2 = "listVehicleBluetoothKey";

    public static final String GET_PAY_ORDER_INFO = "getPayOrderInfo";

    public static final String FIND_PARTS_SCORE = "findPartsScore";

}
