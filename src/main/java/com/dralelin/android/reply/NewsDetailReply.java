/*
 * Reply whose data wraps one model News, named by its full package so it does not clash with the
 * inner News class.
 */
package com.dralelin.android.reply;

public class NewsDetailReply extends BaseReply<NewsDetailReply.News> {
    public static class News {
        private com.dralelin.android.model.News news;

        public com.dralelin.android.model.News getNews() {
            return news;
        }
    }
}
