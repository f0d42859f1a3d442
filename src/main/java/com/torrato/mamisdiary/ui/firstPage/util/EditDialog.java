/*
 * Shows a full-width input dialog anchored to the bottom of the screen and hands the typed text to
 * a listener. init inflates the data-bound layout, registers the dialog as the layout's click
 * listener and sizes the window from the Activity's display. onClick passes the text to the
 * onDialogClick callback if one is set, empties the field and dismisses.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.DialogEditBinding;

public class EditDialog extends Dialog implements View.OnClickListener {

    DialogEditBinding binding;
    /**
     * Must be an Activity, because init casts it to reach the window manager; any other Context
     * fails there with ClassCastException.
     */
    Context context;

    public void setOnDialogClick(onDialogClick onDialogClick) {
        this.onDialogItemClick = onDialogClick;
    }

    public interface onDialogClick {
        void onClick(String content);
    }

    onDialogClick onDialogItemClick = null;

    public EditDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        init();
    }

    public EditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected EditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public void setHint(String hint) {
        // binding exists as soon as any constructor has returned, so the hint can be set before
        // show().
        binding.content.setHint(hint);
    }

    void init() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit,null,false);
        setContentView(binding.getRoot());
        binding.content.setTextColor(Color.BLACK);
        binding.setOnClickListener(this);
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the full display width in pixels, and the height wraps the content.
        lp.width = point.x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialoganimation);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Any view wired to the layout's click listener triggers this. The callback receives the
        // text even when it is empty, and the field is cleared so the next show starts blank.
        if (onDialogItemClick != null) {
            onDialogItemClick.onClick(binding.content.getText().toString());
        }
        binding.content.setText("");
        dismiss();
    }
}
