/*
 * Builds share-page URLs for a pick-up room and fetches a friend list for a vehicle. initSdk must
 * run first: it sets the flag every other public method checks and picks the page's base URL. Both
 * room methods fill a ShuttleRoomCreateBean and pass it to callRequest. callRequest sends the bean
 * as JSON and gives the server's room id to generateUrl, which appends the query string to the
 * chosen base URL. Each request method returns the Int from subscribe2, which cancelPickUpRequest
 * hands to BMFramework.cancelHttpDisposable.
 */
package com.cyderen.sdk.pickup.helper

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.utils.Device
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.pickup.PickUpLog
import com.cyderen.sdk.pickup.Source
import com.cyderen.sdk.pickup.bean.PickUpBean
import com.cyderen.sdk.pickup.bean.ShuttleFriendInfo
import com.cyderen.sdk.pickup.bean.ShuttleRoomCreateBean
import com.cyderen.sdk.pickup.listener.OnFindPickUpListener
import com.cyderen.sdk.pickup.listener.OnFriendListListener
import com.cyderen.sdk.pickup.request.ShuttleFriendListRequest
import com.cyderen.sdk.pickup.request.ShuttleRoomCreateRequest
import io.reactivex.functions.Consumer
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PickUpHelper : IPickUpHelper {


    /**
     * Set to true only by initSdk and never reset.
     */
    private var initFlag = false

    /**
     * Defaults to URL_P; generateUrl appends its query straight after this value, which is why
     * each base constant ends with "?".
     */
    var URL_SHARCH_SHARE_LOCATON = URL_P;


    companion object {
        const val URL_P = "https://h5.pickup-share.example/sendPosition/index.html?"
        const val URL_PP = "https://pp.h5.pickup-share.example/sendPosition/index.html?"
        const val URL_QA = "https://pre.h5.pickup-share.example/sendPosition/index.html?"
        const val URL_DEV = "https://daily.h5.pickup-share.example/sendPosition/index.html?"

        /**
         * Shared instance; the constructor is still public, and a separately built instance keeps
         * its own initFlag and base URL.
         */
        val instance = PickUpHelper()
    }

    override fun initSdk(isDebug: Boolean,env:String) {
        // Set before env is checked, so an unmatched env still counts as initialised.
        initFlag = true
        PickUpLog.setLogOn(isDebug)

        // Matching is exact and case-sensitive; any other value, such as "qa", keeps the current
        // base URL.
        when(env){

            "P"->{
                URL_SHARCH_SHARE_LOCATON = URL_P
            }
            "PP"->{
                URL_SHARCH_SHARE_LOCATON = URL_PP
            }
            "QA"->{
                URL_SHARCH_SHARE_LOCATON = URL_QA
            }
            "DEV"->{
                URL_SHARCH_SHARE_LOCATON = URL_DEV
            }
        }

    }


    override fun findPickUpUrl(vin: String, onFindPickUpListener: OnFindPickUpListener): Int {
        PickUpLog.i("default source,vin:$vin")
        if (!initFlag) {
            throw RuntimeException("must init first")
        }
        val shutBean = ShuttleRoomCreateBean()
        // Local room id: SHA-256 hex of the device id joined with the current milliseconds, so the
        // same device in the same millisecond yields the same id.
        shutBean.roomId = getSHA256StrJava(Device.getId()+ System.currentTimeMillis())
        shutBean.driverBanmaId = BMFramework.getBanmaId()
        shutBean.source = Source.Others.value
        // Same fixed values findPickUpBanmaUrl uses for any source other than WE_CHAT.
        shutBean.createrType = "1"
        shutBean.shareType = "0"
        shutBean.vin = vin
        return callRequest(shutBean, onFindPickUpListener)
    }

    private fun callRequest(
        shutBean: ShuttleRoomCreateBean,
        onFindPickUpListener: OnFindPickUpListener
    ): Int {
        val bodyJson = Json.to(shutBean)

       // The success consumer receives the room id string from the server; that id, not the
       // locally hashed one, goes into the URL.
       val result = ShuttleRoomCreateRequest(bodyJson).subscribe2(Consumer {
            PickUpLog.d("findPickUpUrl roomIdServer : $it")
            // Null or empty id reports failure with code -100, and no URL is built.
            if (it.isNullOrEmpty()) {
                val let = RuntimeException("roomIdServer is null")
                onFindPickUpListener.onFailed(ApiException(let, -100))
            } else {
                generateUrl(it, shutBean, onFindPickUpListener)
            }
        }, BMConsumer {
            // Request errors reach the listener unchanged.
            PickUpLog.d(it.displayMessage)
            onFindPickUpListener.onFailed(it)
        })

        return result
    }

    private fun generateUrl(
        roomIdServer: String,
        shutBean: ShuttleRoomCreateBean,
        onFindPickUpListener: OnFindPickUpListener
    ) {
        // With vin "V1", source value "S" and room id "r9", the base gets
        // "_wv=3&showmenu=false&vin=V1&source=S&roomId=r9&bizId=1" appended.
        val shareLocationUrl =
            URL_SHARCH_SHARE_LOCATON + "_wv=3&showmenu=false&vin=${shutBean.vin}&source=${shutBean.source}&roomId=${roomIdServer}&bizId=1"

        PickUpLog.d("share URL : $shareLocationUrl")
        onFindPickUpListener.onSuccess(PickUpBean(shareLocationUrl, roomIdServer))
    }

    override fun cancelPickUpRequest(id: Int) {
        PickUpLog.d("id:$id")
        if (!initFlag) {
            throw RuntimeException("must init first")
        }
        // Takes the Int returned by one of the request methods.
        BMFramework.cancelHttpDisposable(id)
    }


    override fun findPickUpBanmaUrl(
        source: Source,
        vin: String,
        onFindPickUpListener: OnFindPickUpListener
    ): Int {
        PickUpLog.i("source:${source.value},vin:$vin")
        if (!initFlag) {
            throw RuntimeException("must init first")
        }

        val shutBean = ShuttleRoomCreateBean()
        shutBean.roomId = getSHA256StrJava(Device.getId() + System.currentTimeMillis())
        shutBean.driverBanmaId = BMFramework.getBanmaId()
        shutBean.source = source.value
        shutBean.createrType = "1"
        shutBean.vin = vin

        // WE_CHAT gets shareType "1"; every other source gets "0".
        when (source) {
            Source.WE_CHAT -> {
                shutBean.shareType = "1"
            }
            else -> {
                shutBean.shareType = "0"

            }
        }

        return callRequest(shutBean, onFindPickUpListener)
    }

    /**
     * 好友列表
     */
    override fun getFriendInfoList(vin: String, onFriendListListener: OnFriendListListener): Int {
        PickUpLog.d( "vin:$vin")
        if (!initFlag) {
            throw RuntimeException("must init first")
        }
         val result = ShuttleFriendListRequest(vin).subscribe2(Consumer {
            PickUpLog.i("result:$it")
            try {
                // Parse failures are caught below and turned into onFailed through
                // ApiException.handleException, so they never reach the caller.
                val list = Json.fromList(it, ShuttleFriendInfo::class.java) as List<ShuttleFriendInfo>
                onFriendListListener.onSuccess(list)
            } catch (e: Exception) {
                PickUpLog.w(e.message ?: "parse error")
                onFriendListListener.onFailed(ApiException.handleException(e))
            }
        }, BMConsumer {
            PickUpLog.w(it.displayMessage)
            onFriendListListener.onFailed(it)
        })


        return result
    }


    /**
     * If SHA-256 or UTF-8 is unavailable, the input string is returned unhashed.
     */
    private fun getSHA256StrJava(str: String): String {
        var encodeStr = str
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(encodeStr.toByteArray(charset("UTF-8")))
            encodeStr = byte2Hex(messageDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }


        return encodeStr
    }

    /**
     * 将byte转为16进制
     */
    private fun byte2Hex(bytes: ByteArray): String {
        val stringBuffer = StringBuffer()
        var temp: String? = null
        for (i in bytes.indices) {
            // Masking with 0xFF turns a negative byte into 0–255: byte -1 becomes 255 and then
            // "ff", while 10 gives "a" and is padded to "0a".
            temp = Integer.toHexString(bytes[i].toInt() and 0xFF)
            if (temp.length == 1) {
                //1得到一位的进行补0操作
                stringBuffer.append("0")
            }
            stringBuffer.append(temp)
        }
        // Every byte gives two hex characters, so a 32-byte SHA-256 digest becomes 64 characters.
        return stringBuffer.toString()
    }
}
