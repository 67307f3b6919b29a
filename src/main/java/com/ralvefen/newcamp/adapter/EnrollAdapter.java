/*
 * Lists a user's job enrollments: each EnrollBean carries a Company whose title, keywords, zhgz
 * value and thumbnail fill the row, and a status that decides whether a cancel action is offered.
 * Taps on the cancel label are reported through BaseQuickAdapter's item-child click listener.
 * Images are loaded by EnrollHolder.loadImage, which uses the RequestManager from the Context
 * constructor when there is one.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Company;
import com.ralvefen.newcamp.model.EnrollBean;
import com.ralvefen.newcamp.utils.StringUtils;

/**
 * 功能描述:报名职位列表-适配器
 */

public class EnrollAdapter extends BaseQuickAdapter<EnrollBean, EnrollAdapter.EnrollHolder> {

    /**
     * Null when the no-argument constructor is used.
     */
    private RequestManager manager;

    public EnrollAdapter(){
        super(R.layout.item_factoty_panel_other, null);
    }

    public EnrollAdapter(Context context) {
        super(R.layout.item_factoty_panel_other, null);
        manager = Glide.with(context);
    }

    @Override
    protected void convert(EnrollHolder enrollHolder, EnrollBean enrollBean) {
        final Company company = enrollBean._company;
        // The cancel label is visible only while status is "0", but its click listener is attached
        // on every row.
        enrollHolder.setVisible(R.id.tv_cancel,enrollBean.status.equals("0"));
        enrollHolder.setText(R.id.tv_cancel,"取消报名")
                .addOnClickListener(R.id.tv_cancel);
        // Keywords are joined into one string with a backspace separator; the history label and
        // subsidy icon are always hidden in this list.
        enrollHolder.setText(R.id.tv_name, company.title)
                .setText(R.id.tv_explain, StringUtils.list2String(company.company_keywords, "\b"))
                .setText(R.id.tv_salary, company.zhgz)
                .setVisible(R.id.tv_history, false);
        // The thumbnail path is appended to a fixed base address.
        enrollHolder.loadImage(R.id.sdv_cover, StringUtils.join("http://camp-app.example/" + company.company_thumb));
        enrollHolder.setVisible(R.id.iv_subsidy,false);
        // The hot badge shows only when commend is exactly "1"; null, empty or any other value
        // hides it.
        enrollHolder.setVisible(R.id.iv_hot, !TextUtils.isEmpty(company.commend)&&"1".equals(company.commend));
    }

    @Override
    protected EnrollHolder createBaseViewHolder(View view) {
        return new EnrollHolder(view);
    }


    public class EnrollHolder extends BaseViewHolder {
        public EnrollHolder(View view) {
            super(view);
        }

        public BaseViewHolder loadImage(int viewId, String url) {
            ImageView view = getView(viewId);
            // 无参构造时没有RequestManager，使用视图的Context
            RequestManager requestManager = manager != null ? manager : Glide.with(view.getContext());
            // Loaded at 100 by 100 pixels and fitted inside, with a placeholder while loading and
            // an error drawable on failure.
            requestManager.load(url)
                    .placeholder(R.drawable.ic_temp_square)
                    .error(R.drawable.ic_error_square)
                    .override(100, 100)
                    .fitCenter()
                    .crossFade() //启动淡入效果
                    .into(view);
            return this;
        }
    }
}
