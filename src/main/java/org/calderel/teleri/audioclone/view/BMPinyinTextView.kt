/*
 * Renders reading text from PinyinCompat items. When any pinyin is present, all pinyin joined by
 * spaces forms a first line. The characters follow, and each item flagged as an error is colored
 * red.
 */
package org.calderel.teleri.audioclone.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cyderen.sdk.audiorecord.view.PinyinCompat

/**
 * 朗读文本：有拼音时拼音一行在上、汉字一行在下；读错的字标红。
 */
class BMPinyinTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setPinyinCompatList(list: List<PinyinCompat>?) {
        // A null list is treated as empty, which leaves the view with empty text.
        val items = list ?: emptyList()
        val out = SpannableStringBuilder()
        val pinyin = items.joinToString(" ") { it.pinyin }.trim()
        // The pinyin line and its newline are skipped when the joined pinyin is blank, so the view
        // shows only the characters.
        if (pinyin.isNotEmpty()) out.append(pinyin).append('\n')
        for (item in items) {
            // start is taken after the pinyin line and any earlier items, so the span covers only
            // this item's characters.
            val start = out.length
            out.append(item.text)
            if (item.isError) out.setSpan(ForegroundColorSpan(Color.RED), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = out
    }
}
