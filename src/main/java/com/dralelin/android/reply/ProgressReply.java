/*
 * Reply whose data carries a progress value and a lesson id, both initialized to 0.
 */
package com.dralelin.android.reply;

public class ProgressReply extends BaseReply<ProgressReply.Progress> {

    public static class Progress {
        int progress = 0;
        int lesson_id = 0;

        public int getProgress() {
            return progress;
        }

        public int getLesson_id() {
            return lesson_id;
        }
    }
}
