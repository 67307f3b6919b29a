/*
 * A row whose value field starts as a display that takes no focus or clicks. performEditClick
 * makes it editable with the cursor at the end. setEnable(false) blocks that, hides the arrow and
 * makes the field inert again. The enable flag is the only state, and it starts true.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/**
 * A row with a label and a value that becomes editable on performEditClick(). Until then the
 * value field takes no touches, so taps reach the row's click listener.
 */
public class SimpleEditView extends LinearLayout {
    public EditText tv_flag;
    private boolean enable = true;

    public SimpleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_simple_edit, this);
        tv_flag = findViewById(R.id.sev_flag);
        // Not focusable or clickable, so taps reach the row and no keyboard opens.
        tv_flag.setFocusable(false);
        tv_flag.setClickable(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleEditView);
        ((TextView) findViewById(R.id.sev_label)).setText(a.getString(R.styleable.SimpleEditView_nc_label));
        tv_flag.setHint(a.getString(R.styleable.SimpleEditView_nc_hint));
        a.recycle();
    }

    public void setFlag(String text) {
        tv_flag.setText(text);
    }

    public String getFlagText() {
        return tv_flag.getText().toString().trim();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // INVISIBLE rather than GONE keeps the arrow's space, so the row does not shift.
        findViewById(R.id.sev_arrow).setVisibility(enable ? VISIBLE : INVISIBLE);
        // Disabling makes the field inert even after performEditClick. Enabling does not restore
        // editing; that waits for the next performEditClick.
        if (!enable) {
            tv_flag.setFocusable(false);
            tv_flag.setClickable(false);
        }
    }

    public void performEditClick() {
        // Ignored while disabled, so the field stays inert.
        if (!enable) return;
        // Focusable in touch mode is needed for requestFocus to succeed on a touch screen.
        tv_flag.setFocusableInTouchMode(true);
        tv_flag.setFocusable(true);
        tv_flag.setClickable(true);
        tv_flag.requestFocus();
        // Moves the cursor to the end of the current text.
        tv_flag.setSelection(tv_flag.length());
    }
}
