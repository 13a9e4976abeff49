/*
 * Provides Android logging for the pay SDK that can be switched off. When isLogOn is false each
 * level method returns at once; otherwise it builds a LogLine from the calling stack frame and
 * writes it with android.util.Log. Overloads without a tag use preTag plus the caller's simple
 * class name as the tag, and tagged overloads use getTag(tag) instead. In both kinds the message
 * is prefixed with the caller's method name and line number.
 */
package com.cyderen.sdk.core.pay.base

import com.cyderen.sdk.core.annotation.NotProguard
import com.j2c.enhance.SoLoad295726598

/**
 * 功能描述：日志打印
 */
@NotProguard
class PayLog {

    companion object {
        const val preTag = "BMPaySystem_SDK."

        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayLog::class.java)
        }

        /**
         * Frame 0 is this method and frame 1 is the level method, so frame 2 is treated as the
         * caller. If the stack is shorter, getOrNull gives null, the class part of the tag is
         * empty, and the text starts with [null:null].
         */
        @JvmStatic
        private fun concatLogLine(extraMessage: String): LogLine {
            // 标签为调用处的类名，正文前加方法名与行号
            val caller = Throwable().stackTrace.getOrNull(2)
            // Keeps only the simple name, e.g. a.b.Foo gives the tag BMPaySystem_SDK.Foo.
            val className = caller?.className?.substringAfterLast('.') ?: ""
            return LogLine(preTag + className, "[${caller?.methodName}:${caller?.lineNumber}] $extraMessage")
        }

        /**
         * Uses the same prefix as preTag, e.g. getTag("Order") returns BMPaySystem_SDK.Order.
         */
        @JvmStatic
        fun getTag(tag: String): String =

            "BMPaySystem_SDK.$tag"

        /**
         * 是否打印日志
         */
        var isLogOn = true

        /**
         * [Verbose] V
         */
        @JvmStatic
        fun v(tag: String, msg: String? = "") {
            // msg.toString() turns a null message into the text null instead of failing.
            if (isLogOn) {
                // Only the tag differs from the untagged overload; the text still carries the
                // caller's method and line.
                concatLogLine(msg.toString()).run{ android.util.Log.v(getTag(tag), this.text) }
            }
        }

        @JvmStatic
        fun v(msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.v(this.tag, this.text) }
            }
        }

        /**
         * [Debug] D
         */
        @JvmStatic
        fun d(tag: String, msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.d(getTag(tag), this.text) }
            }
        }

        @JvmStatic
        fun d(msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.d(this.tag, this.text) }
            }
        }

        /**
         * [Info] I
         */
        @JvmStatic
        fun i(tag: String, msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.i(getTag(tag), this.text) }
            }
        }

        @JvmStatic
        fun i(msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.i(this.tag, this.text) }
            }
        }

        /**
         * [Error] E
         */
        @JvmStatic
        fun e(tag: String, msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.e(getTag(tag), this.text) }
            }
        }

        @JvmStatic
        fun e(msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.e(this.tag, this.text) }
            }
        }

        /**
         * [Warn] W
         */
        @JvmStatic
        fun w(tag: String, msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.w(getTag(tag), this.text) }
            }
        }

        @JvmStatic
        fun w(msg: String? = "") {
            if (isLogOn) {
                concatLogLine(msg.toString()).run{ android.util.Log.w(this.tag, this.text) }
            }
        }
    }

    /**
     * Carries both the computed tag and the text, so each level method can choose which tag to
     * pass to Log.
     */
    private class LogLine(
        val tag: String,
        val text: String
    )

}
