/*
 * Deregistration request message that holds only a header, parsed from JSON.
 */
package com.alibaba.auth.core.msg;

public class DeRegRequest {

	public OperationHeader header;


}
