/*
 * Event name strings for registration, authentication, deregistration and transaction, each
 * prefixed "auth_".
 */
package com.alibaba.auth.client.entity;

public class Events {
	public static final String AUTH_REG = "auth_reg";
	public static final String AUTH_AUTH = "auth_auth";
	public static final String AUTH_DEREG = "auth_dereg";
	public static final String AUTH_TRANSACTION = "auth_transaction";
}
