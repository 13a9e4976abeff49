/*
 * Restricts what an EditText accepts through one extra input filter.
 */
package com.cyderen.sdk.uikit.utils

import android.text.InputFilter
import android.widget.EditText

/**
 * 输入框工具
 */
object EditTextUtil {
    private val ALLOWED = Regex("[\\u4e00-\\u9fa5a-zA-Z0-9]*")

    /** 只允许输入汉字、字母和数字（丢弃特殊字符），保留原有的过滤器 */
    @JvmStatic
    fun disableEditInputSpeChat(editText: EditText) {
        // Returning null accepts the typed text as it is. Otherwise only the matching characters
        // are kept, so pasting "a-b!" inserts "ab".
        val filter = InputFilter { source, _, _, _, _, _ ->
            if (ALLOWED.matches(source)) null else source.filter { ALLOWED.matches(it.toString()) }
        }
        editText.filters = editText.filters + filter
    }
}
