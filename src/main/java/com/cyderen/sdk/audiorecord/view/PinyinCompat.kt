/*
 * Mutable holder; new instances hold empty strings and false.
 */
package com.cyderen.sdk.audiorecord.view

/** 朗读文本中的一个字及其拼音；isError 表示检测时读错 */
class PinyinCompat {
    var pinyin: String = ""
    var text: String = ""
    var isError: Boolean = false
}
