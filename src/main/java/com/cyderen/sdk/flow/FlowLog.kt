/*
 * Wraps Android logging behind one global switch, isLogOn, which FlowService.initSdk sets. The
 * tagged variants prefix the caller's tag with preTag. The message-only variants find the calling
 * frame on the stack. From it they build a tag from the caller's class name, and text with the
 * method, message, file and line.
 */
package com.cyderen.sdk.flow

import android.util.Log
import com.cyderen.sdk.core.annotation.NotProguard
import java.util.Locale

/**
 * Desc:日志打印类，方法名，源码文件名，行号，类名
 * 本类中打印如果收到操作系统的影响不在第2位需要将i改为返回合适的值
 */
@NotProguard
class FlowLog {

    companion object {
        /**
         * Every log method checks this first; when it is false, no stack lookup or Android log
         * call happens.
         */
        var isLogOn = true
        const val preTag = "BMFlow_SDK."

        /**
         * 根据传递的信息快速定位
         */
        @JvmStatic
        private fun concatLogLine(extraMsg: String): LogLine {
            // Frames 0 and 1 belong to this method and the public logger, so the search starts at
            // index 2.
            val stackTraceElements = Throwable().stackTrace
            //起始值为2，如果有操作系统影响可以把2改为合适的值！
            var target = stackTraceElements[2]
            val lastOne = stackTraceElements.size - 1
            for (i in 2..lastOne) {
                target = stackTraceElements[i]
                val className = target.className
                // The loop skips frames whose class name contains FlowLog, such as the companion,
                // static bridges and default-argument stubs. It stops at the last frame if none is
                // outside. Example: [concatLogLine, FlowLog$Companion.d,
                // FlowLog$Companion.d$default, MainActivity.onCreate] stops at index 3.
                val shouldStop = !className.contains(FlowLog::class.java.simpleName) || i == lastOne
                if (shouldStop) {
                    break
                }
            }
            // 1, actual class name (possible inner class name)
            val actualClassName = target.className.substring(target.className.lastIndexOf(".") + 1)
            val line = String.format(
                    Locale.US,
                    "%s: %s [at (%s:%d)]",
                    target.methodName,
                    extraMsg,
                    target.fileName,
                    target.lineNumber
            )
            return LogLine("$preTag$actualClassName", line)
        }

        @JvmStatic
        fun getTag(tag:String)="$preTag$tag"

        @JvmStatic
        fun v(tag: String, msg: String = "") {
            if(!isLogOn)return
            Log.v(getTag(tag), msg)
        }

        @JvmStatic
        fun d(tag: String, msg: String = "") {
            if(!isLogOn)return
            Log.d(getTag(tag), msg)
        }

        @JvmStatic
        fun i(tag: String, msg: String = "") {
            if(!isLogOn)return
            Log.i(getTag(tag), msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String = "") {
            if(!isLogOn)return
            Log.w(getTag(tag), msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String = "") {
            if(!isLogOn)return
            Log.e(getTag(tag), msg)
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

    /**
     * Carries the derived tag and formatted text from concatLogLine to the Android log call.
     */
    private class LogLine(val tag: String, val text: String)
}
