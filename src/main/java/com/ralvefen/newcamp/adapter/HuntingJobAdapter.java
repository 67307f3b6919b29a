/*
 * Fills item_hunting_job rows from Article objects through BaseQuickAdapter, starting with no data
 * until the host supplies a list.
 */
package com.ralvefen.newcamp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Article;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.StringUtils;

/**
 * Article rows: title, date of createtime (seconds) and view count.
 */
public class HuntingJobAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public HuntingJobAdapter(Context context) {
        super(R.layout.item_hunting_job, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // Appending "000" to the seconds string and parsing it as a long gives milliseconds, e.g.
        // "1500000000" becomes 1500000000000, which getConvertTime formats as yyyy-MM-dd.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, CommonTools.getConvertTime("yyyy-MM-dd", Long.valueOf(StringUtils.join(item.createtime, "000"))))
                .setText(R.id.tv_view, item.view);
    }
}
