/*
 * Holds the dotted API method names of the open platform as public static final String constants.
 * A few non-API values sit among them: advertising position codes, and the termType and tokenType
 * parameter keys with their values. The names fall under the cyderen.cloud and zebra prefixes,
 * grouped by feature such as verification codes, login and tokens, devices, vehicles, advertising,
 * certificates, coupons and settings. Being compile-time constants, the values are copied into the
 * classes that read them and change there only after recompiling.
 */
package org.calderel.teleri.model.request;

/**
 * Constants only, with no state or call order; values are full dotted names rather than OemAPI's
 * single-word names.
 */
public class OpenAPI {

    /**
     * Sending and checking a code are separate names, and the constant called VERIFY_CODE is the
     * check step, not the send step.
     */
    public static final String GET_VERIFY_CODE = "cyderen.cloud.zid.mp.verifycode.send";
    public static final String VERIFY_CODE = "cyderen.cloud.zid.mp.verifycode.check";
    public static final String BANMA_AUTH_CODE = "cyderen.cloud.zid.mp.auth.code.gen";
    public static final String KEY_GET_FRIEND_LIST = "zebra.carcloud.mobile.wxlite.shuttleroom.list";
    public static final String KEY_GET_VEHICLE_STATUS = "zebra.carcloud.mobile.vehiclestatus.get";
    public static final String KEY_GET_VEHICLE_STOLEN_STATUS = "zebra.carcloud.mobile.vehiclestolenstatus.get";
    public static final String KEY_GET_STANDBY_BLUETOOTH_DATA = "zebra.carcloud.device.bluetooth.sync";
    public static final String KEY_GET_VEHICLE_POSITION = "zebra.carcloud.mobile.vehicleposition.get";
    public static final String KEY_GET_TRAVEL_REVIEW_LIST = "zebra.trip.data.downloadTravelData";
    public static final String KEY_GET_TRAVEL_POI_PATH = "zebra.trip.data.getTravelDataPath";
    /**
     * KEY_REQUEST_VEHICLE_STATUS ends in .request while KEY_GET_VEHICLE_STATUS ends in .get; they
     * are different methods and cannot stand in for each other.
     */
    public static final String KEY_REQUEST_VEHICLE_STATUS = "zebra.carcloud.mobile.vehiclestatus.request";
    public static final String KEY_GET_ACCOUNT_TYPE = "zebra.carcloud.oeminfo.by.oemcode";
    public static final String DEVICE_BEFORE_LOGIN = "cyderen.cloud.zid.mp.device.before.login";
    public static final String DEVICE_REGIST = "zebra.carcloud.device.token.regist";
    public static final String DEVICE_LOCK = "cyderen.cloud.zid.mp.device.lock";
    public static final String DEVICE_UNLOCK = "cyderen.cloud.zid.mp.device.unlock";
    public static final String GET_BIND_LIST = "zebra.carcloud.device.vehiclebrand.all.get";
    public static final String SOFTWARE_GET_CITY = "zebra.map.update.mobile.city.get";
    public static final String MAP_DOWNLOAD_COMPLETE = "zebra.map.update.mobile.download.complete";
    public static final String BANMA_LOGIN = "cyderen.cloud.zid.mp.regist4P";
    public static final String LOGIN_REFRESH_TOKEN = "cyderen.cloud.zid.mp.token.refresh";
    public static final String CHECK_TOKEN = "cyderen.cloud.zid.mp.token.check";
    public static final String KEY_GET_TSP_LIST = "zebra.carcloud.zid.tsp.get.by.token";
    public static final String QUERY_BY_TSP = "cyderen.cloud.zid.account.querybytsp";
    /**
     * Three pairs of constants hold the same name: APP_GET_VIN_INFO and APP_VININFO_GET,
     * FIND_VEHICLEINFO_A and QUERY_VEHICLE_BY_VIN, and KEY_TEMPERATURE_GET and
     * ZEBRA_SETTING_TEMP_GET. Each pair reaches one method, and a switch on these values can list
     * only one constant of each pair.
     */
    public static final String APP_GET_VIN_INFO = "zebra.carcloud.mobile.app.vininfo.get";
    public static final String APP_VININFO_GET = "zebra.carcloud.mobile.app.vininfo.get";
    public static final String UPLOAD_PHOTO = "zebra.carcloud.openapi.file.upload";
    public static final String UPDATE_SID = "cyderen.cloud.zid.mp.sid.update";
    public static final String DEVICE_LIST_GET = "cyderen.cloud.zid.mp.device.login";
    public static final String UNBIND_TB = "cyderen.cloud.zid.mp.taobao.unbind";
    public static final String REAL_PERSON_RESULT = "cyderen.cloud.spcommcloud.getRealPersonResult";
    public static final String CHECK_ACCOUNT = "cyderen.cloud.biz.user.close.checkUserAccount";
    public static final String CLOSE_ACCOUNT = "cyderen.cloud.biz.user.close.closeUserAccount";
    public static final String REAL_PERSON_ORDER_INFO = "cyderen.cloud.spcommcloud.getRealPersonOrderInfo";
    public static final String REBIND_TB = "cyderen.cloud.zid.mp.taobao.rebind";
    public static final String ZXQ_TBLOGIN = "cyderen.cloud.zid.mp.taobao.login";
    public static final String FIND_VEHICLEINFO_A = "zebra.carcloud.device.vehicle.info.by.vin";
    public static final String B_BIND_A = "zebra.carcloud.usercenter.oauth.bind";
    /**
     * Advertising position codes, not API method names, follow here; they have no dotted prefix,
     * and ADV_POSITION_TRAVEL_NAME has a shorter form than the M00P codes below.
     */
    public static final String ADV_POSITION_TRAVEL_NAME = "M09";
    public static final String GET_CMS_ADV_4B = "zebra.carcloud.cms.advertisement.4b.get";
    public static final String GET_ADV_POSITION = "zebra.carcloud.cms.advertisement.getAdvPosition";
    public static final String GET_ADV_CONTENT = "zebra.carcloud.cms.advertisement.get";
    public static final String ADV_POSITION_DEVICE_LIST = "M00P14";
    public static final String ADV_POSITION_DISCOVERY_SERVICE = "M00P26";
    public static final String ADV_POSITION_DISCOVERY_BALANCE = "M00P70";
    public static final String ADV_POSITION_DISCOVERY_BANNER = "M00P18";
    public static final String ADV_POSITION_MALL_BANNER = "M00P20";
    /**
     * The four travel label codes are separate literals; nothing here computes them from an index,
     * so a fifth label would need its own constant.
     */
    public static final String ADV_POSITION_TRAVEL_LABEL_1 = "M00P21";
    public static final String ADV_POSITION_TRAVEL_LABEL_2 = "M00P22";
    public static final String ADV_POSITION_TRAVEL_LABEL_3 = "M00P23";
    public static final String ADV_POSITION_TRAVEL_LABEL_4 = "M00P24";
    public static final String GET_OEM_BY_VIN = "zebra.carcloud.device.oem.by.vin";



