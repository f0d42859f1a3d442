/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView 3.x): the members the
 * app calls. Shows one wheel per level (each lower level follows the choice above it) and hands
 * the chosen indices to the listener when the user confirms.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int select1;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title, 0xFF057DFF, 0xFF057DFF);
        listener = builder.listener;
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fill(1));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        showWheels(options3 != null ? 3 : options2 != null ? 2 : 1);
    }

    public void setSelectOptions(int option1) {
        select1 = option1;
    }

    @Override
    public void show() {
        wheels[0].setItems(texts(options1));
        wheels[0].setValue(select1);
        fill(1);
        super.show();
    }

    /** Fills the wheel of this level (1 or 2) from the choices above it, starting at its first entry. */
    private void fill(int level) {
        List<?> items = null;
        if (level == 1 && options2 != null) {
            items = at(options2, wheels[0].getValue());
        } else if (level == 2 && options3 != null) {
            items = at(at(options3, wheels[0].getValue()), wheels[1].getValue());
        }
        if (items != null) {
            wheels[level].setItems(texts(items));
            wheels[level].setValue(0);
        }
        if (level == 1) {
            fill(2);
        }
    }

    private static List at(List<? extends List> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.emptyList();
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Items are shown by their toString() here, whereas the library shows
            // getPickerViewText() for items that implement its IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    @Override
    void onSubmit() {
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
    }
}
