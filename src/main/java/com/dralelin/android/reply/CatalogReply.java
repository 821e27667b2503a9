package com.dralelin.android.reply;

import com.dralelin.android.model.Catalog;

import java.util.List;

/**
 * Reply wrapper holding a list of catalogs, course catalogs with their tags or enrolment catalogs.
 */
public class CatalogReply extends BaseReply<CatalogReply.Catalogs> {
    public static class Catalogs {
        private List<Catalog> catalogs;

        public List<Catalog> getCatalogs() {
            return catalogs;
        }
    }
}
