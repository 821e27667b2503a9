/*
 * Mutable holder for one live session's banner image, play URL, state, audience count and start
 * time; nothing is validated, so each getter returns null (or 0 for the audience count) until its
 * setter runs.
 */
package com.dralelin.android.model;

import java.util.Date;

public class CourseLive {
    private String bannerImgUrl;
    private String playUrl;
    private LiveState playstate;
    private int audianceNum;
    private Date startTime;

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public LiveState getPlaystate() {
        return playstate;
    }

    public void setPlaystate(LiveState playstate) {
        this.playstate = playstate;
    }

    public int getAudianceNum() {
        return audianceNum;
    }

    public void setAudianceNum(int audianceNum) {
        this.audianceNum = audianceNum;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * The three states a session can be in; playstate holds one of them, or null if never set.
     */
    public enum LiveState {
        STARTED,
        WAITTING,
        REVIEW
    }
}
