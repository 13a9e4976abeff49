package org.calderel.teleri.ui.web

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.webview.WebData

/**
 * 默认的webdata 跳转处理事件
 *
 */
class DefaultTransferWebData : ActivityJumpManager.OnWebDataTransfer {

    fun onTransferWebData(data: WebData?, listener: TransferResultListener) {
        val url = data?.url
        // Branches are checked in order, so a null or empty URL fails with the default "no_match"
        // code before any prefix test.
        when {
            url.isNullOrEmpty() -> listener.onFailed()
            // 应用内页面
            url.startsWith("banma://") -> shouldOverrideUrlLoading(url, listener)
            // 网页在应用内的浏览器打开
            url.startsWith("http://") || url.startsWith("https://") -> {
                // The whole WebData, not just the URL, is serialized for the common web route, and
                // the Boolean result picks success or failure.
                if (Router.route("zxq://web/common_web", data.toJsonString())) listener.onSuccess() else listener.onFailed()
            }
            else -> listener.onFailed()
        }
    }

    /**
     *authCode：认证码
    codeString：原始码列表
    method：跳转动作

     */
    fun checkAuth(authCode:Int , codeString:List<String>, method: () -> Unit, listener: TransferResultListener) {
        // In the list form, the combined result decides whether method runs.
        onCheckResult(AuthCheckManager.checkAuth(authCode, codeString), method, listener)
    }

    /**
     *auditCode：认证码
    need：是否验证车辆，
    deeplink：原始码
    runnable：跳转动作

     */
    fun checkAuth( auditCode:Int, need:Boolean, deeplink: String,runnable: () -> Unit, listener: TransferResultListener) {
        // Adds an optional check that the account has a VIN. A non-empty deeplink must also be a
        // well-formed function code.
        onCheckResult(AuthCheckManager.checkAuth(auditCode, need, deeplink), runnable, listener)
    }

    /**
     * Checks the user type only, with no VIN or code check.
     */
    fun checkAuth(auditCode:Int, runnable: () -> Unit, listener: TransferResultListener) {
        onCheckResult(AuthCheckManager.checkAuth(auditCode), runnable, listener)
    }

    /** 0 为通过，执行跳转；否则提示原因并回报失败 */
    fun onCheckResult(result: Int, runnable: () -> Unit, listener: TransferResultListener) {
        // On success the jump itself reports to the listener, not this method.
        if (result == 0) {
            runnable()
        } else {
            // The listener receives the numeric code as text, for example result 2 gives "2".
            org.calderel.teleri.ui.utils.AppUtils.showToast(AuthCheckManager.getAuthString(result))
            listener.onFailed(result.toString())
        }
    }

    fun shouldOverrideUrlLoading(path: String, listener: TransferResultListener) {
        val callBack = object : NavigationCallback {
            // onFound reports nothing; only arrival, loss or interruption reaches the listener.
            override fun onFound(postcard: Postcard?) {
            }

            override fun onLost(postcard: Postcard?) {
                listener.onFailed()
            }

            override fun onArrival(postcard: Postcard?) {
                listener.onSuccess()
            }

            override fun onInterrupt(postcard: Postcard?) {
                listener.onFailed()
            }
        }
        // Matching is by exact string, so a query string or a trailing slash falls to else and
        // fails with "no_match".
        when (path) {
            "banma://pcenter/bmindex" -> {
                // Audit code 6 admits owners (4) and granted users (2). With no VIN check, these
                // well-formed codes pass whenever the user type matches.
                checkAuth(6, mutableListOf("2-5-3-0-0", "2-5-2-0-0", "2-5-1-0-0"), {
                    if (Router.route("zxq://maindriverBehavior")) listener.onSuccess() else listener.onFailed()
                }, listener)
            }
            "banma://pcenter/authpay" -> {
                // Audit code 4 admits only owners, and true also requires a VIN. For example, an
                // owner without a VIN gets result 2.
                checkAuth(4, true, "3-5-3", {
                    ARouter.getInstance().build("/main/managebluetooth")
                            .withString("click_type", "add_auth_containter")
                            .withInt("bluetooth_action_type", 0)
                            .navigation(ContextPool.getApplication(), callBack)
                }, listener)
            }

            "banma://pcenter/assistupdate/mapdataupdate", "banma://pcenter/assistupdate" -> {
                // Two links share this case. It allows the same user types as bmindex but adds the
                // VIN check.
                checkAuth(6, true, "3-4-1-0-0", {
                    ARouter.getInstance().build("/main/managebluetooth")
                            .withString("click_type", "add_auth_containter")
                            .withInt("bluetooth_action_type", 0)
                            .navigation(ContextPool.getApplication(), callBack)
                }, listener)
            }
            "banma://pcenter/dtrecharge" -> {
                // There is no permission check; the ARouter callback alone reports the outcome.
                ARouter.getInstance().build("/main/dataflow").navigation(ContextPool.getApplication(), callBack)
            }

            "banma://pcenter/authmanager" -> {
                // Uses the synchronous Router result instead of a navigation callback.
                if (Router.route("zxq://main/authorization_manager")) listener.onSuccess() else listener.onFailed()
            }
            "banma://discovery/voice" -> {
                LogUtils.w("support at 2.2 later")
                // The link is recognized but fails with the default code.
                listener.onFailed()
            }

            "banma://discovery/bmall" -> {
                ARouter.getInstance().build("/mall/index").navigation(ContextPool.getApplication(), callBack)
            }

            "banma://discovery/maint" -> {
                checkAuth(6, {
                    ARouter.getInstance().build("/maintain/index").navigation(ContextPool.getApplication(), callBack)
                }, listener)
            }

            "banma://discovery/insurance" -> {
                ARouter.getInstance().build("/insurance/index").navigation(ContextPool.getApplication(), callBack)
            }
            "banma://discovery/roadtrip" -> {
                ARouter.getInstance().build("/journey/index").navigation(ContextPool.getApplication(), callBack)
            }

            "banma://pcenter" -> {
                ARouter.getInstance().build("/main/goto/position").withInt("position", 2).navigation(ContextPool.getApplication(),callBack)
            }

            "banma://audioclone/main" -> {
                checkAuth(4, true, "9-4-0-0-0", {
                    ARouter.getInstance().build("/main/audioclone").navigation(ContextPool.getApplication(), callBack)
                }, listener)
            }

            "banma://home/poisearch" -> {
                ARouter.getInstance().build("/main/poisearch").navigation(ContextPool.getApplication(), callBack)
            }

            "banma://discovery" -> {
                ARouter.getInstance().build("/main/goto/position").withInt("position", 1).navigation(ContextPool.getApplication(),callBack)
            }

            "banma://energymng" -> {
                ARouter.getInstance().build("/main/scancapture").navigation(ContextPool.getApplication(),callBack)
            }



            else -> {
                listener.onFailed()
            }
        }


    }

