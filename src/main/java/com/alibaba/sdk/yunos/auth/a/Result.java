/*
 * Wraps a numeric status code, an optional message and a typed payload; success() builds one with
 * code 100 and a null message.
 */
package com.alibaba.sdk.yunos.auth.a;

public class Result<T> {

    public String message;
    public int code;
    public T data;

    public Result() {
    }

    public Result(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> Result<T> create(int code, String message, T data) {
        return new Result<>(code, message, data);
    }

    public static <T> Result<T> success(T data) {
        return create(100, null, data);
    }

    @Override
    public String toString() {
        return "Result [code=" + code + ", message=" + message + ", data=" + data + "]";
    }

}
