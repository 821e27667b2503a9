/*
 * Reply whose data holds a list of model News items in the newss field, returned by getNewss.
 */
package com.dralelin.android.reply;

import java.util.List;

public class ArtExamNewsReply extends BaseReply<ArtExamNewsReply.News> {

    public static class News {
        private List<com.dralelin.android.model.News> newss;

        public List<com.dralelin.android.model.News> getNewss() {
            return newss;
        }
    }

}
