package com.cyderen.sdk.core.kotlin.extend

import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.StringExKtKt")
)

/*====String Ex=======*/

/*判断字符串非空*/
fun CharSequence?.isNotNull(): Boolean = this != null

/*判断字符串非空 并且非空串*/
fun CharSequence?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()
