/*
 * Base for swipe pages with a SpinView indicator: initView starts it dark and subclasses call
 * dismissSpin when ready; both helpers do nothing while mSpinView is null.
 */
package com.ralvefen.newcamp.ui.activity.base;

import android.os.Bundle;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.winds.libsly.view.SpinView;

/**
 * for promptly reminding
 */
public abstract class BaseClueActivity extends BaseSwipeActivity {
    @BindView(R.id.mSpinView)
    protected SpinView mSpinView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSpin(true);
    }

    protected void showSpin(boolean dark) {
        if (mSpinView != null) {
            mSpinView.setDark(dark).start();
        }
    }

    protected void dismissSpin() {
        if (mSpinView != null) {
            mSpinView.stopAndGone();
        }
    }
}
