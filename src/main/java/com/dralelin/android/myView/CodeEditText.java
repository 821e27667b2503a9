/*
 * Turns an EditText into a fixed-length code entry. The normal text is drawn transparent, and each
 * character is drawn instead, centred over its own underline segment, with one segment per allowed
 * character. Cell size, gap and count come from XML attributes, and a length filter caps input at
 * that count. The segment at the next input position is drawn in a second colour. When the text
 * reaches full length, the soft keyboard is hidden and the listener receives the text.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.dralelin.android.R;

public class CodeEditText extends AppCompatEditText {

    private int mStrokeWidth;
    private int mStrokeHeight;
    private int mStrokePadding = 20;
    private int mMaxLength = 6;
    private int mTextColor;
    private final Rect mRect = new Rect();
    private Paint mPaint ;
    private Drawable mStrokeDrawable;
    private OnTextFinishListener mOnInputFinishListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint= new Paint();
        mPaint.setStrokeWidth(2);
        // Only attributes present in XML are visited, so the defaults passed to getDimension are
        // not used, and stroke width and height stay 0 unless set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText);

        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.CodeEditText_codeStrokeHeight) {
                mStrokeHeight = (int) ta.getDimension(attr, 60);
            } else if (attr == R.styleable.CodeEditText_codeStrokeWidth) {
                mStrokeWidth = (int) ta.getDimension(attr, 60);
            } else if (attr == R.styleable.CodeEditText_codeStrokePadding) {
                mStrokePadding = (int) ta.getDimension(attr, 20);
            } else if (attr == R.styleable.CodeEditText_codeStrokeBackground) {
                mStrokeDrawable = ta.getDrawable(attr);
            }else  if(attr == R.styleable.CodeEditText_codeStrokeLength){
                mMaxLength = ta.getInteger(attr,6);
            }
        }

        ta.recycle();
        // Installing the length filter replaces any filters set before.
        setMaxLength(mMaxLength);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);

    }

    /**
     * Returning false makes every text menu action, such as cut, copy or paste, do nothing.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (height < mStrokeHeight) height = mStrokeHeight;
        // The minimum width fits every cell and the gaps between them: 6 cells of 60 with gaps of
        // 20 need 5*20 + 6*60 = 460.
        int prefer = mStrokePadding * (mMaxLength - 1) + mMaxLength * mStrokeWidth;
        if (width < prefer) width = prefer;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTextColor = getCurrentTextColor();
        // The superclass draws its text in a transparent colour, so only the per-cell characters
        // drawn below show; the real colour is saved first and restored afterwards.
        setTextColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.line_color));
        setTextColor(mTextColor);
        drawStrokeBackground(canvas);
        drawText(canvas);
    }

    private void drawStrokeBackground(Canvas canvas) {
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = (mStrokeWidth);
        mRect.bottom = (mStrokeHeight );

        final int saveCount = canvas.getSaveCount();
        canvas.save();
        // Each pass draws one underline at the cell's bottom, then saves and shifts the canvas by
        // one cell plus gap so the next underline lands in the next cell; restoreToCount undoes
        // all the shifts at once.
        for (int i = 0; i < mMaxLength; i++) {
            canvas.drawLine(mRect.left, mRect.bottom, mRect.right,  mRect.bottom, mPaint);

            float offsetX = mRect.right + mStrokePadding;
            canvas.save();
            canvas.translate(offsetX, 0);
        }
        canvas.restoreToCount(saveCount);
        canvas.translate(0, 0);
        mPaint.setColor(getResources().getColor(R.color.colorPrimarySecond));
        int count = Math.max(0, getEditableText().length());

        // Highlights the cell the next character goes into; with 2 characters, width 60 and gap
        // 20, it spans 160 to 220.
        mRect.left = (mStrokePadding * count + count *  mStrokeWidth);
        mRect.right = (mRect.left +  mStrokeWidth);
        canvas.drawLine(mRect.left, mRect.bottom, mRect.right, mRect.bottom, mPaint);

    }

    private void drawText(Canvas canvas) {
        final int saveCount = canvas.getSaveCount();
        canvas.translate(0, 0);
        int count = getEditableText().length();
        for (int index = 0; index < count; index++) {
            String text = String.valueOf(getEditableText().charAt(index));
            final TextPaint paint = getPaint();
            paint.setColor(mTextColor);

            // mRect is reused for the glyph bounds, which works because drawStrokeBackground has
            // finished with it by now.
            final Rect bounds = mRect;
            paint.getTextBounds(text, 0, 1, bounds);

            // Centres the glyph's bounds horizontally in its cell; for index 1 with width 60 and
            // gap 20, the cell centre is at 110.
            int x = (int) ((mStrokeWidth + mStrokePadding) * index + mStrokeWidth / 2 - bounds.centerX());
            int y = canvas.getHeight()/2 + bounds.height() / 2;
            canvas.drawText(text, x, y, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int inputCount = getEditableText().length();

        // Fires only when the length reaches exactly mMaxLength, which the filter makes the upper
        // limit.
        if (inputCount == mMaxLength) {
            hideSoftInput();
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onTextFinish(getEditableText().toString(),mMaxLength);
            }
        }
    }
    public void hideSoftInput(){
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public void setOnTextFinishListener(OnTextFinishListener onInputFinishListener) {
        mOnInputFinishListener = onInputFinishListener;
    }

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text,int count);
    }

    /**
     * A negative length removes all input filters, leaving input uncapped.
     */
    private void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            InputFilter.LengthFilter inputFilter = new InputFilter.LengthFilter(maxLength);
            this.setFilters(new InputFilter[]{inputFilter});
        } else {
            this.setFilters(new InputFilter[0]);
        }
    }
}
