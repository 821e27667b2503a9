/*
 * Reply whose data holds the list of Order entries, returned by getOrders.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.Order;

import java.util.List;

public class OrderReply extends BaseReply<OrderReply.Data> {
    public static class Data {
        private List<Order> orders;

        public List<Order> getOrders() {
            return orders;
        }
    }
}
