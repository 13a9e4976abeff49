/*
 * Wraps android.util.Log with one on/off switch and a shared tag prefix. The tagged overloads log
 * the message unchanged under the prefix plus the given tag. The message-only overloads walk the
 * current stack to find the first frame outside this class. They build the tag from that caller's
 * simple class name, and the text from its method, file and line. Every call checks isLogOn first,
 * so switching logging off also skips the stack capture.
 */
package com.cyderen.sdk.charge

import android.util.Log
import com.cyderen.sdk.core.annotation.NotProguard
import java.util.Locale

/**
 * 打印日志封装类
 */
@NotProguard
class ChargeLog {

    /**
     * Carries the tag and text that concatLogLine builds for one log call.
     */
    private class LogLine {
        val tag: String
        val text: String

        internal constructor(tag: String, text: String) {
            this.tag = tag
            this.text = text
        }

    }

    companion object {
        const val preTag = "BMCharge_SDK."
        /**
         * When false, every logging method below returns before doing any work.
         */
        var isLogOn = true

        /**
         * Init Tag与logLine
         *
         * @param extraMessage 自定义参数
         * @return 初始化的LogLine
         */
        @JvmStatic
        private fun concatLogLine(extraMessage: String): LogLine {
            // Frames 0 and 1 are this method and the public overload that called it.
            val stackTrace = Throwable().stackTrace

            //从栈的第2位开始，跳过本类自身的栈帧，找到调用方
            var trace = stackTrace[2]

            // Frames from index 2 can still belong to this class, such as companion or static
            // bridge methods, so skip ahead to the real caller.
            for (i in 2..stackTrace.size - 1) {
                trace = stackTrace[i]
                // Matches on a substring of the class name. If every frame belongs to this class,
                // the last frame is used.
                if (!trace.className.contains(ChargeLog::class.java.simpleName) || i == stackTrace.size - 1) {
                    break
                }
            }

            // Keeps the text after the last dot, so com.x.Foo becomes Foo and the tag becomes
            // BMCharge_SDK.Foo.
            val s = trace.className.substring(trace.className.lastIndexOf(".") + 1)
            val header = String.format(Locale.US,
                    "%s: %s [at (%s:%d)]", trace.methodName, extraMessage, trace.fileName, trace.lineNumber)
            return LogLine(preTag + s, header)
        }

        @JvmStatic
        fun getTag(tag: String): String {
            return preTag + tag
        }

        /**
         * The tagged overloads skip stack inspection entirely.
         */
        @JvmStatic
        fun v(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.v(ChargeLog.getTag(tag), msg)
        }

        @JvmStatic
        fun d(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.d(ChargeLog.getTag(tag), msg)
        }

        @JvmStatic
        fun i(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.i(ChargeLog.getTag(tag), msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.w(ChargeLog.getTag(tag), msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.e(ChargeLog.getTag(tag), msg)
        }

        @JvmStatic
        fun v(msg: String = "") {
            if (!isLogOn) return
            val logLine = concatLogLine(msg)
            Log.v(logLine.tag, logLine.text)
        }

        @JvmStatic
        fun d(msg: String = "") {
            if (!isLogOn) return
            val logLine = concatLogLine(msg)
            Log.d(logLine.tag, logLine.text)
        }

        @JvmStatic
        fun i(msg: String = "") {
            if (!isLogOn) return
            val logLine = concatLogLine(msg)
            Log.i(logLine.tag, logLine.text)
        }

        @JvmStatic
        fun w(msg: String = "") {
            if (!isLogOn) return
            val logLine = concatLogLine(msg)
            Log.w(logLine.tag, logLine.text)
        }

        @JvmStatic
        fun e(msg: String = "") {
            if (!isLogOn) return
            val logLine = concatLogLine(msg)
            Log.e(logLine.tag, logLine.text)
        }


    }

}
