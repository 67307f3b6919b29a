/*
 * Binds a caller-owned list of ItemModel entries to a RecyclerView, inflating item_grid for each
 * row and showing the entry's icon resource and title. Taps go to an optional OnItemClickListener,
 * which receives the row's current adapter position.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.ItemModel;
import com.winds.libsly.event.OnItemClickListener;

import java.util.List;

/**
 * Shortcut grid: icon over title; a tap reports the item's position.
 */
public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.GridHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so later changes by the caller show once the adapter is
     * notified; a null list yields zero rows.
     */
    private List<ItemModel> list;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener listener;

    public GridItemAdapter(Context context, List<ItemModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(inflater.inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final GridHolder holder, int position) {
        ItemModel item = list.get(position);
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        // A new click listener is set on every bind, so a recycled holder never keeps the listener
        // of its previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right after items move; it can be RecyclerView.NO_POSITION if the row
                    // was removed before layout.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        GridHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
        }
    }
}
