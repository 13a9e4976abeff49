/*
 * Success consumer for the unbind request. It sets the presenter's unbind LiveData to true and
 * ignores the emitted string.
 */
package org.calderel.teleri.bindcar

import com.j2c.enhance.SoLoad295726598

import io.reactivex.functions.Consumer

/**
 * description : 解绑车辆成功回调；类名和字段名由 native 实现按名查找，不可更改
 */
class `UnBindCarPresenter$unBindCar$dispose$1`(
  presenter: UnBindCarPresenter,
  owner: Boolean,
  vin: String?
) : Consumer<String> {
    /**
     * The presenter whose unBindCarResultLiveData receives the outcome of the unbind.
     */
    @JvmField
    val `this$0`: UnBindCarPresenter = presenter
    @JvmField
    val `$owner`: Boolean = owner
    @JvmField
    val `$vin`: String? = vin

    override fun accept(result: String) {
        `this$0`.unBindCarResultLiveData.value = true
    }

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo(
                "org.calderel.teleri_alijtca_plus",
                `UnBindCarPresenter$unBindCar$dispose$1`::class.java
            )
        }
    }
}
