/*
 * Receives the Bluetooth key list response body inside CarViewModel.getBluetoothKeyList's chain.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer

/**
 * Desp:获取蓝牙钥匙网络成功返回
 */
class BluetoothKeyConsumer(val model: CarViewModel) : Consumer<String>{

    override fun accept(value: String) {
    }
}
