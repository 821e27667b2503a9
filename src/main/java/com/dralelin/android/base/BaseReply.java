/*
 * Read-only code and message of a reply; both stay null unless filled reflectively.
 */
package com.dralelin.android.base;

/**
 * 抽象Reply的公共部分，方便统一管理错误
 */
public class BaseReply {
    private String code;
    private String msg;

    public String getResCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
