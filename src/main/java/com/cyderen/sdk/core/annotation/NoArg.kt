package com.cyderen.sdk.core.annotation

/**
 * Description: 标注后，将为本类生成一个无参构造函数
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NoArg
