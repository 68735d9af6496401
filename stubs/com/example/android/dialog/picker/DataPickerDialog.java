/*
 * Stand-in for the DataPickerDialog library (com.example.android.dialog.picker): a dialog that
 * lets the user pick one of its strings with a NumberPicker (id android.R.id.input), under an
 * optional title (android.R.id.title). Confirm (android.R.id.button1) passes the picked string to
 * the listener and closes; cancel (android.R.id.button2) only closes. Only the members the app
 * calls.
 */
package com.example.android.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DataPickerDialog extends Dialog {
    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue);
    }

    private final List<String> data;
    private final int selection;
    private final String title;
    private final OnDataSelectedListener listener;

    private DataPickerDialog(Builder builder) {
        super(builder.context);
        data = builder.data;
        selection = builder.selection;
        title = builder.title;
        listener = builder.listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        final NumberPicker picker = new NumberPicker(context);
        picker.setId(android.R.id.input);
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues(data.toArray(new String[data.size()]));
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setValue(selection);
        root.addView(picker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDataSelected(data.get(picker.getValue()));
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public static class Builder {
        private final Context context;
        private List<String> data = new ArrayList<>();
        private int selection;
        private String title;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            return new DataPickerDialog(this);
        }
    }
}
