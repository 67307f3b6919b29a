/*
 * Shows a login page and a registration page in a swipeable ViewPager, with a MagicIndicator tab
 * strip above it, inside a window sized to a fraction of the screen. onCreate inflates the layout,
 * binds the views, resizes the window and then calls init. init builds the fragment list and the
 * title list in matching order and gives both to TabAdapter. initTab then builds the tab navigator
 * from the same title list and links it to the pager in both directions. Tapping a title moves the
 * pager, and swiping the pager moves the tab highlight.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.TabAdapter;
import com.ralvefen.newcamp.ui.fragment.LoginFragment;
import com.ralvefen.newcamp.ui.fragment.RegisterFragment;
import com.ralvefen.newcamp.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TempActivity extends FragmentActivity {

    /**
     * Set to this in init and used by initTab to build the navigator, so it is null until init
     * runs.
     */
    private Context context;

    /**
     * mList and tList are parallel: index i in both describes the same page, and the tab count
     * comes from tList, so the two lists must keep the same size and order.
     */
    private List<Fragment> mList;
    private List<String> tList;

    private Fragment loginFragment, registerFragment;
    private TabAdapter adapter;

    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_registration_1);
        // Must run before init, because pager and tabs stay unset until ButterKnife binds them.
        ButterKnife.bind(this);
        initWindow();
        init();
    }

    private void init() {
        context = this;
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();

        // The order of the adds fixes the page order: login is page 0 and register is page 1. The
        // titles below are added in the same order.
        mList = new ArrayList<>();
        mList.add(loginFragment);
        mList.add(registerFragment);

        tList = new ArrayList<>();
        tList.add("登录");
        tList.add("免费注册");

        adapter = new TabAdapter(getSupportFragmentManager(), mList, tList);
        pager.setAdapter(adapter);

        initTab();
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With a null title list the navigator gets zero tabs instead of failing.
                return tList == null ? 0 : tList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tList.get(i));
                // Unselected titles are grey and the selected title uses the accent colour. The
                // indicator line below uses the same accent colour.
                simplePagerTitleView.setNormalColor(Color.parseColor("#A9A9A9"));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorAccent));
                simplePagerTitleView.setTextSize(19);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(i);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line keeps the fixed width set below, 88dp converted to
                // pixels, instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(context.getResources().getColor(R.color.colorAccent));
                indicator.setLineWidth(CommonTools.dip2px(context, 88));
                return indicator;
            }
        });
        tabs.setNavigator(commonNavigator);
        // The title container is read only after setNavigator has attached the navigator to tabs.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws a divider only between titles, so two tabs get exactly one
        // divider, with 15dp of padding at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(context, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.shape_tab_devider));
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(tabs, pager);
    }

    private void initWindow() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both sizes are fractions of the display and the casts truncate. For example, a 1080×1920
        // display gives a 972×1056 window.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.9); // 设置宽度
        attributes.height = (int) (defaultDisplay.getHeight() * 0.55); // 设置高度
        window.setAttributes(attributes);
    }

    @OnClick(R.id.close)
    public void close() {
        // The close button takes the same path as the back key, which finishes this activity.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
