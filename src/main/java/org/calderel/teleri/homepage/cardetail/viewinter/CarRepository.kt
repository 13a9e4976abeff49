package org.calderel.teleri.homepage.cardetail.viewinter

import com.cyderen.sdk.core.domain.DomainUtil
import com.j2c.enhance.SoLoad295726598

import io.reactivex.Observable

import org.calderel.teleri.core.net.request.RequestA
import org.calderel.teleri.model.request.OemRequest

class CarRepository {


    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarRepository::class.java)
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        // singleton held for the native getInstance
        @Volatile
        private var instance: CarRepository? = null

        external fun getInstance(): CarRepository
    }



    external fun getCarInfo(): Observable<String>


    class GetCarInfoDataRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetCarInfoDataRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, String>
        external override fun getApiName(): String
        external override fun getDataField(): String
    }

    /**
     * 获取车机数据
     */
    external fun getVehicleStateData(): Observable<String>


    external fun getFunctionCode(): Observable<String>

    class GetFunctionCodeRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetFunctionCodeRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, String>
        external override fun getApiName(): String
        external override fun getDataField(): String
    }


    external fun getBlueKeyList(): Observable<String>

    /**
     * 获取车机数据
     */
    external fun requestVehicleStatus(): Observable<String>

    external fun getCarStolenStatus(): Observable<String>


    external fun getCmsListRequest(): Observable<String>

    //获取保养信息
    external fun getCarMaintain(): Observable<String>


    external fun getVpProfile(): Observable<String>

    external fun getTemSaveMessageRequest(): Observable<String>


    //车机状态
    class VehicleStatusRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehicleStatusRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, String>

        external override fun getApiName(): String

        external override fun getDataField(): String
    }


    class GetVehicleStatusRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetVehicleStatusRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, String>

        external override fun getApiName(): String

        external override fun getDataField(): String
    }

    class GetCmsListRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetCmsListRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, String>

        external override fun getApiName(): String

        external override fun getDataField(): String
    }


    class GetVpProfileRequest : OemRequest() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetVpProfileRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, Any>

        external override fun getApiName(): String

        external override fun getBizType(): DomainUtil.BizType

        external override fun getDataField(): String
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

        external override fun getParams(): Map<String, Any>

        external override fun getApiName(): String

        external override fun getBizType(): DomainUtil.BizType

        external override fun getDataField(): String

        external override fun getApiVersion(): String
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

        external override fun getParams(): Map<String, String>

        external override fun getApiName(): String

        external override fun getDataField(): String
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

        external override fun getParams(): Map<String, Any>

        external override fun getApiName(): String

        external override fun getBizType(): DomainUtil.BizType

        external override fun getDataField(): String
    }

    class TemSaveMessageRequest : RequestA() {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TemSaveMessageRequest::class.java)
            }
        }

        external override fun getParams(): Map<String, String>

        external override fun getApiName(): String

        external override fun getApiVersion(): String

        external override fun getDataField(): String
    }

}
