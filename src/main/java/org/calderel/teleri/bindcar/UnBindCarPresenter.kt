/*
 * Runs the two steps of unbinding a car: first an SMS verification code is sent, then the unbind
 * request itself. Each outcome is reported as true or false in its own MutableLiveData. Every
 * subscription is added to one CompositeDisposable. The success and failure consumers write to the
 * same field that the method returns, so a caller observes one LiveData across repeated calls. A
 * new call does not reset the previous value, so an observer may first receive the last result.
 */
package org.calderel.teleri.bindcar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.j2c.enhance.SoLoad295726598

import io.reactivex.disposables.CompositeDisposable
import org.calderel.teleri.model.request.user.SendsmsForUnbindCarRequest
import org.calderel.teleri.model.request.user.UnBindCarRequest

class UnBindCarPresenter {
    /**
     * Collects the subscriptions of both requests so that they can be disposed together.
     */
    @JvmField
    val mCompositeDisposable = CompositeDisposable()
    @JvmField
    var codeResultLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    var unBindCarResultLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Returns at once. The value arrives later through the consumers: true when the code was sent,
     * false on error.
     */
    fun getCode4UnbindCar(
      owner: Boolean,
      vin: String,
      mobile: String
    ): LiveData<Boolean> {
        mCompositeDisposable.add(
            SendsmsForUnbindCarRequest(vin, mobile, owner).subscribe(
                `UnBindCarPresenter$getCode4UnbindCar$dispose$1`(this),
                `UnBindCarPresenter$getCode4UnbindCar$dispose$2`(this)
            )
        )
        return codeResultLiveData
    }

    fun unBindCar(
      owner: Boolean,
      vin: String,
      mobile: String,
      code: String,
      certCode: String
    ): LiveData<Boolean> {
        // The owner flag and vin are also given to the success consumer; certCode is sent exactly
        // as passed in.
        mCompositeDisposable.add(
            UnBindCarRequest(vin, mobile, code, owner, certCode).subscribe(
                `UnBindCarPresenter$unBindCar$dispose$1`(this, owner, vin),
                `UnBindCarPresenter$unBindCar$dispose$2`(this)
            )
        )
        return unBindCarResultLiveData
    }

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnBindCarPresenter::class.java)
        }

        /** 供 native 实现的回调按名调用 */
        @JvmStatic
        fun `access$getCodeResultLiveData$p`(presenter: UnBindCarPresenter): MutableLiveData<Boolean> {
            return presenter.codeResultLiveData
        }

        /** 供 native 实现的回调按名调用 */
        @JvmStatic
        fun `access$getUnBindCarResultLiveData$p`(presenter: UnBindCarPresenter): MutableLiveData<Boolean> {
            return presenter.unBindCarResultLiveData
        }
    }
}
