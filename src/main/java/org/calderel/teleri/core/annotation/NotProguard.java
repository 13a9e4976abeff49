package org.calderel.teleri.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记不混淆的类、字段和方法（按名字反射查找的，如各模块的 Module）
 */
@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
