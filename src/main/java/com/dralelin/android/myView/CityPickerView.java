/*
 * Draws a three-column scrolling picker on one canvas. The left column lists provinces, and the
 * middle and right columns both list cities; each column is laid out as five rows around a centre
 * row framed by two divider lines. A touch in the left third of the width drags offsetLeft, and
 * onDraw passes it through drawArea and getDataIndexByOffset to choose which items appear and
 * where. On release, adjustData folds the offset into leftDataIndex, snapping to the nearest item.
 * A fast release starts the Scroller, and computeScroll feeds its values back into offsetLeft each
 * frame until it finishes and snaps again.
 */
package com.dralelin.android.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.dralelin.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView extends View {

    Context context;

    int width, dividerHeight, dividerColor = Color.parseColor("#ebebeb");

    TextPaint dividerPaint, textPaint;
    int farthestColor = Color.parseColor("#000000");
    int farColor = Color.parseColor("#d8d8d8");
    int nearColor = Color.parseColor("#999999");
    int nearestColor = Color.parseColor("#000000");
    /**
     * Paired with position, these form a hard-edged vertical gradient: the outer 40% blends from
     * farthestColor to farColor, the next 40% is solid nearColor, and the last 20%, next to the
     * centre, is solid nearestColor.
     */
    int[] colors = new int[]{farthestColor, farColor, nearColor, nearColor, nearestColor, nearestColor};

    /**
     * Stops 0.4 and 0.8 each appear twice, so the colour jumps at those points instead of
     * blending.
     */
    float[] position = new float[]{0, 0.4f, 0.4f, 0.8f, 0.8f, 1f};

    int showItemCount = 5;
    int itemWidth, itemHeight;//高宽
    float itemHalfHeight;
    int drawCount;

    LinearGradient gradient;
    /**
     * Pixel sizes of 16sp, 17sp and 1sp: 17sp is the centre row's starting size, 16sp is the other
     * rows' size, and 1sp is the step drawArea uses to shrink text that is too wide.
     */
    int sp16, sp17, sp1;
    int nearestTextSize, farTextSize;
    float downLineY, upLineY;//两条线坐标
    private VelocityTracker mVelocityTracker;
    protected Scroller mScroller;
    /**
     * Index in each column's list of the item shown in the centre row while that column's offset
     * is zero.
     */
    int leftDataIndex = 0, middleDataIndex = 0, rightDataIndex = 0;
    /**
     * Vertical drag distance in pixels for each column; a positive value moves the rows down and
     * shows earlier items.
     */
    float offsetLeft = 0, offsetMiddle = 0, offsetRight = 0;//三个偏移量

    public CityPickerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CityPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CityPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {

        sp16 = DensityUtils.sp2px(context, 16);
        sp17 = DensityUtils.sp2px(context, 17);
        sp1 = DensityUtils.sp2px(context, 1);
        nearestTextSize = sp17;
        farTextSize = sp16;
        dividerHeight = DensityUtils.dp2px(context, 1);
        itemHeight = DensityUtils.dp2px(context, 42);
        textPaint = new TextPaint();

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The gradient runs from the top to the middle of the centre row plus one divider, which
        // is 2.5 rows when five are shown. MIRROR repeats it flipped below, so text shading
        // depends only on distance from the centre.
        gradient = new LinearGradient(0, 0, 0, (int) (itemHeight * (showItemCount / 2 + 0.5) + dividerHeight), colors, position, Shader.TileMode.MIRROR);
        textPaint.setShader(gradient);

        dividerPaint = new TextPaint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerHeight);

        mScroller = new Scroller(context);
        // Float half height, used to place row centres and to decide when a partial drag counts as
        // a full item.
        itemHalfHeight = itemHeight / 2f;
    }

    enum ListArea {
        LEFT, MIDDLE, RIGHT
    }

    /**
     * The list is built anew on every call, so each lookup of a left-column item or of its count
     * allocates it again.
     */
    private List<String> getProvinceList() {
        List<String> provinces = new ArrayList<>();
        provinces.add("北京");
        provinces.add("新疆维吾尔自治区");
        provinces.add("陕西省");
        provinces.add("四川省");
        provinces.add("福建省");
        provinces.add("河北省");
        provinces.add("北京");
        provinces.add("山西省");
        provinces.add("陕西省");
        provinces.add("四川省");
        provinces.add("福建省");
        provinces.add("河北省");
        return provinces;
    }

    /**
     * Shared by the middle and right columns.
     */
    private List<String> getCityList() {
        List<String> cities = new ArrayList<>();
        cities.add("北京");
        cities.add("积石山保安族东乡族撒拉族自治县");
        cities.add("杜尔伯特蒙古族自治县");
        cities.add("元江哈尼族彝族傣族自治县");
        cities.add("喀喇沁左翼蒙古族自治县");
        return cities;
    }

    /**
     * Reads the province in the left column's centre row, using the current index with no drag
     * offset applied.
     */
    public String getSelected(int viewId) {
        return getProvinceList().get(getDataIndexByOffset(0, ListArea.LEFT, 0));

    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // While a fling runs, the scroller's current Y replaces the left offset on every frame;
        // its last frame snaps the column to the nearest item.
        if (mScroller.computeScrollOffset()) {
            offsetLeft = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                adjustData(ListArea.LEFT);
            }
            invalidate();
        }
    }

    /**
     * Always returns true, so the view keeps receiving the rest of a gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only a drag in the left third of the width moves a column, and the offset is the
                // total distance since ACTION_DOWN rather than a per-event delta.
                if (x < width / 3) {
                    offsetLeft = y - lastY;
                }
                Log.i("zxj", "y =" + y + "offset  = " + offsetLeft);

                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second and is capped at ten item heights per second.
                mVelocityTracker.computeCurrentVelocity(1000, itemHeight * 10);
                float velocityY = mVelocityTracker.getYVelocity();
                // Snaps the drag into leftDataIndex before any fling, so the fling starts from
                // offset 0.
                adjustData(ListArea.LEFT);
                Log.i("zxj", "get velocity=" + velocityY);
                //当高于一定速度时，执行惯性滚动
                if (Math.abs(velocityY) > 500) {
                    mScroller.setFriction(0.8f);
                    offsetLeft = velocityY;
                    // The fling moves the offset from 0 to velocityY pixels over two seconds; for
                    // example, a release at 800 px/s moves the column 800 pixels, with
                    // computeScroll setting offsetLeft from the next frame on.
                    mScroller.startScroll(0, 0, 0, (int) velocityY, 2000);
                }
                // Clearing keeps this gesture's samples out of the next gesture's velocity.
                mVelocityTracker.clear();
                break;
        }
        return true;
    }

    /**
     * Only LEFT is handled. Example with itemHeight 100: offsetLeft 160 gives 1 full item plus a
     * remainder of 60, which exceeds 50, so 2 items; index 0 in a 12-item list becomes -2 and
     * wraps to 10. offsetLeft -130 gives -1 with a remainder of 30, so the index moves one
     * forward.
     */
    private void adjustData(ListArea listArea) {
        switch (listArea) {
            case LEFT:
                if (Math.abs(offsetLeft) > 0) {
                    //处理偏移位置超过半个item时，调整数据位置
                    int offsetCount = (int) offsetLeft / itemHeight;
                    // The remainder keeps the sign of the offset, so its size decides whether one
                    // more item is passed in the offset's direction.
                    if (Math.abs((int) offsetLeft % itemHeight) > itemHalfHeight) {
                        offsetCount = offsetLeft > 0 ? offsetCount + 1 : offsetCount - 1;
                    }
                    leftDataIndex -= offsetCount;
                    // Stepping back past the start wraps to the end of the list, as often as
                    // needed, before the modulo is taken.
                    while (leftDataIndex < 0) {
                        leftDataIndex += getItemCountByPosition(ListArea.LEFT);
                    }

                    // The modulo brings an index pushed past the end by an upward drag back into
                    // range.
                    leftDataIndex %= getItemCountByPosition(ListArea.LEFT);
                    offsetLeft = 0;
                    invalidate();
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }


    /**
     * Y of the last ACTION_DOWN, the origin from which each move's offset is measured.
     */
    float lastY;


    /**
     * The height ignores the parent's height spec and is five rows plus two dividers. With
     * itemHeight 100 and dividerHeight 3 it is 506, upLineY is 253 - 50 - 3 = 200 and downLineY is
     * 300, so the lines frame the centre row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int measureHeight) {
        measureHeight = showItemCount * itemHeight + 2 * dividerHeight;
        width = MeasureSpec.getSize(widthMeasureSpec);

        // Each column gets a third of the width, and drawArea shrinks text wider than this.
        itemWidth = width / 3;
        upLineY = measureHeight / 2 - itemHalfHeight - dividerHeight;
        downLineY = upLineY + itemHeight;
        setMeasuredDimension(widthMeasureSpec, measureHeight);
    }

    private int getIndexByPosition(ListArea listArea) {
        int index = 0;
        switch (listArea) {
            case LEFT:
                index = leftDataIndex;
                break;
            case MIDDLE:
                index = middleDataIndex;
                break;
            case RIGHT:
                index = rightDataIndex;
                break;
        }
        return index;
    }

    /**
     * The count drives wrapping in adjustData and getDataIndexByOffset; a count of 0 makes
     * getDataIndexByOffset return -1.
     */
    private int getItemCountByPosition(ListArea listArea) {
        int count = 0;
        switch (listArea) {
            case LEFT:
                count = getProvinceList().size();
                break;
            case MIDDLE:
                count = getCityList().size();
                break;
            case RIGHT:
                count = getCityList().size();
                break;
        }
        return count;
    }

    /**
     * Returns the list index to draw in row count (negative above the centre, positive below) for
     * a given drag offset, or -1 when the row stays empty. With itemHeight 100, 12 items and index
     * 0, offset 60 gives offsetCount 1 because 60 > 25, so row 0 shows 0 - 1 = -1, folded to 11.
     */
    private int getDataIndexByOffset(float offset, ListArea listArea, int count) {
        int offsetCount = (int) offset / itemHeight;
        // Past a quarter item downward, drawArea lays the rows out one item higher, so the data
        // moves on one item with them.
        if (offset > 0 && offset % itemHeight > itemHeight / 4) {
            offsetCount += 1;
        }
        // Subtracting the passed rows makes a downward drag show earlier items in every row.
        int result = getIndexByPosition(listArea) - offsetCount + count;
        int itemCount = getItemCountByPosition(listArea);
        if (itemCount == 0) {
            return -1;
        }
        //数据项不少于显示行数时无需限制
        if (itemCount >= showItemCount) {

        } else {
            // 数据项少于绘制行数时，绘制行位置可为负/超出范围，这里修正
            result = getIndexByPosition(listArea) - offsetCount + count;
            // For lists shorter than the row count, rows farther than half the list from the
            // centre stay empty so no item repeats; with 3 items only rows -1 to 1 are drawn.
            if (Math.abs(count) > itemCount / 2) return -1;//超过范围不绘制

            // With 4 items, rows -2 and beyond above the centre are dropped as well, leaving rows
            // -1 to 2.
            if (itemCount % 2 == 0) {//偶数的情况特殊处理
                if (Math.abs(count) >= itemCount / 2 && count < 0)
                    return -1;//下半部分超过范围不绘制

            }
        }
        // The modulo folds negative results back into range, then into the list.
        result = result < 0 ? result % itemCount + itemCount : result;
        // Example with 12 items: -3 becomes 9 and 14 becomes 2.
        result %= itemCount;
        return result;

    }

    /**
     * 绘制一列数据
     */
    private void drawArea(Canvas canvas, ListArea listArea, int drawCount) {
        float x = 0, offset = 0;
        List<String> dataList = null;

        switch (listArea) {
            case LEFT:
                // Integer division places each column's text at the centre of its third of the
                // width.
                x = width / 6;
                offset = offsetLeft;
                dataList = getProvinceList();
                break;
            case MIDDLE:
                x = width / 2;
                dataList = getCityList();
                break;
            case RIGHT:
                x = width / 6 * 5;
                dataList = getCityList();
                break;
        }
        float baseline = 0;
        // 只绘制显示区域
        for (int i = -drawCount; i <= drawCount; i++) {
            //绘制偏移行数
            int dataIndex = getDataIndexByOffset(offset, listArea, i);
            if (dataIndex != -1) {
                String text = dataList.get(dataIndex);
                // The centre row starts one sp larger. The loop shrinks by 1sp up to ten times
                // until the text is narrower than itemWidth; after ten tries the paint keeps the
                // last size it was set to.
                int textSize = i == 0 ? sp17 : sp16;
                //调整字体大小
                for (int j = 0; j < 10; j++) {
                    textPaint.setTextSize(textSize);
                    if (textPaint.measureText(text) >= itemWidth) {
                        textSize = textSize - sp1;
                    } else {
                        // Half of descent plus ascent is negative, so subtracting it below moves
                        // the baseline down and centres the glyphs on the row's centre point.
                        baseline = (textPaint.descent() + textPaint.ascent()) / 2;
                        break;
                    }
                }
                // 偏移成中点作为基点
                float centerPointY = i * itemHalfHeight * 2 - baseline + offset % itemHeight + itemHalfHeight * 5;
                // Once a downward drag passes a quarter item, rows are laid out starting one item
                // higher, and getDataIndexByOffset moves the data one item on to match.
                if (offset > 0 && offset % itemHeight > itemHeight / 4) {
                    centerPointY = i * itemHalfHeight * 2 + itemHalfHeight * 3 + offset % itemHeight - baseline;
                }
                //加上分割线的高度
                if (i == 0) {
                    // Rows below the centre also clear the lower divider, while the centre row
                    // clears only the upper one.
                    centerPointY += dividerHeight;
                } else if (i > 0) {
                    centerPointY += dividerHeight * 2;
                }
                canvas.drawText(text, x, centerPointY, textPaint);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This local width shadows the measured field and is used only for the divider lines.
        int width = canvas.getWidth();
        // Draws five centre-based rows: two above the centre, the centre row and two below, and
        // one more on each side while the column sits between two items.
        drawCount = showItemCount / 2;
        //偏移超过四分之一个item时多绘制一行
        if (Math.abs(offsetLeft % itemHeight) > itemHalfHeight / 2) {
            drawCount += 1;
        }
        // The drawCount derived from the left offset is used for all three columns.
        drawArea(canvas, ListArea.MIDDLE, drawCount);
        drawArea(canvas, ListArea.LEFT, drawCount);
        drawArea(canvas, ListArea.RIGHT, drawCount);
        // 绘制分割线
        canvas.drawLine(0, upLineY, width, upLineY, dividerPaint);
        canvas.drawLine(0, downLineY, width, downLineY, dividerPaint);
        // Calling computeScroll here keeps a running fling advancing, because it invalidates again
        // until the scroller finishes.
        this.computeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
