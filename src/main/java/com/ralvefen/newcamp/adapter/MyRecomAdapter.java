/*
 * Shows each invited person from RecomSet in an item_my_recom row, starting with no data until the
 * host supplies a page.
 */
package com.ralvefen.newcamp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.RecomSet;

/**
 * Invited people: name, mobile and whether they have registered.
 */
public class MyRecomAdapter extends BaseQuickAdapter<RecomSet.Recom, BaseViewHolder> {

    public MyRecomAdapter() {
        super(R.layout.item_my_recom, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomSet.Recom item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_phone, item.account)
                .setText(R.id.tv_status, "1".equals(item.status) ? "已注册" : "未注册");
    }
}
