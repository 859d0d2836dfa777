/*
 * Builds a dialog view in code rather than from a layout file. A Builder collects a title, a
 * message or custom content, up to two buttons and cancelability. create then stacks these top to
 * bottom in a white, padded vertical LinearLayout and attaches it to a new Customdialog that uses
 * the Dialog style. Parts left null are not added, and the dialog is four fifths of the screen
 * width.
 */
package com.torremex.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torremex.R;

/**
 * 自定义对话框：标题、内容（文字或自定义 View）和最多两个按钮，由 Builder 组装
 */
public class Customdialog extends Dialog {

    /**
     * theme is a style resource id; the Builder always passes R.style.Dialog.
     */
    public Customdialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Defaults to true, so the back key dismisses the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** 自定义内容，取代文字内容 */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Customdialog create() {
            final Customdialog dialog = new Customdialog(context, R.style.Dialog);
            // 16 dp in pixels, for example 32 px at density 2; it pads the outer layout and the
            // space above and below the message.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                layout.addView(titleView);
            }
            // A custom view takes precedence: when both a view and a message are set, the message
            // is never shown.
            if (contentView != null) {
                layout.addView(contentView);
            } else if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextColor(Color.DKGRAY);
                messageView.setPadding(0, pad, 0, pad);
                layout.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added before positive, so with both present the negative button comes
            // first. Weight 1 with zero width gives each button an equal share of the row.
            addButton(dialog, buttons, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            // With no button texts set, the empty row is left out.
            if (buttons.getChildCount() > 0) {
                layout.addView(buttons);
            }
            // Width is fixed at four fifths of the screen width in pixels, for example 864 of
            // 1080, and height wraps the content.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ScreenUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void addButton(final Customdialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button is created only when its text is set. Its click passes this dialog and
            // BUTTON_NEGATIVE or BUTTON_POSITIVE to the listener, and nothing here dismisses the
            // dialog.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
