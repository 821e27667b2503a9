package com.dralelin.android.model;

/**
 * Course tag of a catalog; courses are filtered by its name.
 */
public class Tag {
    private String tag_name;

    public Tag(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_name() {
        return tag_name;
    }
}
