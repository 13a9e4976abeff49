/*
 * Registration response with a header and fcParams, serialized to JSON by Reg.
 */
package com.alibaba.auth.core.msg;

public class RegResponse {
    public OperationHeader header;

    public String fcParams;
}
