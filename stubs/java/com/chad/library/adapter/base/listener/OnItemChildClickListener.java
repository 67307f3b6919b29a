/* Stand-in (not the real library) for com.chad.library.adapter.base.listener.OnItemChildClickListener of
 * BaseRecyclerViewAdapterHelper, which no registry serves. Add with RecyclerView.addOnItemTouchListener. */
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends TapListener {
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, MotionEvent e) {
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child != null && child.getVisibility() == View.VISIBLE && hits(child, e)) {
                onSimpleItemChildClick(adapter, child, position);
                return;
            }
        }
    }
}
