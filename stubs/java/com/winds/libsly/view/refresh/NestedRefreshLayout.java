// Stand-in for com.winds.libsly.view.refresh.NestedRefreshLayout (library not served by any registry): pull to
// refresh, built on the support library's SwipeRefreshLayout.
package com.winds.libsly.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class NestedRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public NestedRefreshLayout(Context context) {
        super(context);
    }

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void refreshFinish() {
        setRefreshing(false);
    }
}