    /**
     * Key and value are kept as separate constants, so a parameter is put as TERM_TYPE with
     * TERM_TYPE_VALUE, giving the pair termType and "2". The value is the string "2", not a
     * number.
     */
    public static final String TERM_TYPE = "termType";
    public static final String TERM_TYPE_VALUE = "2";

    /**
     * Same value as TERM_TYPE_VALUE but a separate constant, so changing one leaves the other at
     * "2".
     */
    public static final String TOKEN_TYPE = "tokenType";
    public static final String TOKEN_TYPE_VALUE = "2";

    /**
     * This name lists keys by user id. OemAPI.LIST_VEHICLE_BT_KEY2 holds a different, single-word
     * name for listing vehicle keys.
     */
    public static final String LIST_VEHICLE_BT_KEY = "zebra.carcloud.device.bluetooth.list.by.userid";
    public static final String GRANT_BT_KEY = "zebra.carcloud.device.bluthtooth.grant";



    //pki证书
    public static final String PKI_GREDIT_CODE="zebra.carcloud.pkiverification.gen.creditcode";
    /**
     * Applying for and updating a mobile certificate are both done by CSR under pkifilter, while
     * PKI_GREDIT_CODE above sits under pkiverification.
     */
    public static final String PKI_CERT_APPLY="zebra.carcloud.pkifilter.applyMobileCertByCSR";
    public static final String PKI_CERT_UPDATE="zebra.carcloud.pkifilter.updateMobileCertByCSR";
    public static final String GET_INVALID_CERTS="zebra.carcloud.pkifilter.getInvalidCertWhiteList";
    public static final String COLLECT_INVALID_CERT="zebra.carcloud.pkifilter.collectInvalidMobileCert";


