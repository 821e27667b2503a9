/*
 * Wraps one MyResp in a holder with a final public field; getInstance builds a new wrapper on
 * every call.
 */
package com.dralelin.android.model;

public class MessageWrap {

    public final MyResp resp;

    public static MessageWrap getInstance(MyResp resp) {
        return new MessageWrap(resp);
    }

    private MessageWrap(MyResp resp) {
        this.resp = resp;
    }
}
