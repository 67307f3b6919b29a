// Stand-in for com.jude.swipbackhelper.SwipeBackHelper (library not served by any registry): a swipe that starts
// near the left edge and moves right past a third of the width finishes the activity.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackHelper {

    /**
     * Empty in this stub, whereas the library's onCreate sets up the activity's swipe-back page;
     * here the content is wrapped only in onPostCreate, and onDestroy does nothing either.
     */
    public static void onCreate(Activity activity) {
    }

    public static void onPostCreate(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeLayout) return;
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout(activity, activity);
        layout.addView(content);
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void onDestroy(Activity activity) {
    }

    static class SwipeLayout extends FrameLayout {
        private final Activity activity;
        private final float edge;
        private final int slop;
        private boolean tracking;
        private float downX, downY;

        SwipeLayout(Context context, Activity activity) {
            super(context);
            this.activity = activity;
            edge = 20 * context.getResources().getDisplayMetrics().density;
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edge;
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && tracking) {
                float dx = ev.getX() - downX;
                return dx > slop && dx > Math.abs(ev.getY() - downY);
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!tracking) return false;
            float dx = Math.max(0, ev.getX() - downX);
            View content = getChildAt(0);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                    tracking = false;
                    if (dx > getWidth() / 3f) {
                        activity.finish();
                    } else {
                        content.setTranslationX(0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    content.setTranslationX(0);
                    break;
            }
            return true;
        }
    }
}
