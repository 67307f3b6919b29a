/*
 * Main screen, with three fragment tabs in a FragmentTabHost, each using a custom indicator view.
 * On start it builds the tabs, then fires two independent requests: one refreshes the stored
 * member and one caches a phone list in preferences. onTabChanged keeps exactly one indicator
 * highlighted for a known tag. A successful member refresh stores the result in preferences and
 * AppConfig. A failed one clears both and shows a dialog whose confirm button opens
 * LoginRegisterActivity. Back must be pressed twice within 1.5 seconds to leave.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import butterknife.BindView;

import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.ui.activity.base.BaseTransActivity;
import com.ralvefen.newcamp.ui.fragment.JobFragment;
import com.ralvefen.newcamp.ui.fragment.MeFragment;
import com.ralvefen.newcamp.ui.fragment.PrizeFragment;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.utils.LogPlus;
import com.ralvefen.newcamp.view.TabIndicatorView;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MainActivity extends BaseTransActivity implements TabHost.OnTabChangeListener {

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    private static final String TAG_JOB = "job";
    private static final String TAG_KEEPER = "keeper";
    private static final String TAG_ME = "me";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tabs are built synchronously first; the two requests finish later and do not depend
        // on each other.
        initTab();
        refresh();
        getPhoneList();
    }

    private TabIndicatorView mJobIndicator, mKeeperIndicator, mMeIndicator;

    @Override
    public void onTabChanged(String tabId) {
        mJobIndicator.setTabSelected(false);
        mKeeperIndicator.setTabSelected(false);
        mMeIndicator.setTabSelected(false);
        // An unknown tag leaves pos at -1, so every indicator stays unselected.
        int pos = -1;
        switch (tabId) {
            case TAG_JOB:
                pos = 0;
                break;
            case TAG_KEEPER:
                pos = 1;
                break;
            case TAG_ME:
                pos = 2;
                break;
        }
        switch (pos) {
            case 0:
                mJobIndicator.setTabSelected(true);
                break;
            case 1:
                mKeeperIndicator.setTabSelected(true);
                break;
            case 2:
                mMeIndicator.setTabSelected(true);
                break;
        }
    }


    /**
     * Uptimes of the last two back presses, with the older one at index 0.
     */
    private long[] times = new long[2];

    @Override
    public void onBackPressed() {
        //判断时间间隔
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis(); //开机后到现在的毫秒

        // Example: presses at 10000 and 11000 ms give 10000 > 9500, so the activity closes;
        // presses at 10000 and 12000 ms give 10000 > 10500, which is false, so only the toast
        // appears.
        if (times[0] > (SystemClock.uptimeMillis() - 1500)) {
            super.onBackPressed();
        } else {
            ToastView.showNormalToast(this, "再按次返回键，退出应用");
        }
    }


    private void initTab() {
        // setup must run before any addTab; the fragment for the selected tab is placed in
        // content_container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.content_container);
        //清除每个标签之间的间隔线
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

        mJobIndicator = new TabIndicatorView(this);
        initContent(TAG_JOB, mJobIndicator, "找工作", R.drawable.ic_job_normal, R.drawable.ic_job_pressed, JobFragment.class);

        mKeeperIndicator = new TabIndicatorView(this);
        initContent(TAG_KEEPER, mKeeperIndicator, "钱管家", R.drawable.ic_keeper_normal, R.drawable.ic_keeper_pressed, PrizeFragment.class);

        mMeIndicator = new TabIndicatorView(this);
        initContent(TAG_ME, mMeIndicator, "个人", R.drawable.ic_me_normal, R.drawable.ic_me_pressed, MeFragment.class);

        // The listener is registered only after the first tab is selected, so the initial
        // highlight is set by hand on the next line.
        mTabHost.setCurrentTabByTag(TAG_JOB);
        mJobIndicator.setTabSelected(true);
        mTabHost.setOnTabChangedListener(this);
    }


    public <T> void initContent(String tag, TabIndicatorView indicatorView, String tabTitle, int normalId, int focusId, Class<T> clazz) {
        // The tag links the tab to onTabChanged's switch; the tab host creates the fragment from
        // clazz with no arguments.
        TabHost.TabSpec contentTab = mTabHost.newTabSpec(tag);
        indicatorView.setTabTitle(tabTitle);
        indicatorView.setTabIcon(normalId, focusId);
        contentTab.setIndicator(indicatorView);
        mTabHost.addTab(contentTab, clazz, null);
    }

    private void refresh() {
        // member comes from the base class; the refresh is skipped when it is null.
        if (member != null) {
            request.refresh(member.data.id, member.sign, member.timestamp).compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                    .map(new Func1<JsonObject, Member>() {
                        @Override
                        public Member call(JsonObject jsonObject) {
                            // The raw JSON is saved under "member" before parsing, and this runs
                            // before observeOn, so off the main thread when the request emits
                            // elsewhere.
                            if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                                CommonTools.savePreference(MainActivity.this, "member", jsonObject.toString());
                                LogUtils.info(jsonObject.toString());
                                return GsonUtils.parseGson(jsonObject, Member.class);
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Member>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are ignored, so the stored member stays as it was when the
                        // network fails.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Member data) {
                            if (data != null) {
                                AppConfig.setMember(data);
                            } else {
                                // A null result clears the cached member in both preferences and
                                // AppConfig, then asks the user to log in again.
                                CommonTools.savePreference(MainActivity.this, "member", "");
                                AppConfig.setMember(null);
                                showDialog(getTipView());
                            }
                        }
                    });
        }
    }

    private void getPhoneList() {
        // There is no observeOn here, so onNext runs on the emitting thread; it only writes the
        // response to preferences under "phonelist".
        request.getPhoneList().compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            LogPlus.e(" 电话号码: jsonObject.toString() = " + jsonObject.toString());
                            CommonTools.savePreference(MainActivity.this, "phonelist", jsonObject.toString());
                            LogUtils.info(jsonObject.toString());
                        }
                    }
                });
    }

    private View getTipView() {
        // Both buttons dismiss the inherited dialog field, which is expected to hold the dialog
        // opened by showDialog; confirm then opens the login screen.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip_login, null);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return view;
    }
}
