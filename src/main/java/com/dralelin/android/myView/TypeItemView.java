/*
 * Text tile that centres its title in a fixed colour. When tapped, it passes the title and id last
 * given through setTitle to the listener, if one is set.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dralelin.android.R;

/**
 * One tile of the home page: shows its title and reports a tap with the title and id it was given.
 */
public class TypeItemView extends AppCompatTextView {

    private String title;
    private int id;
    private ItemClickListener itemClickListener;

    public TypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.six3));
        setOnClickListener(v -> {
            // Taps before a listener is set are ignored. Taps before setTitle report a null title
            // and id 0.
            if (itemClickListener != null) {
                itemClickListener.itemClick(title, id);
            }
        });
    }

    /**
     * Title and id are stored together, so a tap reports the same pair that is shown.
     */
    public void setTitle(String title, int id) {
        this.title = title;
        this.id = id;
        setText(title);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemClick(String name, int id);
    }
}
