/*
 * Stand-in for the GSYVideoPlayer library (not served): holds the player options (read by the
 * player when playback starts) and the player whose fullscreen window is open.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private GSYBaseVideoPlayer lastListener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList == null ? new ArrayList<>() : optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    /** The player that opened the fullscreen window now showing, or null. */
    public GSYBaseVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYBaseVideoPlayer player) {
        this.lastListener = player;
    }

    /** Closes the fullscreen window shown in the context's activity; false when none is open. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer owner = instance().lastListener;
        if (owner == null || owner.getFullWindowPlayer() == null
                || owner.getFullWindowPlayer().getContext() != activityOf(context)) {
            return false;
        }
        owner.onBackFullscreen();
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
