/*
 * Transformers for compose(): upstream work is subscribed on the io scheduler, and downstream
 * callbacks run on the main thread or on another io worker.
 */
package com.cyderen.sdk.core.net.schedulers

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 常用线程切换：io 线程执行，主线程或 io 线程接收
 */
object RxSchedulers {
    @JvmStatic
    fun <T> io2main(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> io2io(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }
}
