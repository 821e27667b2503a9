/*
 * Draws a block of text itself with StaticLayout. When the text wraps past maxLines lines, it
 * shows a shortened copy ending in "..." plus a child TextView button that switches between the
 * short and the full text. onMeasure rebuilds both layouts through initView from the measured
 * width, then picks the height from isNeedExpand and isExpanded. onLayout places the button using
 * the stored width and height, and onDraw paints the matching layout at the top left. A button
 * click flips isExpanded and requests layout, so measure, layout and draw run again in that order.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralelin.android.R;
import com.dralelin.android.util.DensityUtils;

public class ExpandableTextView extends ViewGroup {
    /**
     * Changed only by the button click; setText leaves it as it is.
     */
    boolean isExpanded = false;
    boolean isNeedExpand = false;
    Context context;
    TextView button;
    String contentText;
    TextPaint textPaint;
    StaticLayout staticLayoutMore, staticLayoutLess;
    /**
     * width and height are the last values from onMeasure and are read by onLayout; dp15 is the
     * gap above the button when the text is expanded.
     */
    int btnWidth, btnHeight, textSize, textColor, dp15, maxLines, width,height;
    Drawable upArrow, downArrow;


    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The one-argument constructor passes null attrs, so every attribute falls back to the
        // defaults below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // contentText is empty when the attribute is absent.
        contentText = ta.getString(R.styleable.ExpandableTextView_expandContentText) == null ? "" : ta.getString(R.styleable.ExpandableTextView_expandContentText);
        // The default 14 is in pixels, because getDimensionPixelSize returns a default unchanged.
        textSize = ta.getDimensionPixelSize(R.styleable.ExpandableTextView_expandTextSize, 14);
        textColor = ta.getColor(R.styleable.ExpandableTextView_expandTextColor, ContextCompat.getColor(context, R.color.six3));
        maxLines = ta.getInt(R.styleable.ExpandableTextView_expandMaxLines, 3);
        ta.recycle();
        upArrow = ContextCompat.getDrawable(context, R.mipmap.arrow_up);
        downArrow = ContextCompat.getDrawable(context, R.mipmap.arrow_down);
        button = new TextView(context);
        button.setVisibility(VISIBLE);
        button.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        button.setText("展开");
        button.setTextSize(12);
        button.setCompoundDrawablePadding(10);
        // The arrow sits at the end side of the label; the click handler swaps it together with
        // the text.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, downArrow, null);
        button.setPadding(0, 0, 10, 0);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpanded = !isExpanded;
                if (!isExpanded) {
                    button.setText("展开");
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, downArrow, null);

                } else {
                    button.setText("收起");
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, upArrow, null);
                }
                // requestLayout leads to onMeasure, which recomputes the height for the new state
                // before onLayout moves the button.
                requestLayout();
            }
        });

        btnWidth = DensityUtils.dp2px(context, 43);
        btnHeight = DensityUtils.dp2px(context, 17);
        dp15 = DensityUtils.dp2px(context, 15);
        // The button is the only child, and onMeasure measures it to exactly these 43 by 17 dp.
        LayoutParams layoutParams = new LayoutParams(btnWidth, btnHeight);
        addView(button, layoutParams);
        // ViewGroups skip onDraw by default; without this call the text would never be painted.
        setWillNotDraw(false);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measureChildren(MeasureSpec.makeMeasureSpec(btnWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(btnHeight, MeasureSpec.EXACTLY));
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The layouts are rebuilt on every measure pass, so a new width re-wraps the text.
        initView();
        if (isNeedExpand) {
            if (!isExpanded) {
                // The button overlaps the end of the last shown line, so no extra height is added.
                height = staticLayoutLess.getHeight();
            } else {
                // The full text comes first, then the gap, then the button; for example, a 200 px
                // layout, a 30 px gap and a 34 px button give 264 px.
                height = staticLayoutMore.getHeight() + dp15 + button.getMeasuredHeight();
            }
        }else {
            height = staticLayoutMore.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isNeedExpand && !isExpanded) {
            // When collapsed, the button takes the bottom-right corner, over the space after the
            // "...".
            button.layout(width - btnWidth, height - btnHeight, width, height);
        }
        // When expanded, the button is centred in the bottom strip below the gap. If no truncation
        // is needed, initView has hidden the button, so its bounds do not show.
        if (isExpanded) {
            button.layout(getMeasuredWidth() / 2 - button.getMeasuredWidth() / 2, height - button.getMeasuredHeight(),
                    getMeasuredWidth() / 2 + button.getMeasuredWidth() / 2, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isNeedExpand){
            if (isExpanded){
                staticLayoutMore.draw(canvas);
            }else {
                staticLayoutLess.draw(canvas);
            }
        }else {
            staticLayoutMore.draw(canvas);
        }
    }

    private void initView() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Uses a line spacing multiplier of 1.3 and no extra padding; staticLayoutLess uses the
        // same settings, so both layouts wrap alike.
        staticLayoutMore = new StaticLayout(contentText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
        int lineCount = staticLayoutMore.getLineCount();
        // For example, with maxLines 3, a text of 5 wrapped lines is shortened, while a text of
        // exactly 3 lines is shown in full.
        if (lineCount > maxLines) {
            isNeedExpand = true;
            // getLineEnd(maxLines - 1) is the end of the last shown line; 4 characters are cut so
            // "..." fits, but not past the start. For example, if that end is 120, the text keeps
            // characters 0 to 115 and then "...".
            int lastPosition = Math.max(staticLayoutMore.getLineEnd(maxLines - 1) - 4, 0);
            String text = contentText.substring(0, lastPosition) + "...";
            staticLayoutLess = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
            button.setVisibility(VISIBLE);
        } else {
            isNeedExpand = false;
            // INVISIBLE hides the button but keeps it measured as a child.
            button.setVisibility(INVISIBLE);
        }
    }

    public void setText(String text) {
        // initView runs now with the last measured width, and runs again on the next measure pass
        // triggered by requestLayout.
        contentText = text;
        initView();
        requestLayout();
    }
}
