/*
 * Reply whose data holds the list of ArtNewsCategory entries in its catalogs field, returned
 * unchanged by getCatalogs.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.ArtNewsCategory;

import java.util.List;

public class ArtEaxmCategoryReply extends BaseReply<ArtEaxmCategoryReply.Catalogs> {
    public static class Catalogs {
        private List<ArtNewsCategory> catalogs;

        public List<ArtNewsCategory> getCatalogs() {
            return catalogs;
        }

    }
}
