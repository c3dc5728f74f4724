/*
 * Builds a small two-button message dialog entirely in code. The Builder collects the message, the
 * button texts and the listeners. create lays out a white column with the centred message above a
 * grey row, negative button on the left and positive on the right. Each button calls its listener,
 * if one was given, with the dialog and its button constant, then dismisses the dialog; a button
 * given no text is hidden.
 */
package com.fenvavex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Simple message dialog with a positive and a negative button, built in code.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create, which also sets their content view.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so a builder can be
         * changed and used again.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            // 20 dp in pixels, for example 60 px at density 3, used on every side of the message.
            int padding = Math.round(20 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(Color.parseColor("#333333"));
            message.setTextSize(16);
            message.setGravity(Gravity.CENTER);
            message.setPadding(padding, padding, padding, padding);
            root.addView(message, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setBackgroundColor(Color.parseColor("#F5F5F5"));
            addButton(dialog, buttons, mNegativeText, Color.parseColor("#333333"),
                    mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, mPositiveText, Color.parseColor("#E8463C"),
                    mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Must come before setContentView, because window features cannot be requested once
            // content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CommonDialog dialog, LinearLayout row, String text, int textColor,
                               final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(mContext);
            button.setText(text);
            button.setTextColor(textColor);
            button.setBackgroundColor(Color.TRANSPARENT);
            // With a null text the button is GONE, and since both buttons have width 0 and weight
            // 1 the other one then fills the whole row.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve
                        // both buttons.
                        listener.onClick(dialog, which);
                    }
                    // Comes after the listener, so the listener still sees the dialog showing.
                    dialog.dismiss();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
