/*
 * Fills item_factoty_panel_other rows from Company objects and loads each cover through Glide.
 * createBaseViewHolder builds a custom CompanyHolder, so convert can call loadImage, which uses
 * the adapter's RequestManager.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Company;
import com.ralvefen.newcamp.utils.StringUtils;

/**
 * Company rows: cover, title, keywords, pay and the hot badge for commended companies.
 */
public class QualityEnterpriseAdapter extends BaseQuickAdapter<Company, QualityEnterpriseAdapter.CompanyHolder> {

    private RequestManager manager;

    public QualityEnterpriseAdapter(Context context) {
        super(R.layout.item_factoty_panel_other, null);
        // Glide.with(context) ties the image requests to the lifecycle of that context.
        manager = Glide.with(context);
    }

    @Override
    protected void convert(CompanyHolder helper, Company item) {
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_explain, StringUtils.list2String(item.company_keywords, "\b"))
                .setText(R.id.tv_salary, item.zhgz)
                .setVisible(R.id.tv_cancel, false)
                .setVisible(R.id.tv_history, false)
                .setVisible(R.id.iv_subsidy, false)
                .setVisible(R.id.iv_hot, "1".equals(item.commend));
        // The cover URL is the fixed host prefix followed by company_thumb.
        helper.loadImage(R.id.sdv_cover, StringUtils.join("http://camp-app.example/" + item.company_thumb));
    }

    @Override
    protected CompanyHolder createBaseViewHolder(View view) {
        return new CompanyHolder(view);
    }

    /**
     * Non-static, so loadImage can reach the enclosing adapter's manager.
     */
    public class CompanyHolder extends BaseViewHolder {
        public CompanyHolder(View view) {
            super(view);
        }

        public BaseViewHolder loadImage(int viewId, String url) {
            ImageView view = getView(viewId);
            manager.load(url)
                    .placeholder(R.drawable.ic_temp_square)
                    .error(R.drawable.ic_error_square)
                    .override(100, 100)
                    .fitCenter()
                    .crossFade()
                    .into(view);
            return this;
        }
    }
}
