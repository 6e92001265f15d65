/*
 * Shows the alert at once and returns a handle whose listener can be attached afterwards, since
 * the button reads the handle's listener field only when it is clicked.
 */
package com.dratalix.union.net;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A dialog with one message and one button; the button calls the confirm listener.
 */
public class ConfirmDialog {

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    private OnConfirmClickListener listener;

    public static ConfirmDialog show(Activity activity, String msg, String button) {
        final ConfirmDialog dialog = new ConfirmDialog();
        // Not cancelable, so the back key or a tap outside leaves it open; only the button closes
        // it.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(button, (d, which) -> {
                    // A click before any listener is set still dismisses the dialog but calls
                    // nothing.
                    if (dialog.listener != null) {
                        dialog.listener.onConfirm();
                    }
                })
                .show();
        return dialog;
    }

    public ConfirmDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }
}
