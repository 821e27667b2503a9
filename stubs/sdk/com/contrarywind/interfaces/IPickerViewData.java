/*
 * Stand-in for the Android-PickerView library (not served): an option that gives its own text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
