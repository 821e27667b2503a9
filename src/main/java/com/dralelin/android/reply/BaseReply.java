package com.dralelin.android.reply;

/**
 * Common shape of every reply: code "1" on success, otherwise msg tells why; data holds the
 * payload of the reply type.
 */
public class BaseReply<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
