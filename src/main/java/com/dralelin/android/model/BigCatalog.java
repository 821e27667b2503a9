package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Top level course catalog; the course catalogs point to it through coca_big_catalog.
 */
public class BigCatalog {
    @SerializedName("bica_id")
    private final int id;

    @SerializedName("bica_name")
    private final String name;

    public BigCatalog(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
