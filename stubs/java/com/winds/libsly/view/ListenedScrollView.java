// Stand-in for com.winds.libsly.view.ListenedScrollView (library not served by any registry): a ScrollView that
// reports scroll offsets, reaching the bottom, and its state (0 idle, 1 touch scroll, 2 fling).
package com.winds.libsly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ListenedScrollView extends ScrollView {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    public interface OnScrollListener {
        void onScrollStateChanged(ListenedScrollView view, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();
    }

    private OnScrollListener listener;
    private int state = SCROLL_STATE_IDLE;
    private int lastY = -1;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastY) {
                setState(SCROLL_STATE_IDLE);
            } else {
                setState(SCROLL_STATE_FLING);
                lastY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(settleCheck);
                setState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = getScrollY();
                postDelayed(settleCheck, 50);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        listener.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onBottomArrived();
        }
    }

    private void setState(int s) {
        if (s != state) {
            state = s;
            if (listener != null) listener.onScrollStateChanged(this, s);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settleCheck);
        super.onDetachedFromWindow();
    }
}
