/*
 * A tab built in code, with the icon above the title. setTabIcon stores the normal and focused
 * icon ids, and setTabSelected changes the selected state, icon and title colour together.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvefen.newcamp.R;

/** A bottom tab of MainActivity: icon over title, switching icon and colour when selected. */
public class TabIndicatorView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    /**
     * Both are 0 until setTabIcon runs, so setTabSelected before then sets image resource 0.
     */
    private int normalId, focusId;

    public TabIndicatorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 6 dp of top and bottom padding: 18 px at density 3.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        inflate(context, R.layout.view_tab_indicator, this);
        icon = findViewById(R.id.tab_icon);
        title = findViewById(R.id.tab_title);
    }

    public void setTabTitle(String text) {
        title.setText(text);
    }

    public void setTabIcon(int normalId, int focusId) {
        this.normalId = normalId;
        this.focusId = focusId;
        // Picks the icon for the current selected state, so calling setTabIcon after
        // setTabSelected still shows the right one.
        icon.setImageResource(isSelected() ? focusId : normalId);
    }

    public void setTabSelected(boolean selected) {
        // Selected tabs use colorAccent for the title and others colorSubText; the icon follows
        // the same flag.
        setSelected(selected);
        icon.setImageResource(selected ? focusId : normalId);
        title.setTextColor(getResources().getColor(selected ? R.color.colorAccent : R.color.colorSubText));
    }
}
