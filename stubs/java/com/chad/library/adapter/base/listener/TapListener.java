/* Stand-in (not the real library): shared tap detection for the stand-ins of
 * com.chad.library.adapter.base.listener.OnItemClickListener / OnItemChildClickListener. */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

abstract class TapListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    abstract void onRowTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, MotionEvent e);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        if (detector == null) {
            // Only a single tap up reaches onRowTap here; the library's SimpleClickListener also
            // handles long presses and sets the pressed state of the touched row, which this stub
            // does not.
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    tap(ev);
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    private void tap(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return; // header, empty view or footer
        onRowTap(adapter, (BaseViewHolder) recyclerView.getChildViewHolder(child), position, e);
    }

    boolean hits(View view, MotionEvent e) {
        int[] rv = new int[2], v = new int[2];
        recyclerView.getLocationInWindow(rv);
        view.getLocationInWindow(v);
        float x = e.getX() + rv[0] - v[0], y = e.getY() + rv[1] - v[1];
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
