/*
 * Thin wrappers over android.util.Log that pass each call on when LOGR is true and otherwise
 * return -1 without logging. LOGR is a compile-time constant set to true, so every call is passed
 * on and returns Log's result, the number of bytes written.
 */
package com.yunos.datadriver.helper;

import android.util.Log;

public class LogRelease {

	/**
	 * Being static final, setting this to false lets the compiler drop the Log call in every
	 * wrapper.
	 */
	public static final boolean LOGR = true;
	
	public static int v(String msg1, String msg2) {
		return LOGR ? Log.v(msg1, msg2) : -1;
	}

	public static int d(String msg1, String msg2) {
		return LOGR ?Log.d(msg1, msg2):-1;
	}

	public static int i(String msg1, String msg2) {
		return LOGR ? Log.i(msg1, msg2):-1;
	}

	public static int w(String msg1, String msg2) {
		return LOGR ? Log.w(msg1, msg2) : -1;
	}

	public static int e(String msg1, String msg2) {
		return LOGR ? Log.e(msg1, msg2): -1;
	}

	public static int v(String tag, String msg, Throwable tr) {
		return LOGR ? Log.v(tag,msg,tr): -1;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return LOGR ? Log.d(tag,msg,tr): -1;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return LOGR ? Log.i(tag,msg,tr): -1;
	}

	public static int w(String tag, String msg,Throwable tr) {
		return LOGR ? Log.w(tag,msg,tr) : -1;
	}

	public static int e(String tag, String msg,Throwable tr) {
		return LOGR ? Log.e(tag,msg,tr) : -1;
	}

	/**
	 * Logs only the throwable at warn level, with no message.
	 */
	public static int w(String tag, Throwable tr) {
		return LOGR ? Log.w(tag,tr) : -1;
	}
	
}
