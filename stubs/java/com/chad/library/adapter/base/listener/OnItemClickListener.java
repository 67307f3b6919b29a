/* Stand-in (not the real library) for com.chad.library.adapter.base.listener.OnItemClickListener of
 * BaseRecyclerViewAdapterHelper, which no registry serves. Add with RecyclerView.addOnItemTouchListener. */
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener extends TapListener {
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, MotionEvent e) {
        onSimpleItemClick(adapter, holder.itemView, position);
    }
}
