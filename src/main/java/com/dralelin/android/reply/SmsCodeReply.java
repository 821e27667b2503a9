/*
 * Holds an SMS code reply as a Serializable value outside the BaseReply hierarchy. It carries a
 * numeric code, a message and a nested extra of four strings, and each is set by a constructor.
 */
package com.dralelin.android.reply;

import java.io.Serializable;

//该基类特殊没继承BaseReply
public class SmsCodeReply implements Serializable {
    /**
     * This code is numeric, unlike the string code that ReplyObserver compares with "1". Because
     * this class does not extend BaseReply, ReplyObserver cannot take it.
     */
    int code;
    String msg;
    postExtra extra;

    public SmsCodeReply(int code, String msg, postExtra extra) {
        this.code = code;
        this.msg = msg;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public postExtra getExtra() {
        return extra;
    }

    /**
     * The class is non-static, so each instance needs an enclosing SmsCodeReply. It is
     * package-private, so code outside this package cannot name the type that getExtra returns.
     */
    class postExtra {
        String RequestId;
        String Message;
        String BizId;
        String Code;

        public postExtra(String requestId, String message, String bizId, String code) {
            RequestId = requestId;
            Message = message;
            BizId = bizId;
            Code = code;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String requestId) {
            RequestId = requestId;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            // The setters let a holder's fields change after construction, while SmsCodeReply
            // itself exposes only getters.
            Code = code;
        }
    }
}
