/*
 * Builds a PIN-check request whose pin, token and timestamp are filled in Kotlin, while its URL,
 * business type, API method, version and request stream come from native methods.
 */
package org.calderel.teleri.http.request

import com.cyderen.sdk.core.domain.DomainUtil
import com.j2c.enhance.SoLoad295726598

import io.reactivex.Observable

class CheckPinCodeRequest(pin:String) : BaseRequestB<String>(){
    var pin:String=""
    /**
     * This initializer calls the native getBizType() during construction, which works because the
     * companion's loader runs when the class is initialized, before any instance exists.
     */
    var token: String = DomainUtil.getToken(getBizType())
    var timestamp:String=""
    var vin:String=""
    init {
        this.pin=pin
        // Milliseconds since the epoch, captured once at construction.
        timestamp=System.currentTimeMillis().toString()
    }

    companion object {
        init {
            // Loads the native library that backs the external methods below
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CheckPinCodeRequest::class.java)
        }
    }

    @Override
    external override fun getUrl(): String

    @Override
    external override fun getBizType(): DomainUtil.BizType

    @Override
    external override fun getApiMethod(): String

    @Override
    external override fun getApiVersion(): String

    @Override
    external override fun prepare(): Observable<String>
}
