/*
 * Builds a tabbed page of community posts whose tabs come from the server. initView wires the back
 * button and the page listener, then getBBSType fetches the list of types. Each type yields one
 * BaseCommunityFragment, keyed by the type's id, and one title. setTabs turns the titles into
 * equal-width tab labels and the fragments into ViewPager pages. Tapping a tab moves the pager,
 * and a page change recolours the tabs, so both stay on the same index.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.CommunityAdapter;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.ui.fragment.BaseCommunityFragment;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 工厂掌上通 (one tab of posts per bbs type)
 */
public class CommunityActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.layout_tabs)
    LinearLayout layoutTabs;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This listener is registered before any adapter exists; swiping calls selectTab, so the
        // tab colours follow the page even when no tab was tapped.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        getBBSType();
    }

    private void getBBSType() {
        request.getBBSType()
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(CommunityActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // A null response is ignored without a toast, and a response other than
                        // success shows the server's tip.
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            List<BaseCommunityFragment> fragments = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            // fragments and titles are filled in the same loop, so index i of one
                            // always matches index i of the other; an empty data array gives no
                            // tabs and an empty pager.
                            for (JsonElement element : jsonObject.get("data").getAsJsonArray()) {
                                JsonObject type = element.getAsJsonObject();
                                fragments.add(BaseCommunityFragment.newInstance(type.get("id").getAsString()));
                                titles.add(type.get("name").getAsString());
                            }
                            setTabs(fragments, titles);
                        } else if (jsonObject != null) {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    private void setTabs(List<BaseCommunityFragment> fragments, List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            // The index is copied to a final local so that each click listener captures its own
            // position rather than the loop variable.
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the row evenly; four types, for example, give each tab
            // a quarter of the width.
            layoutTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        mViewPager.setAdapter(new CommunityAdapter(getSupportFragmentManager(), fragments, titles));
        // The first tab is highlighted at once, because the pager starts on page 0.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Every child is coloured: primary for the chosen index, sub-text for the rest. The cast
        // relies on each child of layoutTabs being a TextView, as the ones setTabs adds are.
        for (int i = 0; i < layoutTabs.getChildCount(); i++) {
            ((TextView) layoutTabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.colorPrimary : R.color.colorSubText));
        }
    }
}
