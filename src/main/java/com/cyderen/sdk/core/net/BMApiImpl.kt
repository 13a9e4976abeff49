/*
 * Exposes the SDK's network calls as a singleton. Each public method fills a request object,
 * subscribes it with a private success consumer and a matching error consumer, and returns the Int
 * that the subscription call yields. Success consumers cast the emitted value to the expected bean
 * and pass it to the caller's listener, some first updating shared state: the login credentials in
 * BMFramework, the activation flag in FlagStore, or the cached disclaimer version. Error consumers
 * substitute an UNKNOWN ApiException when none is given. The cached version links calls, since
 * disclaimerEdit sends whatever disclaimerQuery or disclaimerQueryWithoutLogin last stored.
 */
package com.cyderen.sdk.core.net

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.cyderen.sdk.core.net.request.*
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.FlagStore
import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.beans.FileUploadData
import com.cyderen.sdk.core.beans.ThirdLoginBean
import com.cyderen.sdk.core.eventtrack.BMEvent
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.listener.OnThirdLoginListener
import com.cyderen.sdk.core.listener.OnUploadEventListener
import com.cyderen.sdk.core.listener.OnUploadFileListener
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LogUtils
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Consumer
import java.io.File

internal class BMApiImpl {

    /**
     * Log tag used when ThirdLoginConsumer prints the login result.
     */
    private val tag = "bmsdk"

    /**
     * The init block is declared before instance, so the native code is loaded before the
     * singleton is constructed.
     */
    companion object {
        init {
            // 加载本类与伴生对象的 native 实现
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMApiImpl::class.java)
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        private val instance = BMApiImpl()

        @JvmStatic
        fun getInstance(): BMApiImpl = instance
    }

    /**
     * 缓存当前免责版本号
     */
    private var version: String? = null

    /**
     * Expects the emitted value to be a FileUploadData and forwards only its data field; any other
     * type fails the cast.
     */
    private class FileUploadConsumer<T>(private val listener: OnUploadFileListener) : Consumer<Any> {
        override fun accept(t: Any) {
            val fileResult = t as FileUploadData
            listener.onSuccess(fileResult.data)
        }
    }

