/*
 * Reply whose data holds one Course and one Lesson in lives_predict; getCourses returns the single
 * course despite its plural name.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.Course;
import com.dralelin.android.model.Lesson;

public class CourseDetailReply extends BaseReply<CourseDetailReply.Courses> {
    public static class Courses {
        private Course course;

        public Lesson getLives_predict() {
            return lives_predict;
        }

        private Lesson lives_predict;

        public Course getCourses() {
            return course;
        }
    }
}
