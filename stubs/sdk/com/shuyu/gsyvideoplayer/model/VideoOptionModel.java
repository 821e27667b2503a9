/*
 * Stand-in for the GSYVideoPlayer library (not served): one player option, e.g. category 4
 * "seek-at-start" with a position in milliseconds.
 */
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final String name;
    private final int valueInt;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.name = name;
        this.valueInt = valueInt;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }
}
