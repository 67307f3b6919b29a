/*
 * Hosts a BaseCommunityFragment, created with a null argument, in the layout_content container
 * under a title bar whose left area goes back.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.ui.fragment.BaseCommunityFragment;
import com.ralvefen.newcamp.view.TitleView;

/**
 * Description: 我的问题库 (the member's own posts: BaseCommunityFragment without a type)
 */
public class MyQuizActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_quiz;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // only on a fresh start avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, BaseCommunityFragment.newInstance(null)).commit();
        }
    }
}
