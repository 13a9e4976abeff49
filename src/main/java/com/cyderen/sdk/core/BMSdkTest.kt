/*
 * Self-test helper for SDK integration. It configures BMSdkConfig for the QA or P environment,
 * then reads a token and an openid from the content provider at AUTHORITY and pushes them into
 * BMFramework. testInit and testInitP call BMSdkConfig.init before they select the environment,
 * and only then load the identity. switchEnv changes the environment later without reloading the
 * identity. startAuthDemo launches the auth demo app for a result under REQUEST_AUTH_DEMO, and
 * onActivityResult reloads the identity only when that request code returns with RESULT_OK.
 */
package com.cyderen.sdk.core

import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.kotlin.extend.toast
import android.net.Uri
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.j2c.enhance.SoLoad295726598

/**
 *
 * Description: SDK集成自测工具
 */
object BMSdkTest {

    /**
     * Content URI read by query and printCursor; getToken and getOpenId each take one column from
     * its first row.
     */
    const val AUTHORITY = "content://com.cyderen.sdk.authdemo.provider/settings"

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMSdkTest::class.java)
    }

    @JvmStatic
    fun testInit(context: Context, debugMode: Boolean) {
        BMSdkConfig.init(context, debugMode)
        BMSdkConfig.QA()
        loadIdentity(context)
    }

    /** 从测试授权应用的 provider 读取 token 与 openid */
    private fun loadIdentity(context: Context) {
        // Each value is set only when it is non-null, so a missing provider, row or column leaves
        // the values already held by BMFramework untouched.
        getToken(context)?.let { BMFramework.setBmToken(it) }
        getOpenId(context)?.let { BMFramework.setOpenid(it) }
    }

    /**
     * Returns the column from the first row, or null when the cursor is null, empty or lacks the
     * column, or when the query throws; use closes the cursor either way.
     */
    private fun query(context: Context, column: String): String? = try {
        context.contentResolver.query(Uri.parse(AUTHORITY), null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun testInitP(context: Context, debugMode: Boolean) {
        BMSdkConfig.init(context, debugMode)
        BMSdkConfig.P()
        loadIdentity(context)
    }

    /**
     * 获取当前token信息
     */
    fun getToken(context: Context): String? = query(context, "token")


    /**
     * 获取当前openId信息
     */
    fun getOpenId(context: Context): String? = query(context, "openid")


    /**
     * 获取当前环境信息
     */
    fun getEnvStr(): String? = BMSdkConfig.apiEnv()

    /**
     * 切换环境
     */
    @JvmStatic
    fun switchEnv(context: Context, qa: Boolean, showToast: Boolean = false) {
        if (qa) BMSdkConfig.QA() else BMSdkConfig.P()
        // apiEnv is read after the switch above, so the toast names the environment just selected.
        if (showToast) context.toast("已切换到" + BMSdkConfig.apiEnv() + "环境")
    }

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_AUTH_DEMO && resultCode == Activity.RESULT_OK) loadIdentity(context)
    }

    private const val REQUEST_AUTH_DEMO = 1001

    fun printCursor(context: Context) {
        try {
            context.contentResolver.query(Uri.parse(AUTHORITY), null, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Logs each row as comma-separated "name=value" pairs, one log line per row.
                    LogUtils.d("BMSdkTest", cursor.columnNames.joinToString { it + "=" + cursor.getString(cursor.getColumnIndex(it)) })
                }
            }
        } catch (e: Exception) {
            LogUtils.w("BMSdkTest", e.message)
        }
    }

    fun startAuthDemo(activity: AppCompatActivity) {
        val intent = activity.packageManager.getLaunchIntentForPackage("com.cyderen.sdk.authdemo")
        // When the package has no launch intent, a toast is shown and nothing is started.
        if (intent == null) activity.toast("未安装授权测试应用") else activity.startActivityForResult(intent, REQUEST_AUTH_DEMO)
    }
}
