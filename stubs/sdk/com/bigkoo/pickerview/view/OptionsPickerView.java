/*
 * Stand-in for the Android-PickerView library (not served): linked options of up to three levels
 * in a dialog. The dialog holds the custom layout (handed to CustomListener.customLayout) above
 * three NumberPicker wheels, tagged "options1".."options3"; a level with no options is hidden.
 * Turning a wheel refills the levels below it from the first entry. returnData reports the
 * wheels' positions to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean outSideCancelable) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setTag("options" + (i + 1));
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final int level = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(level + 1));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setWheel(0, levelItems(0), option1);
        setWheel(1, levelItems(1), option2);
        setWheel(2, levelItems(2), option3);
    }

    public void returnData() {
        if (listener != null) {
            // The clicked view is always null here. Android-PickerView passes the view given to
            // show(View), a method this stub does not offer.
            listener.onOptionsSelect(position(0), position(1), position(2), null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Refills the wheels from the given level down, each starting at its first entry. */
    private void refresh(int fromLevel) {
        for (int level = fromLevel; level < wheels.length; level++) {
            setWheel(level, levelItems(level), 0);
        }
    }

    /** The options of a level under the positions now chosen above it, or null when there are none. */
    private List<?> levelItems(int level) {
        if (level == 0) {
            return options1Items;
        }
        int p1 = position(0);
        if (level == 1) {
            return options2Items == null || p1 >= options2Items.size() ? null : options2Items.get(p1);
        }
        if (options3Items == null || p1 >= options3Items.size()) {
            return null;
        }
        List<List<T>> cities = options3Items.get(p1);
        int p2 = position(1);
        return p2 >= cities.size() ? null : cities.get(p2);
    }

    private void setWheel(int level, List<?> items, int position) {
        NumberPicker wheel = wheels[level];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(position, texts.length - 1)));
    }

    /** A wheel's position within its level's options, or 0 for a level with none. */
    private int position(int level) {
        List<?> items = levelItems(level);
        return items == null || items.isEmpty() ? 0 : Math.min(wheels[level].getValue(), items.size() - 1);
    }
}
