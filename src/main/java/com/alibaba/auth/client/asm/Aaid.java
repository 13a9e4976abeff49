/*
 * Default aaid value, stored by AuthClient init and used as a lookup key by AuthManager.
 */
package com.alibaba.auth.client.asm;

public class Aaid {
    public final static String AAID_FINGER_PRINT = "0001";
}
