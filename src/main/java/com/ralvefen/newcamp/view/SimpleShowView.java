/*
 * A horizontal menu row inflated from view_simple_show, with a label and right-hand text from
 * nc_label and nc_flag and an icon from nc_icon. Only the right-hand text can be changed later,
 * through setFlag.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A menu row: optional icon, label, right text and an arrow. */
public class SimpleShowView extends LinearLayout {
    private final TextView flag;

    public SimpleShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_simple_show, this);
        flag = findViewById(R.id.ssw_flag);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleShowView);
        ((TextView) findViewById(R.id.ssw_label)).setText(a.getString(R.styleable.SimpleShowView_nc_label));
        flag.setText(a.getString(R.styleable.SimpleShowView_nc_flag));
        // 0 means nc_icon was not given; the icon is then left as the layout has it, and is made
        // visible only when a resource is present.
        int icon = a.getResourceId(R.styleable.SimpleShowView_nc_icon, 0);
        if (icon != 0) {
            ImageView iv = findViewById(R.id.ssw_icon);
            iv.setImageResource(icon);
            iv.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    /**
     * Replaces the right-hand text set from nc_flag.
     */
    public void setFlag(String text) {
        flag.setText(text);
    }
}
