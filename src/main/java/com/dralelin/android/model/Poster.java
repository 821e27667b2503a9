package com.dralelin.android.model;

/**
 * Invite poster background image.
 */
public class Poster {
    private String url;

    public String getUrl() {
        return url;
    }
}
