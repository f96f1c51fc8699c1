/*
 * Carries the server's error code and message; the message also goes to the superclass, so
 * getMessage returns the same text as getMsg.
 */
package com.ixvera.base.dao.exception;

/**
 * 接口返回失败Code时抛出的异常，携带服务器的code和msg
 */
public class ApiException extends RuntimeException {

    private final int code;

    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
