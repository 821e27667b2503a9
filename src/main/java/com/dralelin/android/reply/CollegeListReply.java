/*
 * Reply whose data holds the list of College entries in the enroll_regulations field.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.College;

import java.util.List;

public class CollegeListReply extends BaseReply<CollegeListReply.CollegeList> {
    public static class CollegeList {
        private List<College> enroll_regulations;

        public List<College> getEnroll_regulations() {
            return enroll_regulations;
        }

        /**
         * Unlike the getter-only data holders, this lets callers replace the list after
         * deserialization, for instance with a filtered one.
         */
        public void setEnroll_regulations(List<College> enroll_regulations) {
            this.enroll_regulations = enroll_regulations;
        }

    }
}
