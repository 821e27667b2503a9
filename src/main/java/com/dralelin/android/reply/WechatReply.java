/*
 * Reply whose data carries the order id and a WechatData prepay response object, unlike the Alipay
 * reply's plain string.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.WechatData;

public class WechatReply extends BaseReply<WechatReply.Data> {
    public static class Data {
        private WechatData wechatpay_prepay_response;
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }

        public WechatData getWechatpay_prepay_response() {
            return wechatpay_prepay_response;
        }
    }
}
