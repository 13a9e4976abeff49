package com.cyderen.sdk.core

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.j2c.enhance.SoLoad295726598

/**
 *
 * Description: SDK集成自测工具
 */
object BMSdkTest {

    const val AUTHORITY = "content://com.cyderen.sdk.authdemo.provider/settings"

    /**
     * Object initialization runs this load on first access to BMSdkTest. It must finish before any
     * of the external functions below is called, because they have no Kotlin body.
     */
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMSdkTest::class.java)
    }

    @JvmStatic
    external fun testInit(context: Context, debugMode: Boolean)

    @JvmStatic
    external fun testInitP(context: Context, debugMode: Boolean)

    /**
     * 获取当前token信息
     */
    external fun getToken(context: Context): String?


    /**
     * 获取当前openId信息
     */
    external fun getOpenId(context: Context): String?


    /**
     * 获取当前环境信息
     */
    external fun getEnvStr(): String?

    /**
     * 切换环境
     */
    @JvmStatic
    external fun switchEnv(context: Context, qa: Boolean, showToast: Boolean = false)

    external fun onActivityResult(context: Context, requestCode: Int, resultCode: Int)

    external fun printCursor(context: Context)

    external fun startAuthDemo(activity: AppCompatActivity)
}
