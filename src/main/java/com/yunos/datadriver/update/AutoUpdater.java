/*
 * Exposes one eagerly created shared updater through getInstance, beside a public static updating
 * flag.
 */
package com.yunos.datadriver.update;

import android.content.Context;

public class AutoUpdater {
	public static boolean updating = false;
	public static AutoUpdater instance = new AutoUpdater();
	public static AutoUpdater getInstance() {
		return instance;
	}
	
	/**
	 * Synchronized on the shared instance, so concurrent callers run it one at a time.
	 */
	public synchronized void doUpdate(final Context context) {
		
	}
}
