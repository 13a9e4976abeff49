package com.cyderen.sdk.core.annotation

/**
 * Description: 标注后，本类不被final修饰，可被继承
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AllOpen
