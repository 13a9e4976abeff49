/*
 * Hides the soft keyboard through InputMethodManager.
 */
package com.cyderen.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具
 */
object KeyBoardUtil {
    /** 收起当前焦点上的软键盘 */
    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        // With no focused view, the decor view supplies the window token that
        // hideSoftInputFromWindow needs.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
