/*
 * Request message carrying a header, a challenge and a transaction, parsed from JSON.
 */
package com.alibaba.auth.core.msg;

public class AuthRequest {
	public OperationHeader header;
	public String challenge;
	public String transaction;
}
