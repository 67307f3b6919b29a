/*
 * Base for swipe pages that open with the progress HUD labelled as loading, which subclasses close
 * with closeLoadingTips, and that show notice toasts.
 */
package com.ralvefen.newcamp.ui.activity.base;

import android.os.Bundle;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * for loading remind
 */
public abstract class BaseLoadingTipsActivity extends BaseSwipeActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoadingTips("正在加载...");
    }

    public void showLoadingTips(String loadingTips) {
        hud.setLabel(loadingTips).show();
    }


    public void closeLoadingTips() {
        // Closing is skipped when the HUD is missing or already hidden.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    @Override
    public void showNoticeToast(String noticeText) {
        // The toast is bound to DESTROY, so it is dropped if the activity is destroyed first, and
        // observeOn posts it to the main thread, whatever thread calls this method.
        Observable.just(noticeText)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        ToastView.showVerticalToastWithNoticeImage(BaseLoadingTipsActivity.this, string);
                    }
                });
    }


}
