/*
 * Shows two profile fragments in a ViewPager with two text tabs above it, and keeps the tab colors
 * and the pager's page in step both ways. Tapping a tab moves the pager, and the pager's
 * page-change callback recolors the tabs. selectTab(0) sets the first colors, because no
 * page-change callback runs for the page shown first.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.TabAdapter;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.ui.fragment.MaterialFragment;
import com.ralvefen.newcamp.ui.fragment.MaterialFragment_1;
import com.ralvefen.newcamp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 个人资料, the two profile pages under two tabs.
 */
public class MaterialActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.tv_tab_edit)
    TextView tv_tab_edit;
    @BindView(R.id.tv_tab_photo)
    TextView tv_tab_photo;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list order fixes the tab indices: index 0 is the edit tab and index 1 the photo tab,
        // as selectTab and onClick assume.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MaterialFragment.newInstance());
        fragments.add(MaterialFragment_1.newInstance());
        List<String> titles = new ArrayList<>();
        titles.add("编辑资料");
        titles.add("证件照片");
        pager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, titles));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tv_tab_edit.setOnClickListener(this);
        tv_tab_photo.setOnClickListener(this);
        selectTab(0);
    }

    /**
     * Colors the tab whose index equals position with the accent color and the other with the
     * subtext color. A position other than 0 or 1 leaves both tabs off.
     */
    private void selectTab(int position) {
        int on = getResources().getColor(R.color.colorAccent);
        int off = getResources().getColor(R.color.colorSubText);
        tv_tab_edit.setTextColor(position == 0 ? on : off);
        tv_tab_photo.setTextColor(position == 1 ? on : off);
    }

    @Override
    public void onClick(View view) {
        // Only the two tab labels use this listener, so any view other than the edit tab is the
        // photo tab and selects page 1.
        pager.setCurrentItem(view.getId() == R.id.tv_tab_edit ? 0 : 1);
    }
}
