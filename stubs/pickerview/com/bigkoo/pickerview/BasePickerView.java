/*
 * Stand-in for com.bigkoo.pickerview.BasePickerView (Android-PickerView 3.x): the dialog both
 * pickers show, with a title, cancel and confirm buttons and up to five wheels.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.torrato.mamisdiary.R;

public abstract class BasePickerView {
    protected final Dialog dialog;
    protected final WheelView[] wheels = new WheelView[5];

    BasePickerView(Context context, String title, int cancelColor, int submitColor) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerview_dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.pickerview_title)).setText(title);
        Button cancel = (Button) dialog.findViewById(R.id.pickerview_cancel);
        Button submit = (Button) dialog.findViewById(R.id.pickerview_submit);
        cancel.setTextColor(cancelColor);
        submit.setTextColor(submitColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        int[] ids = {R.id.pickerview_wheel1, R.id.pickerview_wheel2, R.id.pickerview_wheel3,
                R.id.pickerview_wheel4, R.id.pickerview_wheel5};
        for (int i = 0; i < ids.length; i++) {
            wheels[i] = (WheelView) dialog.findViewById(ids[i]);
        }
    }

    /** Hands the chosen entries to the listener. */
    abstract void onSubmit();

    void showWheels(int count) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        dialog.show();
    }
}
