/*
 * Shows the step layout under a title bar whose left area closes the screen the way the back key
 * does.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.view.TitleView;

/**
 * Description: 步骤, opened by MeFragment_1's about row: a title bar with back.
 */
public class StepActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_step;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // onBackPressed goes through the same back handling as the system key, including the
        // swipe-back and any parent logic.
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
