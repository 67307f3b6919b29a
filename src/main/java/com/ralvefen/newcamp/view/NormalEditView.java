/*
 * A horizontal form row inflated from view_normal_edit. Its label and hint come from the nc_label
 * and nc_hint XML attributes. Callers read the trimmed input, change the hint or input type, and
 * can focus the field with the soft keyboard shown.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A form row: label and an input field. */
public class NormalEditView extends LinearLayout {
    private final EditText edit;

    public NormalEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With this view as root, the layout's views become this row's children, so the lookups
        // below search them.
        inflate(context, R.layout.view_normal_edit, this);
        edit = findViewById(R.id.nev_edit);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalEditView);
        ((TextView) findViewById(R.id.nev_label)).setText(a.getString(R.styleable.NormalEditView_nc_label));
        edit.setHint(a.getString(R.styleable.NormalEditView_nc_hint));
        // The TypedArray is recycled once both attributes are read.
        a.recycle();
    }

    /**
     * Leading and trailing spaces are removed, and an empty field gives an empty string.
     */
    public String getFlagText() {
        return edit.getText().toString().trim();
    }

    public void setFlagHint(String hint) {
        edit.setHint(hint);
    }

    public void setInputType(int type) {
        edit.setInputType(type);
    }

    public void getFocus() {
        edit.requestFocus();
        // Puts the cursor after the last character.
        edit.setSelection(edit.length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }
}
