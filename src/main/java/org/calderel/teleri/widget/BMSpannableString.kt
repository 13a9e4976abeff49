/*
 * Builds styled text through chained calls. rangeList starts as the whole text, first() can narrow
 * it to one match, and applySpan or textColor then styles every range in the list.
 */
package org.calderel.teleri.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 可对指定范围文本设置样式的SpannableString
 *
 * @param context 用于读取颜色资源
 * @param text 文本内容
 */
class BMSpannableString(val context: Context, text: CharSequence) : SpannableString(text) {
    val spanMode = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    /**
     * Each pair holds a start offset (inclusive) and an end offset (exclusive). Styling before any
     * first() call covers the full text.
     */
    val rangeList = mutableListOf(0 to text.length)

    /**
     * 将作用范围设为target第一次出现的位置
     *
     * @param target target
     * @return 当前实例
     */
    fun first(target: String): BMSpannableString {
        rangeList.clear()
        val str = toString()
        val start = str.indexOf(target)
        val range = start to start + target.length
        // If target is absent, the list stays empty and later spans are skipped. For example,
        // "abcab" with "ab" gives only the range 0 to 2.
        if (start >= 0) rangeList.add(range)
        return this
    }

    /**
     * 对所有范围设置span
     *
     * @param span span
     * @return 当前实例
     */
    fun applySpan(span: Any): BMSpannableString {
        rangeList.forEach { setSpan(span, it.first, it.second, spanMode) }
        return this
    }

    /**
     * 改变文本颜色
     * @param colorRes 颜色id
     */
    fun textColor(@ColorRes colorRes: Int): BMSpannableString {
        applySpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)))
        return this
    }
}
