/*
 * Stand-in for the Marqueen library (not served): shows one item's TextView at a time and, once
 * startFlipping is called, moves to the next every three seconds. A click on the view reports the
 * item shown.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleMarqueeView<E> extends ViewAnimator {
    private static final long FLIP_INTERVAL_MS = 3000;

    private final List<E> data = new ArrayList<>();
    private OnItemClickListener<TextView, E> onItemClickListener;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, FLIP_INTERVAL_MS);
        }
    };

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Attributes go only to ViewAnimator, so an XML flip interval or in and out animations are
     * ignored; items change with no animation every three seconds.
     */
    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            int position = getDisplayedChild();
            if (onItemClickListener != null && position < data.size()) {
                onItemClickListener.onItemClickListener((TextView) getCurrentView(), data.get(position), position);
            }
        });
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        removeAllViews();
        data.clear();
        data.addAll(factory.getData());
        for (TextView view : factory.getMarqueeViews()) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void startFlipping() {
        removeCallbacks(flip);
        postDelayed(flip, FLIP_INTERVAL_MS);
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flip);
    }
}
