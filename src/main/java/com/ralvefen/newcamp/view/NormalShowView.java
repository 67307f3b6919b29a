/*
 * A read-only horizontal row inflated from view_normal_show. Its label and text are set once from
 * nc_label and nc_flag, and it has no setters.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A form row showing a label and a text. */
public class NormalShowView extends LinearLayout {

    public NormalShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_normal_show, this);
        // getString returns null for an attribute that is not set, which leaves that TextView
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalShowView);
        ((TextView) findViewById(R.id.nsw_label)).setText(a.getString(R.styleable.NormalShowView_nc_label));
        ((TextView) findViewById(R.id.nsw_flag)).setText(a.getString(R.styleable.NormalShowView_nc_flag));
        a.recycle();
    }
}
