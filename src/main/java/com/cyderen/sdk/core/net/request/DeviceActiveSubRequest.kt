/*
 * Collects device, SIM and screen details plus the host package name, all read once when the
 * object is constructed. Later changes on the device show up only in a new instance.
 */
package com.cyderen.sdk.core.net.request

import android.os.Build
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.utils.Device
import com.cyderen.sdk.core.utils.NetUtil
import com.j2c.enhance.SoLoad295726598

class DeviceActiveSubRequest {
    var serialNumber /*sn号*/: String
    var deivceVersion: String
    var deviceName: String
    var physicalModel: String
    var iccid: String
    var imei: String
    var imsi: String
    var phoneNumber: String
    var simCardType: String
    var banmaProductVersion: String? = null
    var deviceType = "2" //1表示车机，2表示手机
    /**
     * These initializers run in declaration order, before the init block below.
     */
    var screenHeight = Device.getHeight().toString()
    var screenWidth = Device.getWidth().toString()
    var vin: String? = null
    var sdkInfoDTOS: SdkInfoDTOS

    class SdkInfoDTOS {
        var deviceSdkVersion: String? = null
        var sdkPackageId: String

        init {
            // BMFramework's application context must be available when this object is built.
            sdkPackageId = BMFramework.getAppContext().getPackageName()
        }

        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SdkInfoDTOS::class.java)
            }
        }
    }

    /**
     * Non-null properties declared without a value must be assigned here. banmaProductVersion and
     * vin stay null unless a caller sets them.
     */
    init {
        deivceVersion = Build.VERSION.RELEASE
        deviceName = Build.BRAND
        physicalModel = Build.MODEL
        iccid = Device.getICCID()
        imei = Device.getIMEI()
        imsi = Device.getIMSI()
        phoneNumber = Device.getPhoneNumber()
        simCardType = NetUtil.getISPEnum(BMFramework.getAppContext())
        serialNumber = Device.getSerial()
        sdkInfoDTOS = SdkInfoDTOS()
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceActiveSubRequest::class.java)
        }
    }
}