    /**
     * Reading and writing the emergency contact share one namespace, and the single write name
     * covers both adding and updating.
     */
    public static final String EMERGENCY_CONTACT = "cyderen.cloud.zid.account.info.contact.get";
    public static final String UPDATA_EMERGENCY_CONTACT = "cyderen.cloud.zid.account.info.contact.addOrUpdate";

    public static final String UPDATE_USER_INFO="cyderen.cloud.zid.mp.info.update";


    //车辆修改或者解绑相关文件
    public static final String SEND_MV_CODE_FOR_UNBIND_CAR="zebra.carcloud.mobile.vehicleunbind.sendmvcode";
    public static final String VEHICLE_VIN_CHECK="zebra.base.urm.vehicle.vin.check";
    public static final String APPLY_YUN_UNBIND="zebra.carcloud.mobile.vehicleunbind.applyunbind";
    public static final String BM_GET_FUNCTION_CODE="zebra.carcloud.feature.permission.getPermission";
    public static final String UNBIND_APPLY_GET_BY_VIN="zebra.base.urm.unbind.apply.getByVin";
    public static final String UPDATE_VEHICLE_NO="zebra.carcloud.device.vehicle.license.color.edit";
    public static final String RESOURCE_CENTER="zebra.resource.center.update";
    public static final String RESOURCE_CENTER_PULL="zebra.resource.center.pull";
    public static final String UNBIND_APPLY_GET="zebra.base.urm.unbind.apply.get";
    public static final String UNBIND_CAR="zebra.carcloud.mobile.vehicleunbind.unbind";

    public static final String QUERY_VEHICLE_BY_VIN="zebra.carcloud.device.vehicle.info.by.vin";
    public static final String BM_GET_BIND_OEM_ACCOUNT="cyderen.cloud.zid.mp.bind.oem.account";


    //优惠券相关
    public static final String WALLET_UPDATE_COUPON="zebra.carcloud.coupon.isread.update";
    public static final String VALID_CARD_COUPONS="zebra.carcloud.coupon.valid.get";
    public static final String WALLET_GET_VIP="zebra.carcloud.coupon.uservipcard.get";


    public static final String GET_ACCOUNT_INFO="cyderen.cloud.zid.mp.account.get";
    public static final String MODIFY_MOBILE="cyderen.cloud.zid.mp.mobile.update";
    public static final String GET_OEM_TOKENS="zebra.carcloud.mobile.user.gettokens";
    public static final String UPLOAD_PHOTO2 = "cyderen.cloud.zid.mp.upload.photo";
    public static final String GET_BIFROST_TOKEN =  "zebra.carcloud.mobile.user.thirdpartylogin";

    /**
     * Two vin-list names from different namespaces; they are different methods, so switching
     * between them changes the server call, not just a constant.
     */
    public static final String GET_VIN_LIST = "zebra.carcloud.device.bindvinlist.get.by.token";
    public static final String GET_VIN_LIST_2 = "zebra.carcloud.mobile.app.vinlist.get";

    //获取支付结果接口
    public static final String GET_ALIPAY_PAY_RESULT = "cyderen.cloud.mp.pay.getPayResult";

    public static final String APP_VERSION_CHECK = "zebra.ycc.app.checkversion";

    public static final String KEY_TEMPERATURE_GET = "zebra.setting.temp.get";

    public static final String ZEBRA_SETTING_TEMP_GET = "zebra.setting.temp.get";
    public static final String ZEBRA_SETTING_TEMP_SET = "zebra.setting.temp.set";
    public static final String SETTING_COMMON = "zebra.setting.common";
    public static final String PRIVACY_SETTING = "zebra.setting.privacy.get";
    public static final String GET_DISCLAIMER = "zebra.setting.disclaimer";
    /**
     * Logout sits under cyderen.cloud.zid.mp, alongside the login, token and device names.
     */
    public static final String LOG_OUT = "cyderen.cloud.zid.mp.logout";

}
