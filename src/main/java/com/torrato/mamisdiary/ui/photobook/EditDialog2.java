/*
 * Shows a bottom-anchored text input dialog as wide as the screen. A click handed to it passes the
 * typed text to the registered listener, then clears the field and dismisses. init inflates the
 * layout and sets up the window; setHint relies on the binding it creates.
 */
package com.torrato.mamisdiary.ui.photobook;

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
import com.torrato.mamisdiary.databinding.DialogEdit2Binding;

public class EditDialog2 extends Dialog implements View.OnClickListener {
    DialogEdit2Binding binding;
    onDialogClick onDialogItemClick;
    Context context;

    public void setOnDialogClick(onDialogClick onDialogClick) {
        this.onDialogItemClick = onDialogClick;
    }

    public EditDialog2(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        // Uses the Dialog style, and init runs at once so the binding exists before setHint is
        // called.
        init();
    }

    /**
     * Does not call init, so this constructor sets neither the content view nor the window layout.
     */
    public EditDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected EditDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    /**
     * Requires binding, which is only assigned in init.
     */
    public void setHint(String hint){
        binding.content2.setHint(hint);
    }

    void init() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit2, null, false);
        setContentView(binding.getRoot());
        binding.content2.setTextColor(Color.BLACK);
        // Registers this dialog as the layout's click listener, so clicks routed through it arrive
        // at onClick.
        binding.setOnClickListener(this);
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = point.x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;;
        lp.gravity=Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialoganimation);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Any click sends the current text, which may be empty, before the field is cleared. This
        // way a reused dialog opens with an empty field.
        if (onDialogItemClick != null) {
            onDialogItemClick.onClick(binding.content2.getText().toString());
        }
        binding.content2.setText("");
        dismiss();
    }

    public interface onDialogClick {
        void onClick(String msg);
    }
}
