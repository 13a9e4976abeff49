/*
 * Wraps android.util.Log with a global switch and a common tag prefix. Each level has two forms.
 * One takes an explicit tag that getTag prefixes. The other derives the tag from the calling class
 * through concatLogLine, which walks the stack trace and appends the method, file and line to the
 * message. Every method checks isLogOn first, so nothing is built or logged while it is off.
 */
package com.cyderen.sdk.poi

import android.util.Log
import com.cyderen.sdk.core.annotation.NotProguard
import java.util.Locale

/**
 * [Log] 封装
 * 日志以标签 [preTag] 开头，倘若项目使用了按标签区分日志信息的相关的工具，如 ADB | Logcat ，可方便过滤阅读。
 * 日志的标签可以手动指定，亦可不指定。不指定日志标签时，将自动使用调用语句的类名作为标签。
 */
@NotProguard
class PoiLog {
    companion object {
        /**
         * Both forms put this prefix at the front of the tag, so filtering Logcat on it shows only
         * this module's lines.
         */
        const val preTag = "BMPoi_SDK."
        /**
         * 控制日志是否输出，默认为开启状态
         */
        var isLogOn = true

        /**
         * 根据方法 [Log] 的调用处，拼接日志信息。
         * @param msg 日志信息
         */
        @JvmStatic
        private fun concatLogLine(msg: String): LogLine {
            // The scan starts at 2 to pass over concatLogLine and its direct caller. Any further
            // logger frames, such as static bridges or default-argument stubs, are skipped by the
            // loop.
            val stackTraceArray: Array<StackTraceElement> = Throwable().stackTrace
            var element: StackTraceElement = stackTraceArray[2]
            for (i in 2..stackTraceArray.lastIndex) {
                element = stackTraceArray[i]
                // A frame counts as the logger if its class name contains "PoiLog". The last frame
                // is taken regardless, so even a trace made only of logger frames still yields an
                // element.
                if (element.className.contains(PoiLog::class.java.simpleName) && i != stackTraceArray.lastIndex)
                    continue
                break
            }
            // The tag is the simple class name: "com.cyderen.sdk.poi.helper.PoiHelperImpl" becomes
            // "PoiHelperImpl", logged as "BMPoi_SDK.PoiHelperImpl".
            val tag = element.className.substring(element.className.lastIndexOf(".") + 1)
            val text = String.format(
                Locale.US, "%s: %s [at (%s:%d)]",
                element.methodName, msg, element.fileName, element.lineNumber
            )
            return LogLine("$preTag$tag", text)
        }

        /**
         * 获取日志标签。
         */
        @JvmStatic
        fun getTag(tag: String): String {
            // Plain concatenation: getTag("Map") gives "BMPoi_SDK.Map", with no class or line
            // details added.
            return "$preTag$tag"
        }

        /**
         * 发送一条详细级别日志 [Log.VERBOSE] ，指定日志标签。
         */
        @JvmStatic
        fun v(tag: String, msg: String = "") {
            // A one-argument call such as v("x") resolves to the auto-tag overload, because Kotlin
            // prefers the candidate that needs no default. Reaching this form takes both
            // arguments.
            if (isLogOn)
                Log.v(getTag(tag), msg)
        }

        /**
         * 发送一条调试级别日志 [Log.DEBUG] ，指定日志标签。
         */
        @JvmStatic
        fun d(tag: String, msg: String = "") {
            if (isLogOn)
                Log.d(getTag(tag), msg)
        }

        /**
         * 发送一条通知级别日志 [Log.INFO] ，指定日志标签。
         */
        @JvmStatic
        fun i(tag: String, msg: String = "") {
            if (isLogOn)
                Log.i(getTag(tag), msg)
        }

        /**
         * 发送一条警告级别日志 [Log.WARN] ，指定日志标签。
         */
        @JvmStatic
        fun w(tag: String, msg: String = "") {
            if (isLogOn)
                Log.w(getTag(tag), msg)
        }

        /**
         * 发送一条错误级别日志 [Log.ERROR] ，指定日志标签。
         */
        @JvmStatic
        fun e(tag: String, msg: String = "") {
            if (isLogOn)
                Log.e(getTag(tag), msg)
        }

        /**
         * 发送一条详细级别日志 [Log.VERBOSE] ，日志标签自动获取。
         */
        @JvmStatic
        fun v(msg: String = "") {
            // Checked before concatLogLine so that a disabled logger skips the stack-trace
            // capture.
            if (!isLogOn)
                return
            val line = concatLogLine(msg)
            Log.v(line.tag, line.text)
        }

        /**
         * 发送一条调试级别日志 [Log.DEBUG] ，日志标签自动获取。
         */
        @JvmStatic
        fun d(msg: String = "") {
            if (!isLogOn)
                return
            val line = concatLogLine(msg)
            Log.d(line.tag, line.text)
        }

        /**
         * 发送一条通知级别日志 [Log.INFO] ，日志标签自动获取。
         */
        @JvmStatic
        fun i(msg: String = "") {
            if (!isLogOn)
                return
            val line = concatLogLine(msg)
            Log.i(line.tag, line.text)
        }

        /**
         * 发送一条警告级别日志 [Log.WARN] ，日志标签自动获取。
         */
        @JvmStatic
        fun w(msg: String = "") {
            if (!isLogOn)
                return
            val line = concatLogLine(msg)
            Log.w(line.tag, line.text)
        }

        /**
         * 发送一条错误级别日志 [Log.ERROR] ，日志标签自动获取。
         */
        @JvmStatic
        fun e(msg: String = "") {
            if (!isLogOn)
                return
            val line = concatLogLine(msg)
            Log.e(line.tag, line.text)
        }
    }

    /**
     * 自动拼接日志，方法 [Log] 的调用处将被插入日志信息中，便于调试。
     * - [concatLogLine]
     * @property tag 日志标签
     * @property text 日志信息，被设定为固定的格式：[method]: [message] [at (fileName:line)]。
     * 示例： concatLogLine: 任务执行 [at (PoiLog.kt:50)]
     */
    private class LogLine(
        val tag: String,
        val text: String
    )
}
