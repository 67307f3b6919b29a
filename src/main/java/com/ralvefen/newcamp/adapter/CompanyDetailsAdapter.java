/*
 * Shows TempModel rows as a name and its flag text in item_company_details. createBaseViewHolder
 * returns CompanyDetailsHolder so the rows it creates match the adapter's declared holder type.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.TempModel;

public class CompanyDetailsAdapter extends BaseQuickAdapter<TempModel, CompanyDetailsAdapter.CompanyDetailsHolder> {

    RequestManager manager;

    public CompanyDetailsAdapter(Context context) {
        super(R.layout.item_company_details, null);
        manager = Glide.with(context);
    }

    @Override
    protected CompanyDetailsHolder createBaseViewHolder(View view) {
        return new CompanyDetailsHolder(view);
    }

    @Override
    protected void convert(CompanyDetailsHolder helper, TempModel item) {
        helper.setText(R.id.tv_name,item.name)
                .setText(R.id.lv_details,item.flag)
        ;
    }

    /**
     * Adds no members of its own to BaseViewHolder.
     */
    public class CompanyDetailsHolder extends BaseViewHolder {
        public CompanyDetailsHolder(View view) {
            super(view);
        }
    }
}
