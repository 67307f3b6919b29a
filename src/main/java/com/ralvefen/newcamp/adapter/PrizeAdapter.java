/*
 * Renders notice rows from Tips into item_prize; the details label is set in code rather than
 * taken from the item.
 */
package com.ralvefen.newcamp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Tips;

/**
 * Tip rows; "查看详情" reports through the child-click listener.
 */
public class PrizeAdapter extends BaseQuickAdapter<Tips, BaseViewHolder> {

    public PrizeAdapter() {
        super(R.layout.item_prize, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tips item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_text, item.text)
                .setText(R.id.tv_view_details, "查看详情")
                .addOnClickListener(R.id.tv_view_details);
    }
}
