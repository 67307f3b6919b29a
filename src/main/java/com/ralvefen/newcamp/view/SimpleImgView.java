/*
 * An icon with a count beside it, the icon taken from nc_icon. setText changes the count freely,
 * while setStatus marks the view done once by showing a new count and tinting count and icon in
 * colorAccent.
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

/** An icon with a count; setStatus marks it done (e.g. liked) once. */
public class SimpleImgView extends LinearLayout {
    private final ImageView icon;
    private final TextView count;
    /**
     * False until the first setStatus, then true for the life of the view; setText does not reset
     * it.
     */
    private boolean done;

    public SimpleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_simple_img, this);
        icon = findViewById(R.id.sig_icon);
        count = findViewById(R.id.sig_count);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleImgView);
        icon.setImageResource(a.getResourceId(R.styleable.SimpleImgView_nc_icon, 0));
        a.recycle();
    }

    public void setText(String text) {
        count.setText(text);
    }

    /**
     * Returns true only on the first call, when it shows newCount and applies the accent tint.
     * Later calls change nothing and return false, so callers can tell whether this call took
     * effect.
     */
    public boolean setStatus(String newCount) {
        if (done) return false;
        done = true;
        count.setText(newCount);
        int accent = getResources().getColor(R.color.colorAccent);
        count.setTextColor(accent);
        icon.setColorFilter(accent);
        return true;
    }
}
