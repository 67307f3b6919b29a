/*
 * An image above a label, both set once from nc_icon and nc_label when the view is built from XML.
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

/** An image with a label under it. */
public class SimpleImageView extends LinearLayout {

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.view_simple_image, this);
        // A missing nc_icon gives resource 0, and setImageResource(0) leaves the image empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleImageView);
        ((TextView) findViewById(R.id.sim_label)).setText(a.getString(R.styleable.SimpleImageView_nc_label));
        ((ImageView) findViewById(R.id.sim_image)).setImageResource(a.getResourceId(R.styleable.SimpleImageView_nc_icon, 0));
        a.recycle();
    }
}
