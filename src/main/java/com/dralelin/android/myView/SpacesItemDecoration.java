/*
 * Pads every item equally on all four sides.
 */
package com.dralelin.android.myView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space in pixels on each side of every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own space, so with 8 the gap between two items is 16
        // while the gap at the list edges is 8.
        outRect.set(space, space, space, space);
    }
}
