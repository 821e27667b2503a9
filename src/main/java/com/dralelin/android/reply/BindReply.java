/*
 * Reply whose data carries a single User, read through getUser.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.User;

public class BindReply extends BaseReply<BindReply.data> {
    public static class data {
        private User user;

        public User getUser() {
            return user;
        }
    }
}
