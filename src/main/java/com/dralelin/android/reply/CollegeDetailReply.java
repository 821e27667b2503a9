/*
 * Reply whose data holds one CollegeDetail in the enroll_regulation field, which getCollegeDetail
 * returns despite the different name.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.CollegeDetail;

public class CollegeDetailReply extends BaseReply<CollegeDetailReply.College> {
    public static class College {
        private CollegeDetail enroll_regulation;

        public CollegeDetail getCollegeDetail() {
            return enroll_regulation;
        }
    }
}
