/*
 * Reply whose data holds the invite record list, an int count and a point value kept as a string;
 * getRecordList returns the invites field.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.InviteRecord;

import java.util.List;

public class InviteRecordReply extends BaseReply<InviteRecordReply.Invites> {
    public static class Invites {
        private int count;

        public List<InviteRecord> getRecordList() {
            return invites;
        }

        public int getCount() {
            return count;
        }

        public String getPoint() {
            return point;
        }

        private String point;

        private List<InviteRecord> invites;
    }
}
