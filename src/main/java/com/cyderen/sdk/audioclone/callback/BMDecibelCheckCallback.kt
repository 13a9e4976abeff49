/*
 * Subclasses receive either the three decibel figures or an ApiException.
 */
package com.cyderen.sdk.audioclone.callback

import com.cyderen.sdk.core.net.exception.ApiException

/** 环境噪声检测结果：一个检测周期内的最小、最大、平均分贝 */
abstract class BMDecibelCheckCallback {
    abstract fun onSuccess(minDb: Int, maxDb: Int, averageDb: Int)

    abstract fun onFail(apiException: ApiException)
}
