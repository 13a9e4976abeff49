/*
 * Failure consumer for the unbind-code request. It sets the presenter's code LiveData to false and
 * then passes the throwable to the shared OnErrorResponse handler.
 */
package org.calderel.teleri.bindcar

import org.calderel.teleri.core.ex.OnErrorResponse
import com.j2c.enhance.SoLoad295726598

import io.reactivex.functions.Consumer

/**
 * description : 获取解绑验证码失败回调；类名和字段名由 native 实现按名查找，不可更改
 */
class `UnBindCarPresenter$getCode4UnbindCar$dispose$2`(
  presenter: UnBindCarPresenter
) : Consumer<Throwable> {
    @JvmField
    val `this$0`: UnBindCarPresenter = presenter

    override fun accept(throwable: Throwable) {
        // False is set before the error handler runs, so observers learn of the failure even if
        // the handler throws.
        `this$0`.codeResultLiveData.value = false
        OnErrorResponse.getInstance().accept(throwable)
    }

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo(
                "org.calderel.teleri_alijtca_plus",
                `UnBindCarPresenter$getCode4UnbindCar$dispose$2`::class.java
            )
        }
    }
}
