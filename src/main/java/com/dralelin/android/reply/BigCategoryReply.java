/*
 * Reply whose data holds the list of BigCatalog entries in the catalogs field, returned as it is.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.BigCatalog;

import java.util.List;

public class BigCategoryReply extends BaseReply<BigCategoryReply.Catalogs> {
    public static class Catalogs {
        private List<BigCatalog> catalogs;

        public List<BigCatalog> getCatalogs() {
            return catalogs;
        }

    }
}
