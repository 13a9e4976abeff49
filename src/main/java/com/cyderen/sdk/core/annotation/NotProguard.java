package com.cyderen.sdk.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记不混淆的类、字段和方法（按名字反射或 JSON 解析用到的）
 */
@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
