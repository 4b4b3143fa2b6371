/*
 * Static helpers that build dialogs from a Context: a progress dialog with a transparent
 * background that the caller shows itself, a confirm dialog with OK and Cancel, and a
 * privacy-statement dialog with agree and disagree buttons.
 */
package com.bribevex.idc.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bribevex.idc.R;

public class DialogHelper {
    private static Dialog progressDialog;
    private static AlertDialog dialog;

    /**
     * Each call replaces the static progressDialog with a new one and returns it unshown; the
     * caller is responsible for show() and dismiss(), and touches outside do not close it.
     */
    public static Dialog showWaitDialog(Context context) {
        progressDialog = new Dialog(context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_progressbar);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Cancel has no listener, so it only closes the dialog; only OK reaches listener.
     */
    public static void showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.hint))
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.ok), listener)
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }

    /**
     * Title and button labels are fixed Chinese text rather than string resources, so they stay
     * the same in every app language; each button has its own listener.
     */
    public static void showPrompDialog(Context context,String msg,DialogInterface.OnClickListener listener, DialogInterface.OnClickListener negListener){
        new AlertDialog.Builder(context)
                .setTitle("隐私声明")
                .setMessage(msg)
                .setPositiveButton("同意", listener)
                .setNegativeButton("不同意", negListener)
                .show();
    }
}
