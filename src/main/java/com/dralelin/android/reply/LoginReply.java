/*
 * Reply whose data carries one User, read through getUser.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.User;

public class LoginReply extends BaseReply<LoginReply.data> {
    public static class data {
        private User user;

        public User getUser() {
            return user;
        }
    }
}
