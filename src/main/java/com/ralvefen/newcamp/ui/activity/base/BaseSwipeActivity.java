/*
 * Hooks each subclass into SwipeBackHelper at creation, post-creation and destruction so that an
 * edge swipe can close the activity. It also adds a finish with a slide-out exit and a
 * notice-toast helper.
 */
package com.ralvefen.newcamp.ui.activity.base;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.ralvefen.newcamp.R;
import com.winds.libsly.view.ToastView;

/**
 * An activity that an edge swipe closes, with the slide-out exit.
 */
public abstract class BaseSwipeActivity extends BaseActivity {

    @Override
    protected void beforeLoad() {
        super.beforeLoad();
        // Registered in beforeLoad, after the parent's own preparation in super.beforeLoad.
        SwipeBackHelper.onCreate(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's post-create step runs after the activity's own onPostCreate.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity's own teardown runs before the helper's.
        SwipeBackHelper.onDestroy(this);
    }

    protected void goOut() {
        finish();
        // overridePendingTransition called right after finish sets the animations used for this
        // exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void showNoticeToast(String noticeText) {
        ToastView.showVerticalToastWithNoticeImage(this, noticeText);
    }
}
