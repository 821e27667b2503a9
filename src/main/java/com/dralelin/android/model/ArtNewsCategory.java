/*
 * Immutable news category read from JSON by its neca_* keys: a numeric id, a name and a creation
 * time kept as the raw string, with no date parsing here.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

public class ArtNewsCategory {
    @SerializedName("neca_id")
    private final int id;
    @SerializedName("neca_name")
    private final String name;
    @SerializedName("neca_crt_time")
    private final String crtTime;
    public ArtNewsCategory(int id, String name, String crtTime) {
        this.id = id;
        this.name = name;
        this.crtTime = crtTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCrtTime() {
        return crtTime;
    }
}
