/*
 * Single-row adapter whose one row is an inflated item_recycler, and the root of that layout is
 * itself a RecyclerView. Binding first calls the overridable onBindGridViewHolder hook and then
 * attaches a click listener. That listener reports the row position to the item-click listener
 * when one has been set.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.event.OnEnrollListener;
import com.winds.libsly.event.OnItemClickListener;

/**
 * Keeper list whose only row is the shortcut grid (item_recycler); the host fills the grid in
 * onBindGridViewHolder. Row taps go to the item-click listener. No row carries an enroll button,
 * so the enroll listener is only kept.
 */
public class PrizeMixingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnEnrollListener onEnrollListener;

    public PrizeMixingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnEnrollListener(OnEnrollListener onEnrollListener) {
        this.onEnrollListener = onEnrollListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one kind of row, which is what makes the cast
        // in onBindViewHolder hold.
        return new GridViewHolder(inflater.inflate(R.layout.item_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The hook runs before the click listener is attached, so any listener an override sets on
        // itemView is replaced by the next line.
        onBindGridViewHolder((GridViewHolder) holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Empty by default; a subclass overrides it to give the inner RecyclerView its layout manager
     * and adapter. position is always 0 here.
     */
    public void onBindGridViewHolder(GridViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;

        public GridViewHolder(View view) {
            super(view);
            // The cast requires item_recycler's root view to be a RecyclerView; otherwise creating
            // the holder throws ClassCastException.
            mRecyclerView = (RecyclerView) view;
        }
    }
}
