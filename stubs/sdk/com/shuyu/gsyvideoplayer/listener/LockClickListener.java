/*
 * Stand-in for the GSYVideoPlayer library (not served): told when the lock-screen button is tapped.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
