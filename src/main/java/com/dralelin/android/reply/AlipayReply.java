/*
 * Reply whose data carries the created order's id and the Alipay prepay response as a plain
 * string.
 */
package com.dralelin.android.reply;

public class AlipayReply extends BaseReply<AlipayReply.Data> {
    public static class Data {
        private int order_id;
        private String alipay_prepay_response;

        public int getOrder_id() {
            return order_id;
        }

        public String getAlipay_prepay_response() {
            return alipay_prepay_response;
        }
    }
}
