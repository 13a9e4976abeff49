/*
 * Pairs an operation with an authParams string, exposed both as public fields and through getters
 * and setters.
 */
package com.alibaba.auth.core.msg;

public class EntityParams {
    public Operation op;
    public String authParams;
    public Operation getOp() {
        return op;
    }

    public void setOp(Operation op) {
        this.op = op;
    }

    public String getAuthParams() {
        return authParams;
    }

    public void setAuthParams(String authParams) {
        this.authParams = authParams;
    }

}
