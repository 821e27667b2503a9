/*
 * Reply whose data holds the list of Notice entries, returned unchanged by getNotices.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.Notice;

import java.util.List;

public class NoticeListReply extends BaseReply<NoticeListReply.Data> {
    public static class Data{
        private List<Notice> notices;

        public List<Notice> getNotices() {
            return notices;
        }
    }
}
