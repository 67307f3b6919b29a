/*
 * A search box that only takes clicks: a horizontal row with a default background and padding,
 * inflated from view_search_un_enable. Its hint comes from nc_hint and can be changed with
 * setHint.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A search box that takes no input, only clicks (it opens the search screen). */
public class SearchUnEnableView extends LinearLayout {
    private final TextView hint;

    public SearchUnEnableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background given in XML is kept; the default is applied only when none was set.
        if (getBackground() == null) setBackgroundResource(R.drawable.view_search_bg);
        // Gives 10 dp of vertical and 15 dp of side padding: at density 2, pad is 20 px and the
        // sides get 20 * 3 / 2 = 30 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad * 3 / 2, pad, pad * 3 / 2, pad);
        inflate(context, R.layout.view_search_un_enable, this);
        hint = findViewById(R.id.sue_hint);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchUnEnableView);
        hint.setText(a.getString(R.styleable.SearchUnEnableView_nc_hint));
        a.recycle();
    }

    /**
     * Replaces the hint text set from nc_hint.
     */
    public void setHint(String text) {
        hint.setText(text);
    }
}
