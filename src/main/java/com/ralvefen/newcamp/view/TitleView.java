/*
 * A title bar inflated from view_title: a back area, a centred title from nc_title, and right-hand
 * text or an image shown only when nc_rightText or nc_rightImage is given. The title can be
 * changed later, and the back area and right views are public fields.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** Title bar: back area on the left, title in the middle, optional right text or image. */
public class TitleView extends RelativeLayout {
    public View layout_left;
    public ImageView title_right_image;
    public TextView title_right_txt;
    private TextView title_text;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title, this);
        // A background from XML is kept; colorPrimary is applied only when none was given.
        if (getBackground() == null) setBackgroundResource(R.color.colorPrimary);
        layout_left = findViewById(R.id.layout_left);
        title_right_image = findViewById(R.id.title_right_image);
        title_right_txt = findViewById(R.id.title_right_txt);
        title_text = findViewById(R.id.title_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        title_text.setText(a.getString(R.styleable.TitleView_nc_title));
        // The right-hand text and image keep the layout's visibility unless their attribute is
        // present. Both can show at once.
        String right = a.getString(R.styleable.TitleView_nc_rightText);
        if (right != null) {
            title_right_txt.setText(right);
            title_right_txt.setVisibility(VISIBLE);
        }
        int image = a.getResourceId(R.styleable.TitleView_nc_rightImage, 0);
        if (image != 0) {
            title_right_image.setImageResource(image);
            title_right_image.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    /**
     * Replaces the title set from nc_title.
     */
    public void setTitleText(String text) {
        title_text.setText(text);
    }
}
