/*
 * Draws a divider drawable under the rows of a vertical RecyclerView. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints the drawable into that gap, inset by
 * the margins from the two setters.
 */
package com.dralelin.android.myView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinerItemDecoration extends RecyclerView.ItemDecoration {
    Drawable drawable;
    int dividerHeight;
    int leftMargin = 0, rightMargin = 0;

    public LinerItemDecoration(Drawable drawable, int dividerHeight) {
        this.drawable = drawable;
        this.dividerHeight = dividerHeight;
    }

    public void setLeftMaigin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setrightMaigin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // The loop stops one short, so no divider is drawn under the last attached child, although
        // its offset is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin; for example, bottom 300, margin
            // 0 and height 2 give a strip from 300 to 302.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;
            int left = child.getLeft() + leftMargin;
            int right = child.getRight() - rightMargin;
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }
}
