/*
 * A Builder collects texts, listeners and actions, and create turns them into a dialog through the
 * package-private constructor, which inflates the layout and sets up an empty list. The form shown
 * is chosen only by the binding's islist variable; title and message are binding variables too.
 * Confirm and cancel clicks come through onClick, and list rows through the listeners set in
 * ItemAdapter.bindData.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.DialogBaseBinding;
import com.torrato.mamisdiary.databinding.ItemDialogBaseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialog in two forms. The list form shows a title, one row per choice and a cancel
 * row: rows made from item names report to onDialogItemClick, rows made from actions close the
 * dialog and run their listener. The alert form shows a message with confirm and cancel; both
 * close the dialog before running their listener.
 */
public class ListDialog extends Dialog implements View.OnClickListener {

    /**
     * ALERT shows confirm and cancel; ALERT_ONLY_OK hides the cancel text and line1.
     */
    public enum DialogStyle {
        ALERT,
        ALERT_ONLY_OK
    }

    /**
     * index is the row's position at the time it was bound.
     */
    public interface onDialogItemClick {
        void onItemClick(int index, String item);
    }

    /**
     * A null listener makes the row report to onDialogItemClick instead of closing the dialog.
     */
    public static class ListDialogAction {
        String name;
        View.OnClickListener onClickListener;

        public ListDialogAction(String name, View.OnClickListener onClickListener) {
            this.name = name;
            this.onClickListener = onClickListener;
        }
    }

    DialogBaseBinding binding;
    ItemAdapter adapter;
    onDialogItemClick onDialogItemClick;
    /**
     * Set only by Builder.create; the list constructor leaves both null, so there confirm and
     * cancel only close the dialog.
     */
    View.OnClickListener confirmClick;
    View.OnClickListener cancelClick;

    ListDialog(Context context) {
        super(context, R.style.Dialog);
        binding = DialogBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hands this dialog to the layout's click variable; the views the layout wires to it reach
        // onClick.
        binding.setOnClickListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter();
        binding.recycler.setAdapter(adapter);
    }

    /**
     * List form: one row per item, reported by index and text.
     */
    public ListDialog(Context context, String title, String[] items) {
        this(context);
        binding.setIslist(true);
        binding.setTitle(title);
        for (String item : items) {
            // Null listeners: these rows report their index and text and leave the dialog open.
            adapter.addInfo(new ListDialogAction(item, null));
        }
    }

    public void setOnDialogItemClick(onDialogItemClick onDialogItemClick) {
        this.onDialogItemClick = onDialogItemClick;
    }

    public void setMessage(String message) {
        binding.setMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Closes first for any click routed here, then picks the listener by which view was
        // clicked; any other view only closes the dialog.
        dismiss();
        if (v == binding.confirm && confirmClick != null) {
            confirmClick.onClick(v);
        } else if (v == binding.cancelText && cancelClick != null) {
            cancelClick.onClick(v);
        }
    }

    class ItemAdapter extends IViewDataRecyclerAdapter<ListDialogAction, ItemDialogBaseBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_dialog_base;
        }

        @Override
        protected void bindData(ItemDialogBaseBinding itemBinding, final ListDialogAction info, final int position) {
            itemBinding.setInfo(info.name);
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with its own listener closes the dialog before running it. Otherwise
                    // the dialog stays open and the callback gets the row, e.g. index 2 and its
                    // text for the third item.
                    if (info.onClickListener != null) {
                        dismiss();
                        info.onClickListener.onClick(v);
                    } else if (onDialogItemClick != null) {
                        onDialogItemClick.onItemClick(position, info.name);
                    }
                }
            });
        }
    }

    /**
     * Builds the list form when actions were added, the alert form otherwise.
     */
    public static class Builder {
        private Context context;
        private DialogStyle style = DialogStyle.ALERT;
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;
        private View.OnClickListener confirmClick;
        private View.OnClickListener cancelClick;
        private List<ListDialogAction> actions = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialog(DialogStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmClick(View.OnClickListener confirmClick) {
            this.confirmClick = confirmClick;
            return this;
        }

        public Builder setCancelonClick(View.OnClickListener cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public Builder addAction(ListDialogAction action) {
            actions.add(action);
            return this;
        }

        public ListDialog create() {
            ListDialog dialog = new ListDialog(context);
            // The list form shows only when at least one action was added; a Builder with no
            // actions gives the alert form.
            dialog.binding.setIslist(!actions.isEmpty());
            dialog.binding.setTitle(title);
            // A null title hides the title view.
            dialog.binding.title.setVisibility(title == null ? View.GONE : View.VISIBLE);
            dialog.binding.setMessage(message);
            // Null texts keep the labels the layout already has.
            if (confirmText != null) {
                dialog.binding.confirm.setText(confirmText);
            }
            if (cancelText != null) {
                dialog.binding.cancelText.setText(cancelText);
            }
            // Only the styling depends on style; the confirm and cancel listeners are set either
            // way.
            if (style == DialogStyle.ALERT_ONLY_OK) {
                dialog.binding.line1.setVisibility(View.GONE);
                dialog.binding.cancelText.setVisibility(View.GONE);
            }
            dialog.confirmClick = confirmClick;
            dialog.cancelClick = cancelClick;
            // Rows are added before the dialog is shown, so the list counts them at its first
            // layout without a notify.
            dialog.adapter.addInfos(actions);
            return dialog;
        }
    }
}