    private class FileUploadErrorConsumer(private val listener: OnUploadFileListener) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUploadErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            // A null exception becomes UNKNOWN with the message "upload failed".
            listener.onFail(exp ?: ApiException(ApiException.UNKNOWN, "上传失败"))
        }
    }

    //只有在网络请求成功时候,去写Flag
    private class TrackedBooleanConsumer<T>(
        private val key: String,
        private val callback: BMResultCallback<Boolean>?
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            val result = t as Boolean
            // The flag is set before the callback runs, so the caller already sees it. For
            // example, deviceActive("M1", ...) succeeding sets flag "M1" and then tracks key "M1"
            // with the content map built from "1".
            FlagStore.setFlag(key)
            callback?.onSuccess(result)
            BMEvent.getTracker().event("", key, BMEvent.getContentMap("1"))
        }
    }

    /**
     * Plain Boolean pass-through with no flag or tracking, used by disclaimerEdit; a null callback
     * simply drops the result.
     */
    private class BooleanResultConsumer<T>(private val callback: BMResultCallback<Boolean>?) :
        Consumer<Any> {
        override fun accept(t: Any) {
            val result = t as Boolean
            callback?.onSuccess(result)
        }
    }

    private class TrackedErrorConsumer(
        private val callback: BMResultCallback<Boolean>?,
        private val key: String
    ) : BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TrackedErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            // Mirrors TrackedBooleanConsumer for failures: FlagStore.clearFlag and an event built
            // from "0" for the same key, both before the callback is told, with "activation
            // failed" as the fallback message.
            FlagStore.clearFlag(key)
            BMEvent.getTracker().event("", key, BMEvent.getContentMap("0"))
            callback?.onFail(exp ?: ApiException(ApiException.UNKNOWN, "激活失败"))
        }
    }

    /**
     * Unlike TrackedErrorConsumer, this one takes a non-null callback.
     */
    private class BooleanErrorConsumer(private val callback: BMResultCallback<Boolean>) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BooleanErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            callback.onFail(exp ?: ApiException(ApiException.UNKNOWN, "请求失败"))
        }
    }

    private class ThirdLoginConsumer<T>(
        private val impl: BMApiImpl,
        private val listener: OnThirdLoginListener
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            val result = t as ThirdLoginBean
            // The openid and token are stored in BMFramework before the listener runs, so code in
            // onSuccess can already read them from there.
            BMFramework.setOpenid(result.openid)
            BMFramework.setBmToken(result.accessToken)
            // Logs the whole login bean as JSON under the bmsdk tag.
            LogUtils.d(impl.tag, Json.to(result))
            listener.onSuccess(result)
        }
    }

    private class ThirdLoginErrorConsumer(private val listener: OnThirdLoginListener) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThirdLoginErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            // A null exception becomes UNKNOWN with the message "login failed".
            listener.onFail(exp ?: ApiException(ApiException.UNKNOWN, "登录失败"))
        }
    }

    private class UploadEventConsumer<T>(private val listener: OnUploadEventListener) :
        Consumer<Any> {
        override fun accept(t: Any) {
            // The upload-event response is expected to be a String and is passed through
            // unchanged.
            val result = t as String
            listener.onSuccess(result)
        }
    }

    private class UploadEventErrorConsumer(private val listener: OnUploadEventListener) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadEventErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            listener.onFail(exp ?: ApiException(ApiException.UNKNOWN, "上传失败"))
        }
    }

    private class DisclaimerStatusConsumer<T>(
        private val callback: BMResultCallback<Boolean>
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            // Passes the Boolean from disclaimerStatus straight to the callback.
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    private class DisclaimerStatusErrorConsumer(private val callback: BMResultCallback<Boolean>) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerStatusErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            callback.onFail(exp ?: ApiException(ApiException.UNKNOWN, "请求失败"))
        }
    }

    private class DisclaimerVersionConsumer<T>(
        private val impl: BMApiImpl,
        private val callback: BMResultCallback<DisclaimerBean>) : Consumer<Any> {
        override fun accept(t: Any) {
            val result = t as DisclaimerBean
            // Overwrites the cached version on every successful query, and disclaimerEdit later
            // sends that value. Until some query succeeds, the field stays null.
            impl.version = result.version
            callback.onSuccess(result)
        }
    }

    private class DisclaimerContentConsumer<T>(
        private val impl: BMApiImpl,
        private val callback: BMResultCallback<String>
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            val result = t as DisclaimerBean
            // Caches the version like DisclaimerVersionConsumer, but the caller receives only
            // contentUrl as a String, not the bean.
            impl.version = result.version
            callback.onSuccess(result.contentUrl)
        }
    }

    private class ContentErrorConsumer(private val callback: BMResultCallback<String>) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ContentErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            // Both disclaimer error consumers fall back to UNKNOWN with "request failed".
            callback.onFail(exp ?: ApiException(ApiException.UNKNOWN, "请求失败"))
        }
    }

    private class DisclaimerErrorConsumer(private val callback: BMResultCallback<DisclaimerBean>) :
        BMConsumer {
        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerErrorConsumer::class.java)
            }
        }

        override fun accept(exp: ApiException?) {
            callback.onFail(exp ?: ApiException(ApiException.UNKNOWN, "请求失败"))
        }
    }




    /**
     * Unlike the other methods, this one builds the RxJava chain here. The upload runs on the io
     * scheduler and results arrive on the Android main thread. Raw throwables go through
     * ApiException.handleException before reaching FileUploadErrorConsumer. The disposable is
     * registered with BMFramework.addHttpDisposable, whose Int result is returned.
     */
    fun uploadFile(file: File, listener: OnUploadFileListener): Int =
        BMFramework.addHttpDisposable(FileUploadRequestA(file).prepare()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FileUploadConsumer<Any>(listener)) { FileUploadErrorConsumer(listener).accept(ApiException.handleException(it)) })


    fun uploadEvent(
        fileName: String, fileData: String, listener: OnUploadEventListener
    ): Int {
        val sub = UploadEventSubRequest().apply {
            this.fileName = fileName
            this.fileBinaryData = fileData
        }
        // The event travels as a JSON string: the sub-request holding name and data is serialized
        // with Json.to and stored as the outer request's param.
        val request = UploadEventRequest().apply { param = Json.to(sub) }
        return request.subscribe(UploadEventConsumer<Any>(listener), UploadEventErrorConsumer(listener))
    }


    fun thirdLogin(
        userId: String,
        mobile: String,
        listener: OnThirdLoginListener
    ): Int {
        val request = ThirdLoginRequest().apply {
            this.userId = userId
            this.mobile = mobile
            // The device id is read from BMFramework at call time, not cached here.
            this.deviceid = BMFramework.getDeviceId()
        }
        return request.subscribe(ThirdLoginConsumer<Any>(this, listener), ThirdLoginErrorConsumer(listener))
    }




    @JvmOverloads
    fun deviceActive(
        modelid: String,
        deviceSdkVersion: String,
        listener: BMResultCallback<Boolean>? = null,
        vin: String = ""
    ): Int {
        val sub = DeviceActiveSubRequest().apply {
            this.vin = vin
            sdkInfoDTOS.deviceSdkVersion = deviceSdkVersion
        }
        // modelid is passed to the request constructor and is also the flag and event key used by
        // both consumers.
        val request = DeviceActiveRequest(modelid).apply { data = Json.to(sub) }
        return request.subscribe(TrackedBooleanConsumer<Any>(modelid, listener), TrackedErrorConsumer(listener, modelid))
    }



    fun disclaimerStatus(
        oemCode: String,
        type: String,
        callback: BMResultCallback<Boolean>
    ): Int {
        val request = DisclaimerStatusRequest().apply {
            this.oemCode = oemCode
            this.adapterType = type
        }
        // The Boolean from the status query reaches the callback unchanged; nothing is cached.
        return request.subscribe(DisclaimerStatusConsumer<Any>(callback), DisclaimerStatusErrorConsumer(callback))
    }

    fun disclaimerQuery(
        oemCode: String,
        type: String,
        callback: BMResultCallback<DisclaimerBean>
    ): Int {
        val request = DisclaimerQueryRequest().apply {
            this.oemCode = oemCode
            this.adapterType = type
        }
        // Going through DisclaimerVersionConsumer stores the version that disclaimerEdit will
        // later send.
        return request.subscribe(DisclaimerVersionConsumer<Any>(this, callback), DisclaimerErrorConsumer(callback))
    }




    fun disclaimerEdit(
        oemCode: String,
        type: String,
        callback: BMResultCallback<Boolean>
    ): Int {
        // 同意最近一次查询到的免责声明版本
        val request = DisclaimerEditRequest().apply {
            this.oemCode = oemCode
            this.adapterType = type
            // this@BMApiImpl is needed because inside apply a bare version would resolve to the
            // request's own version property.
            this.version = this@BMApiImpl.version
        }
        return request.subscribe(BooleanResultConsumer<Any>(callback), BooleanErrorConsumer(callback))
    }


    fun disclaimerQueryWithoutLogin(
        oemCode: String,
        type: String,
        callback: BMResultCallback<String>
    ): Int {
        val request = DisclaimerQueryWithoutLoginRequest().apply {
            this.oemCode = oemCode
            this.adapterType = type
        }
        // Also refreshes the cached version, so disclaimerEdit can follow this call as well as
        // disclaimerQuery.
        return request.subscribe(DisclaimerContentConsumer<Any>(this, callback), ContentErrorConsumer(callback))
    }
}
