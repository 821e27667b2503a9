/*
 * Stand-in for the Marqueen library (not served): makes one TextView per item for a
 * SimpleMarqueeView, showing the item's text.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {
    private final Context context;
    private final List<E> data = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> items) {
        data.clear();
        views.clear();
        if (items == null) {
            return;
        }
        for (E item : items) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(item));
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            data.add(item);
            views.add(view);
        }
    }

    List<E> getData() {
        return data;
    }

    List<TextView> getMarqueeViews() {
        return views;
    }
}
