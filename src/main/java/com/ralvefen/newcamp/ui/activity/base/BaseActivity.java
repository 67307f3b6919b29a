/*
 * Common base for the app's activities. onCreate runs beforeLoad, sets the subclass layout, binds
 * views, registers with the bus from BusFactory, and takes the request singleton, a progress HUD
 * and the current member. Only then does it call initView, so subclasses can use all of these
 * there. member is re-read from AppConfig on resume and on bus events with sign 1. onDestroy
 * undoes the bus registration and view binding, and showDialog shows a dialog at three quarters of
 * the screen width.
 */
package com.ralvefen.newcamp.ui.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.lib.BusFactory;
import com.ralvefen.newcamp.lib.CampFactory;
import com.ralvefen.newcamp.lib.CampService;
import com.ralvefen.newcamp.model.BusEvent;
import com.ralvefen.newcamp.model.Member;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.winds.libsly.utils.LogUtils;

/**
 * 该类主要实现Activity一些公用的方法，设置布局，记载UI
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public Member member;
    public KProgressHUD hud;
    public CampService request;
    protected Display display;
    protected Dialog dialog;
    /**
     * The binder is kept so onDestroy can release the view references bound in onCreate.
     */
    private Unbinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // beforeLoad must precede setContentView, because Android rejects window features such as
        // FEATURE_NO_TITLE once content is set.
        beforeLoad();
        setContentView(getLayoutResId());
        binder = ButterKnife.bind(this);

        BusFactory.getInstance().register(this);
        this.request = CampFactory.getRequestSingleton();
        this.hud = KProgressHUD.create(this);
        this.member = AppConfig.getMember();
        initView(savedInstanceState);
    }

    /**
     * 用户提供预加载
     */
    protected void beforeLoad() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 加载布局
     *
     * @return layout_id
     */
    protected abstract int getLayoutResId();

    /**
     * 加载UI
     *
     * @param savedInstanceState Bundle
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on resume picks up member changes made while another screen was in front.
        member = AppConfig.getMember();
    }

    @Subscribe
    public void subscribeEvent(BusEvent busEvent) {
        // Only events with sign 1 refresh member; all others are ignored here.
        if (busEvent.sign == 1) {
            LogUtils.info("--> subscribeEvent");
            member = AppConfig.getMember();
        }
    }

    @Override
    protected void onDestroy() {
        BusFactory.getInstance().unregister(this);
        // binder stays null if onCreate never reached the bind call.
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroy();
    }

    protected void dismissHud() {
        // Does nothing when the HUD is absent or not showing.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }


    /**
     * 显示不带Title的dialog，宽度为屏幕的3/4
     */
    protected void showDialog(View view) {
        display = getWindowManager().getDefaultDisplay();
        dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Any cancel of the dialog, such as the Back key, is forwarded to the activity's
                // onBackPressed, so it acts like Back on the screen itself.
                onBackPressed();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For a 1080-pixel-wide display this gives 810; the int cast drops fractions, so 1081
        // gives 810 too.
        lp.width = (int) (display.getWidth() * 0.75);
        // The changed width takes effect only once the attributes are written back to the window.
        window.setAttributes(lp);
        dialog.show();
    }
}
