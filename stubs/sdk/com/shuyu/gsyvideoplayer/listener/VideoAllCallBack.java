/*
 * Stand-in for the GSYVideoPlayer library (not served): the player events the app listens to.
 * Each call passes the URL, then the title and the player that raised it.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
