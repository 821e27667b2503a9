package com.dralelin.android.reply;

public class UnReadReply extends BaseReply<UnReadReply.Data> {
    public static class Data {
        private int unread_count;

        public int getUnread_count() {
            return unread_count;
        }
    }
}
