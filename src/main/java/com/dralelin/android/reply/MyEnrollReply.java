/*
 * Reply whose data holds a list of College entries in the enrolls field, returned by getEnrolls.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.College;

import java.util.List;

public class MyEnrollReply extends BaseReply<MyEnrollReply.EnrollList> {
    public static class EnrollList {
        private List<College> enrolls;

        public List<College> getEnrolls() {
            return enrolls;
        }
    }
}
