/*
 * Makes the status bar translucent on devices that support it, so the layout draws beneath it.
 */
package com.ralvefen.newcamp.ui.activity.base;

import android.os.Build;
import android.view.WindowManager;

/**
 * An activity drawn under a translucent status bar.
 */
public abstract class BaseTransActivity extends BaseActivity {

    @Override
    protected void beforeLoad() {
        super.beforeLoad();
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
