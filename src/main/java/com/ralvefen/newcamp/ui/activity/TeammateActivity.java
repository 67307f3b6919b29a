package com.ralvefen.newcamp.ui.activity;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.EnrollAdapter;
import com.ralvefen.newcamp.model.EnrollBean;

import rx.Observable;

/**
 * Description: 我的成员 (the enrollments of the captain's team, paged)
 */
public class TeammateActivity extends EnrollActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teammate;
    }

    @Override
    protected Observable<JsonObject> list(String page) {
        return request.getTeammateList(member.data.id, member.sign, member.timestamp, page, "10", "1");
    }

    @Override
    protected String emptyText() {
        return "暂无成员记录";
    }

    /** The team's records are not the captain's to cancel: their rows offer no 取消报名. */
    @Override
    protected EnrollAdapter newAdapter() {
        return new EnrollAdapter(this) {
            @Override
            protected void convert(EnrollHolder holder, EnrollBean bean) {
                super.convert(holder, bean);
                holder.setVisible(R.id.tv_cancel, false);
            }
        };
    }
}
