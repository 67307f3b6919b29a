/*
 * A vertical, centred tile inflated from view_normal_image whose image and text are set in code
 * through setters that return the view, so calls chain: setHeaderImage(id).setNormalText(s).
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A navigation tile: image over text. */
public class NormalImageView extends LinearLayout {
    private final ImageView image;
    private final TextView text;

    public NormalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflated before the lookups, because nim_image and nim_text exist only after it.
        inflate(context, R.layout.view_normal_image, this);
        image = findViewById(R.id.nim_image);
        text = findViewById(R.id.nim_text);
    }

    /**
     * Returns this view so another setter can follow.
     */
    public NormalImageView setNormalText(String s) {
        text.setText(s);
        return this;
    }

    public NormalImageView setHeaderImage(int resId) {
        image.setImageResource(resId);
        return this;
    }
}
