/*
 * Exposes vehicle network calls as RxJava Observables. Each public method builds a new request
 * object and passes it to remote.request. Only getVinList processes the result, parsing it through
 * local into VinInfoBean objects; the other calls emit the raw response string. RequestA
 * subclasses take the account-A token and the current VIN from tokenParams and their data field
 * from findDataField. OemRequest subclasses send the vp-type token from DomainUtil plus the VIN
 * and read "data". getInstance gives a shared instance.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import com.cyderen.sdk.core.domain.DomainUtil
import com.j2c.enhance.SoLoad295726598

import io.reactivex.Observable

import org.calderel.teleri.bean.VinInfoBean
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.net.request.RequestA
import org.calderel.teleri.model.request.OemAPI
import org.calderel.teleri.model.request.OemRequest
import org.calderel.teleri.model.request.OpenAPI

class CarRepository(@JvmField val remote: CarRemoteDataSource, @JvmField val local: CarLocalDataSource) {

    /** 当前账号绑定的车辆VIN列表 */
    var mBoundVinList: MutableList<VinInfoBean> = ArrayList()

    /**
     * Returns the list itself as read-only, so later changes to mBoundVinList show through.
     * getVinList does not fill it.
     */
    fun getBoundVinList(): List<VinInfoBean> = mBoundVinList

    /** VIN列表 */
    fun getVinList(): Observable<List<VinInfoBean>> =
        remote.request(GetVinListRequest()).map { local.parseList(it, VinInfoBean::class.java) }

    /**
     * The only request built with tokenParams(false). It sends just the token, with no vin key,
     * and has no companion init.
     */
    class GetVinListRequest : RequestA() {
        override fun getParams(): Map<String, String> = tokenParams(false)
        override fun getApiName(): String = OpenAPI.GET_VIN_LIST_2
        override fun getDataField(): String = findDataField()
    }


    companion object {
        /**
         * Loads the library for both CarRepository and Companion the first time the companion is
         * initialized.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarRepository::class.java)
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        // singleton held for the native getInstance
        @Volatile
        private var instance: CarRepository? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second check stops two threads that both saw null from creating two repositories.
         */
        fun getInstance(): CarRepository =
            instance ?: synchronized(this) {
                instance ?: CarRepository(CarRemoteDataSource(), CarLocalDataSource()).also { instance = it }
            }

        /** token（账号A）与当前车辆VIN */
        fun tokenParams(withVin: Boolean = true): Map<String, String> {
            // Builds a new map on every call from the account state at the moment getParams runs,
            // so each request carries the current VIN.
            val params = HashMap<String, String>()
            // A null token or VIN is sent as an empty string rather than leaving out the key. For
            // example, with no VIN the map is {token=…, vin=}.
            params["token"] = Framework.getAccount("A").token ?: ""
            if (withVin) params["vin"] = Framework.getAccountInject().vin ?: ""
            return params
        }
    }



    /**
     * Every call builds a new request object, so the token and VIN are read again each time.
     */
    fun getCarInfo(): Observable<String> = remote.request(GetCarInfoDataRequest())


    class GetCarInfoDataRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetCarInfoDataRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()
        override fun getApiName(): String = OpenAPI.APP_VININFO_GET
        override fun getDataField(): String = findDataField()
    }

    /**
     * 获取车机数据
     */
    fun getVehicleStateData(): Observable<String> = remote.request(GetVehicleStatusRequest())


    fun getFunctionCode(): Observable<String> = remote.request(GetFunctionCodeRequest())

    class GetFunctionCodeRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetFunctionCodeRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()
        override fun getApiName(): String = OpenAPI.BM_GET_FUNCTION_CODE
        override fun getDataField(): String = findDataField()
    }


    fun getBlueKeyList(): Observable<String> = remote.request(GetBlueKeyListRequest())

    /**
     * 获取车机数据
     */
    fun requestVehicleStatus(): Observable<String> = remote.request(VehicleStatusRequest())

    fun getCarStolenStatus(): Observable<String> = remote.request(GetCarStolenRequest())


    fun getCmsListRequest(): Observable<String> = remote.request(GetCmsListRequest())

    //获取保养信息
    fun getCarMaintain(): Observable<String> = remote.request(GetCarMaintainRequest())


    fun getVpProfile(): Observable<String> = remote.request(GetVpProfileRequest())

    fun getTemSaveMessageRequest(): Observable<String> = remote.request(TemSaveMessageRequest())


    //车机状态
    class VehicleStatusRequest : RequestA() {
        // As with each nested request class except GetVinListRequest, this init loads the library
        // the first time the class is constructed.
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehicleStatusRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()

        // Reached through requestVehicleStatus. GetVehicleStatusRequest, reached through
        // getVehicleStateData, uses KEY_GET_VEHICLE_STATUS, so the two similar calls hit different
        // APIs.
        override fun getApiName(): String = OpenAPI.KEY_REQUEST_VEHICLE_STATUS

        override fun getDataField(): String = findDataField()
    }


    class GetVehicleStatusRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetVehicleStatusRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()

        override fun getApiName(): String = OpenAPI.KEY_GET_VEHICLE_STATUS

        override fun getDataField(): String = findDataField()
    }

    class GetCmsListRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetCmsListRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()

        override fun getApiName(): String = OpenAPI.GET_CMS_ADV_4B

        override fun getDataField(): String = findDataField()
    }


    /**
     * Builds its params inline as Map<String, Any> and takes the token from DomainUtil for its
     * business type, not from account A.
     */
    class GetVpProfileRequest : OemRequest() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetVpProfileRequest::class.java)
            }
        }

        /**
         * bizType resolves to the getBizType override below, so the vp token is used. A missing
         * token or VIN becomes an empty string.
         */
        override fun getParams(): Map<String, Any> = mapOf("token" to (DomainUtil.getToken(bizType) ?: ""), "vin" to (Framework.getAccountInject().vin ?: ""))

        override fun getApiName(): String = OemAPI.URL_GET_CARCONTROL_CFG

        override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.vp

        override fun getDataField(): String = "data"
    }


    /**
     * 保养信息接口
     */
    class GetCarMaintainRequest : OemRequest() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetCarMaintainRequest::class.java)
            }
        }

        override fun getParams(): Map<String, Any> = mapOf("token" to (DomainUtil.getToken(bizType) ?: ""), "vin" to (Framework.getAccountInject().vin ?: ""))

        override fun getApiName(): String = OemAPI.FIND_PARTS_SCORE

        override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.vp

        override fun getDataField(): String = "data"

        override fun getApiVersion(): String = "1.0"
    }

    /**
     * 失窃信息接口
     */
    class GetCarStolenRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetCarStolenRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()

        override fun getApiName(): String = OpenAPI.KEY_GET_VEHICLE_STOLEN_STATUS

        override fun getDataField(): String = findDataField()
    }

    /**
     *  蓝钥匙分享用车人
     */
    class GetBlueKeyListRequest : OemRequest() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetBlueKeyListRequest::class.java)
            }
        }

        /**
         * Same parameters as GetVpProfileRequest; only the API name differs.
         */
        override fun getParams(): Map<String, Any> = mapOf("token" to (DomainUtil.getToken(bizType) ?: ""), "vin" to (Framework.getAccountInject().vin ?: ""))

        override fun getApiName(): String = OemAPI.LIST_USER_BT_KEY_WITH_VIN

        override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.vp

        override fun getDataField(): String = "data"
    }

    class TemSaveMessageRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TemSaveMessageRequest::class.java)
            }
        }

        override fun getParams(): Map<String, String> = tokenParams()

        override fun getApiName(): String = OpenAPI.ZEBRA_SETTING_TEMP_GET

        /**
         * Only this class and GetCarMaintainRequest override the version to "1.0". The other
         * requests keep their base class's version.
         */
        override fun getApiVersion(): String = "1.0"

        override fun getDataField(): String = findDataField()
    }

}
