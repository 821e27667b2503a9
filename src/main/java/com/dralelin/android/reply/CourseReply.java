/*
 * Reply whose data holds the list of Course entries, returned unchanged by getCourses.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.Course;

import java.util.List;

public class CourseReply extends BaseReply<CourseReply.Courses> {
    public static class Courses {
        private List<Course> courses;

        public List<Course> getCourses() {
            return courses;
        }
    }
}
