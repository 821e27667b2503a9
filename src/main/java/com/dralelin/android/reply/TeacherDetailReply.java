package com.dralelin.android.reply;

import com.dralelin.android.model.Teacher;

public class TeacherDetailReply extends BaseReply<TeacherDetailReply.TeacherInfo> {
    public static class TeacherInfo {
        private Teacher teacher;

        public Teacher getTeacher() {
            return teacher;
        }
    }
}
