/*
 * Merges the three zipped bodies by keeping only the vehicle state one.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function3

/**
 * Desp: 此处组装零碎请求
 */
object ZipResultCombiner: Function3<String, String, String, String> {

    override fun apply(t1: String, t2: String, t3: String): String {
        // The Bluetooth key and function bodies in t2 and t3 are dropped.
        return t1
    }
}
