/*
 * Stand-in for com.bigkoo.pickerview.lib.WheelView (Android-PickerView 3.x), the wheel the pickers
 * show. Here a NumberPicker; a value set in code also reaches the change listener, so the wheels
 * that depend on it follow as they do when the user turns it.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    private OnValueChangeListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
        super.setOnValueChangedListener(onValueChangedListener);
        listener = onValueChangedListener;
    }

    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (listener != null && old != getValue()) {
            listener.onValueChange(this, old, getValue());
        }
    }

    /** Shows these entries (an empty list as one blank entry) and keeps the index if it still fits. */
    public void setItems(String[] items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.length, 1) - 1);
        setDisplayedValues(items.length > 0 ? items : new String[]{""});
    }
}
