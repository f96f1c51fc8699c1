/*
 * Read-only holder for the API's common reply: a status code, a message and a data payload of type
 * T, with no setters.
 */
package com.ixvera.base.dao.po;

/**
 * 接口统一返回格式：{"code":1,"msg":"...","data":...}
 *
 * @param <T> data的类型
 */
public class BasicsResponse<T> {

    /**
     * 0 失败，1 成功；-201、-202、-203 登录失效
     */
    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
