package com.dralelin.android.reply;

import com.dralelin.android.model.User;

public class UserReply extends BaseReply<UserReply.Data> {
    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }
}
