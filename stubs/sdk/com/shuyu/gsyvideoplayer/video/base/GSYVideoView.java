/*
 * Stand-in for the GSYVideoPlayer library (not served). A video renderer is not rebuilt: this
 * view keeps what a player holds (URL, title, play state, speed, position) and decodes nothing.
 * Playback starts at once when asked, from the "seek-at-start" option set on GSYVideoManager;
 * while playing, the position runs on the uptime clock times the speed.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

/**
 * Unlike the library's player, nothing is prepared in the background: startPlayLogic passes
 * through the preparing state and reaches playing in the same call, and it calls onPrepared before
 * it returns, so a subclass sees both UI changes at once.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected float mSpeed = 1f;
    protected VideoAllCallBack mVideoAllCallBack;
    /** Position in ms when playback last started, paused or changed speed, and the clock then. */
    private long mPositionBase;
    private long mClockBase;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    /** The layout inflated into the player, or 0 for none. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void updateStartImage();

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mPositionBase = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mPositionBase = seekAtStart();
        mClockBase = SystemClock.uptimeMillis();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            holdPosition();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mClockBase = SystemClock.uptimeMillis();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * The library also frees its media player here; this stub only rewinds the position to 0 and
     * returns to the normal state, keeping the URL, title and callback.
     */
    public void release() {
        mPositionBase = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentPositionWhenPlaying() {
        long position = mPositionBase;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            position += (long) ((SystemClock.uptimeMillis() - mClockBase) * mSpeed);
        }
        return (int) position;
    }

    /**
     * The soundTouch flag is ignored in this stub, while the library uses it to keep the pitch
     * when the speed changes.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        holdPosition();
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Nothing is downloaded here, so the speed is always zero. */
    public String getNetSpeedText() {
        return "0 KB/s";
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Takes over the other player's media, position and state, as the fullscreen switch does. */
    void takePlayback(GSYVideoView from) {
        mUrl = from.mUrl;
        mTitle = from.mTitle;
        mCache = from.mCache;
        mSpeed = from.mSpeed;
        mVideoAllCallBack = from.mVideoAllCallBack;
        mPositionBase = from.getCurrentPositionWhenPlaying();
        mClockBase = SystemClock.uptimeMillis();
        if (from.mCurrentState >= 0) {
            setStateAndUi(from.mCurrentState);
        }
    }

    private void holdPosition() {
        mPositionBase = getCurrentPositionWhenPlaying();
        mClockBase = SystemClock.uptimeMillis();
    }

    private int seekAtStart() {
        for (VideoOptionModel option : GSYVideoManager.instance().getOptionModelList()) {
            if ("seek-at-start".equals(option.getName())) {
                return option.getValueInt();
            }
        }
        return 0;
    }
}
