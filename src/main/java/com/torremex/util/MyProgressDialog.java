/*
 * Provides a Dialog subclass that shows a progress layout, built through a nested Builder. The
 * constructors only store the context and forward to Dialog. create inflates the layout, applies
 * the Dialog theme style and sets cancelability from the builder's flag.
 */
package com.torremex.util;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.torremex.R;

/**
 * 自定义进度条 没有点击检测功能
 */

public class MyProgressDialog extends Dialog implements DialogInterface {
    Context context = null;

    public MyProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public MyProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        // Theme 0 makes Dialog fall back to its default theme before the cancel settings are
        // applied.
        this(context, 0);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to true, so a dialog from create can be cancelled with the back key unless
         * setCancelable(false) is called first.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean param) {
            this.cancelable = param;
            return this;
        }

        @SuppressLint("NewApi")
        public MyProgressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final MyProgressDialog dialog = new MyProgressDialog(context, R.style.Dialog);

            // Inflated with a null parent, so the root's layout_ attributes from XML are not
            // applied; the params given to addContentView supply match-parent width and
            // wrap-content height.
            View layout = inflater.inflate(R.layout.progress_layout_public, null);

            dialog.addContentView(layout, new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(layout);
            // The builder's flag is applied last, after the content is in place.
            dialog.setCancelable(cancelable);

            return dialog;
        }
    }
}
