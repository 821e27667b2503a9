/*
 * Search keyword record read from seke_ keys.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

public class HotKeyWord {

    @SerializedName("seke_id")
    private final int id;

    @SerializedName("seke_name")
    private final String name;

    @SerializedName("seke_if_hot")
    private final int isHot;

    public HotKeyWord(int id, String name, int isHot) {
        this.id = id;
        this.name = name;
        this.isHot = isHot;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True only when the raw flag equals 1; 0, 2 or any other value reads as not hot, so
     * seke_if_hot 2 returns false.
     */
    public boolean isbHot() {
        return isHot == 1;
    }
}
