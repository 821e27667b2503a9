package com.dralelin.android.model;

/**
 * Whether opening a course should go straight to its live lesson (1) or to the course detail (0),
 * with the live page and the lesson name for the first case.
 */
public class IfNavLive {
    private int if_nav_to_live;
    private String less_live_url;
    private String less_name;

    public int getIf_nav_to_live() {
        return if_nav_to_live;
    }

    public String getLess_live_url() {
        return less_live_url;
    }

    public String getLess_name() {
        return less_name;
    }
}
