/*
 * Types the shared reply's data as a holder of the poster list.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.Poster;

import java.util.List;

/**
 * Reply wrapper holding the invite posters.
 */
public class PostersReply extends BaseReply<PostersReply.Data> {
    public static class Data {
        private List<Poster> posters;

        public List<Poster> getPosters() {
            return posters;
        }
    }
}
