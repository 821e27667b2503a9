/*
 * A GSY video player with its own layout, which adds a next-video image, a network-speed text and
 * a purchase overlay with a buy button. init looks these views up after the base class sets up the
 * layout. The overrides pick which base containers show in the normal and preparing states and
 * swap the play and pause icons. While buffering, an RxJava interval writes the speed text; it is
 * disposed before a new interval starts and on the normal, playing and error states.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.dralelin.android.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moe.codeest.enviews.ENDownloadView;

public class MyVideoPlayer extends StandardGSYVideoPlayer {
    ImageView nextVideo;
    Context mContex;
    Button buyButton;
    ENDownloadView downloadView;
    ConstraintLayout needBuyLayout;
    TextView netSpeedTv;
    /**
     * Holds the current speed subscription; it stays null until the first buffering state.
     */
    private Disposable disposable;
    boolean hasBuy = false;

    public ImageView getNextVideo() {
        return nextVideo;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_video_layout;
    }

    public Button getBuyButton() {
        return buyButton;
    }

    @Override
    protected void init(Context context) {
        // super.init runs first so the layout's views exist before the lookups below.
        super.init(context);
        this.mContex = context;
        nextVideo = findViewById(R.id.next);
        netSpeedTv = findViewById(R.id.net_speed);
        needBuyLayout = findViewById(R.id.need_buy_container);
        buyButton = needBuyLayout.findViewById(R.id.need_buy_button);
    }

    @Override
    protected void updateStartImage() {
        // Casts the start button, so this layout must give it an ImageView.
        ImageView imageView = (ImageView) mStartButton;
        // Playing shows the pause icon, an error shows the error selector, and every other state
        // shows the play icon.
        if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.mipmap.video_pause);
        } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector);
        } else {
            imageView.setImageResource(R.mipmap.video_play);
        }
    }

    @Override
    protected void changeUiToNormal() {
        // A release while buffering stops the speed updates too.
        closeNetSpeedDisposable();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button is shown only in fullscreen with full-screen locking enabled.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Preparing hides the top bar and thumbnail and shows the loading view and bottom progress
        // bar; the loading animation starts only while its state reads 0.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    protected boolean backFromFull(Context context) {
        Log.d("dralelinDebug", "back from full");
        // The title is hidden before the base class returns the player from fullscreen.
        mTitleTextView.setVisibility(INVISIBLE);
        return super.backFromFull(context);
    }

    public void setNeedBuyLayoutVisible(int visibility) {
        // Takes a View visibility constant for the purchase overlay.
        needBuyLayout.setVisibility(visibility);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Every 1000 ms, starting at once, the speed text is refreshed on the main thread until
        // playback shows again; updates from an earlier buffering stop first.
        closeNetSpeedDisposable();
        // interval emits on RxJava's computation scheduler, so getNetSpeedText runs there and only
        // setText is moved to the main thread.
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map(tick -> getNetSpeedText())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speed -> netSpeedTv.setText(speed + " 全力加载中..."));
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Playback is showing again, so the speed text stops updating.
        closeNetSpeedDisposable();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // An error while buffering stops the speed updates too.
        closeNetSpeedDisposable();
    }

    private void closeNetSpeedDisposable() {
        // Skips the call when buffering never started or the subscription was already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
