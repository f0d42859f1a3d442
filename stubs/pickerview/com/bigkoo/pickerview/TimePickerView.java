/*
 * Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 3.x): the members the app
 * calls. Shows year, month and day wheels (plus hour and minute for Type.ALL), years 1900 to 2100,
 * and hands the chosen date to the listener when the user confirms.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    public enum Type {ALL, YEAR_MONTH_DAY}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, "", builder.cancelColor, builder.submitColor);
        listener = builder.listener;
        showWheels(builder.type == Type.ALL ? 5 : 3);
        wheels[0].setItems(numbers(START_YEAR, END_YEAR, "年"));
        wheels[1].setItems(numbers(1, 12, "月"));
        wheels[3].setItems(numbers(0, 23, "时"));
        wheels[4].setItems(numbers(0, 59, "分"));
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillDays());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillDays());
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public void show() {
        wheels[0].setValue(date.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setValue(date.get(Calendar.MONTH));
        fillDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        super.show();
    }

    /** The day wheel holds the days of the chosen month. */
    private void fillDays() {
        Calendar month = new GregorianCalendar(START_YEAR + wheels[0].getValue(), wheels[1].getValue(), 1);
        wheels[2].setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            // Each entry carries its unit here, as in "2020年"; the library's wheels show bare
            // numbers and draw the unit as a separate label.
            texts[i] = (from + i) + unit;
        }
        return texts;
    }

    @Override
    void onSubmit() {
        boolean withTime = wheels[3].getVisibility() == View.VISIBLE;
        Calendar chosen = new GregorianCalendar(START_YEAR + wheels[0].getValue(), wheels[1].getValue(),
                wheels[2].getValue() + 1, withTime ? wheels[3].getValue() : 0, withTime ? wheels[4].getValue() : 0);
        listener.onTimeSelect(chosen.getTime(), null);
    }
}
