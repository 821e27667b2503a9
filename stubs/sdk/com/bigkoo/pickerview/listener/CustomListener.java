/*
 * Stand-in for the Android-PickerView library (not served): gets the picker's custom layout to
 * wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
