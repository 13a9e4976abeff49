/*
 * Wraps Android Log with a global on/off switch and an "ZJourney_SDK." tag prefix. Tagged
 * overloads log under the caller's tag directly. Untagged overloads walk the current stack through
 * concatLogLine to find the calling class, method, file and line, and build both tag and text from
 * it.
 */
package com.cyderen.sdk.journey

import android.util.Log
import com.cyderen.sdk.core.annotation.NotProguard
import java.util.Locale

@NotProguard
class JourneyLog {
    companion object {
        const val preTag: String = "ZJourney_SDK."
        /**
         * Mutable and shared by every overload; each one returns before any work when this is
         * false.
         */
        var isLogOn = true

        private class LogLine(val tag: String, val text: String)


        // Finds the first stack frame outside JourneyLog (or the last frame) to tag the log line with
        @JvmStatic
        private fun concatLogLine(extraMessage: String): LogLine {
            /**
             * Frame 0 is concatLogLine and frame 1 the public overload, so the search starts at
             * index 2.
             */
            val steArray = Throwable().stackTrace
            var ste: StackTraceElement = steArray[2]
            for (i in 2..steArray.size - 1) {
                val tempSte = steArray[i]
                val cn = tempSte.className
                val n = JourneyLog::class.java.simpleName
                ste = tempSte
                // Any class whose name contains "JourneyLog", such as its companion or a static
                // bridge, is skipped; if every frame matches, the last frame is used.
                if (!cn.contains(n) || i == steArray.size - 1) {
                    break
                }
            }

            return LogLine(
                preTag + ste.className.substring(ste.className.lastIndexOf(".") + 1),
                String.format(
                    Locale.US,
                    "%s: %s [at (%s:%d)]",
                    ste.methodName,
                    extraMessage,
                    ste.fileName,
                    ste.lineNumber
                )
            )
        }


        @JvmStatic
        fun getTag(tag: String) = preTag + tag

        @JvmStatic
        fun v(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.v(getTag(tag), msg)
        }

        @JvmStatic
        fun d(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.d(getTag(tag), msg)
        }

        @JvmStatic
        fun i(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.i(getTag(tag), msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.w(getTag(tag), msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.e(getTag(tag), msg)
        }

        /**
         * A one-argument call such as v("x") resolves here rather than to v(tag, msg), since
         * Kotlin prefers the overload that needs no default argument.
         */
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