    /**
     * Permission rules used by checkAuth. Every method is in the companion, so no instance is
     * needed.
     */
    class AuthCheckManager {
        companion object {
            //加载native实现
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthCheckManager.Companion::class.java)
            }

            /** 功能码形如 "3-5-3"：每段都是数字 */
            fun checkCode( codeString: String): Boolean =
                codeString.split("-").all { it.isNotEmpty() && it.all(Char::isDigit) }

            /** 任一功能码通过即通过 */
            fun checkAuth( auditCode: Int, codeStringList: List<String>): Int {
                // Starts at 3 so that an empty list returns 3, the invalid-code result.
                var result = 3
                for (code in codeStringList) {
                    // needSuit is false here, so the list form never checks the VIN. If no code
                    // passes, the last code's result is returned.
                    result = checkAuth(auditCode, false, code)
                    if (result == 0) return 0
                }
                return result
            }

            /**
             * auditCode 为允许的用户类型之和（4 车主，2 授权用户，1 普通用户）；
             * 0 通过，1 当前用户无权限，2 需要绑定车辆，3 功能码无效
             */
            fun checkAuth(auditCode:Int, needSuit:Boolean=false, codeString: String=""): Int {
                // `and` binds tighter than `==`. With auditCode 6, a normal user (1) gives 6 and 1
                // = 0, so the result is 1. An owner (4) gives 4 and passes.
                if (auditCode and getCurrentUserType() == 0) return 1
                // Checks run in order, so code 1 outranks 2 and code 2 outranks 3.
                if (needSuit && org.calderel.teleri.core.Framework.getAccountInject().vin.isNullOrEmpty()) return 2
                // An empty code skips the format check. A code like "2--5" has an empty segment
                // and returns 3.
                if (codeString.isNotEmpty() && !checkCode(codeString)) return 3
                return 0
            }

            /**
             * The owner check comes first, so when both checks are true the type is 4.
             */
            fun getCurrentUserType():Int = when {
                org.calderel.teleri.ui.utils.UserRelationManager.isUserOwner() -> 4
                org.calderel.teleri.ui.utils.UserRelationManager.isUserGrant() -> 2
                else -> 1
            }

            /**
             * Code 3 and any other unlisted code share the last message.
             */
            fun getAuthString( errorCode:Int):String = when (errorCode) {
                1 -> "当前账号暂无此功能的使用权限"
                2 -> "请先绑定车辆"
                else -> "暂不支持此功能"
            }
        }
    }

    companion object {
        //加载native实现
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DefaultTransferWebData::class.java)
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DefaultTransferWebData.Companion::class.java)
        }

        /**
         * Created once when the companion is first used, after the native load;
         * ActivityJumpManager holds it.
         */
        private val instance:DefaultTransferWebData=DefaultTransferWebData()
        @JvmStatic
        fun getInstance(): DefaultTransferWebData = instance
    }


}
