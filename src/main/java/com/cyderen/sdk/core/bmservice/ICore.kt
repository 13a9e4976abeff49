/*
 * An SDK that implements this contract identifies itself to core through getSDKName.
 */
package com.cyderen.sdk.core.bmservice

/**
 * 本接口主要作为bmcore与其他sdk交互的标识，如果其他sdk想与core交互，须选择实现本接口
 *
 */
interface ICore {
    fun getSDKName(): String
}
