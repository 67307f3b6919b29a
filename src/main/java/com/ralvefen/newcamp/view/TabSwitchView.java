/*
 * A two-choice radio group inflated from view_tab_switch. The button texts come from nc_left and
 * nc_right, and the left button starts checked. setSwitcherListener reports each checked change
 * with the button and its position.
 */
package com.ralvefen.newcamp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvefen.newcamp.R;

/** Two radio choices side by side (nc_left, nc_right); the first is checked. */
public class TabSwitchView extends RadioGroup {

    public interface SwitchListener {
        void onSwitch(RadioGroup group, RadioButton button, int pos);
    }

    public TabSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_tab_switch, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabSwitchView);
        ((RadioButton) findViewById(R.id.tsv_left)).setText(a.getString(R.styleable.TabSwitchView_nc_left));
        ((RadioButton) findViewById(R.id.tsv_right)).setText(a.getString(R.styleable.TabSwitchView_nc_right));
        a.recycle();
        // Checked before any listener is set, so this first check is not reported to a
        // SwitchListener.
        check(R.id.tsv_left);
    }

    public void setSwitcherListener(final SwitchListener listener) {
        // Replaces any earlier checked-change listener, so only one SwitchListener is active.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                // pos is the button's index among the group's children: 0 and 1 when the two radio
                // buttons are the only children.
                listener.onSwitch(group, button, group.indexOfChild(button));
            }
        });
    }
}
