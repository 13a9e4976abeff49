/*
 * Runtime-visible class annotation that tags an authenticator implementation with an aaid string
 * and an optional description, which is empty by default.
 */
package com.alibaba.auth.client.asm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AuthAnnotation {
    String aaid();
    String description() default "";
}
