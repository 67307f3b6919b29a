/*
 * Searches companies by a keyword that is either typed or picked from a hot list, and shows the
 * matches; tapping a row opens CompanyDetailsActivity. initView builds the list, installs an empty
 * view whose label serves as a status line, and fetches the hot keywords. Each hot keyword becomes
 * a tappable TextView in layoutHot. onSearch and the hot-keyword taps both lead to search, which
 * shows a loading status, requests the list and replaces the adapter's rows. Both requests stop
 * delivering once the activity reaches DESTROY.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.QualityEnterpriseAdapter;
import com.ralvefen.newcamp.model.Company;
import com.ralvefen.newcamp.model.CompanySet;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 搜索 (a keyword, typed or hot, lists the matching companies)
 */
public class SearchActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.layout_hot)
    LinearLayout layoutHot;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private QualityEnterpriseAdapter adapter;
    /**
     * Label inside the empty view, assigned by getEmptyView. setEmptyViewText changes it and does
     * nothing while it is still null.
     */
    TextView text;

    /**
     * The boolean travels to the new screen as the "flag" extra.
     */
    public static Intent getIntent(Context context, boolean flag) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("flag", flag);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new QualityEnterpriseAdapter(this);
        // getEmptyView has to run before any status update, because it is what assigns text. It
        // also reads mRecyclerView's parent, so the bound views must already be set.
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position of the tapped row. The company's id and the constant 1
                // are passed to CompanyDetailsActivity.getIntent.
                Company company = adapter.getItem(i);
                startActivity(CompanyDetailsActivity.getIntent(SearchActivity.this, company.id, 1));
            }
        });
        // Runs once per initView. Each keyword returned is appended to layoutHot after the views
        // that are already there.
        getHotKeywords();
    }

    private void getHotKeywords() {
        // observeOn the main thread lets onNext add views directly. The DESTROY binding stops
        // callbacks once the activity is gone.
        request.getHotKeywords()
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only logs, so the hot row stays empty and no toast appears.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Only a reply whose msg is "success" is used. Each element of the data
                        // array is read as a string.
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            for (JsonElement element : jsonObject.get("data").getAsJsonArray()) {
                                addHotKeyword(element.getAsString());
                            }
                        }
                    }
                });
    }

    private void addHotKeyword(final String keyword) {
        TextView tv = new TextView(this);
        // pad is 8 dp converted to pixels. Vertical padding is half of it, so if pad came to 16
        // px, the sides get 16 and the top and bottom get 8.
        int pad = CommonTools.dip2px(this, 8);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setText(keyword);
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is written into the search box so the box shows what was searched.
                // Then search runs directly, without onSearch's empty check.
                etKeyword.setText(keyword);
                search(keyword);
            }
        });
        layoutHot.addView(tv);
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        // The input is trimmed, so a keyword of only spaces counts as empty: a toast asks for a
        // keyword and no request is sent.
        String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastView.showVerticalToastWithNoticeImage(this, "请输入关键字");
            return;
        }
        search(keyword);
    }

    private void search(String keyword) {
        // This status is visible only while the list has no rows. It stays until a reply or an
        // error replaces it.
        setEmptyViewText("加载中...");
        // A single request per search, with the fixed arguments "1", "10", "0" and three nulls,
        // followed by the keyword.
        request.getCompanyList("1", "10", "0", null, null, null, keyword)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error the status reports no network or a poor connection. The
                        // adapter's rows are left as they were.
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(SearchActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The status is switched to "no related companies" before the reply is
                        // checked, so an empty result shows that text.
                        setEmptyViewText("暂无相关企业");
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            CompanySet set = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), CompanySet.class);
                            // setNewData replaces the rows of any earlier search instead of
                            // appending to them.
                            adapter.setNewData(set.list);
                        } else if (jsonObject != null) {
                            // A reply other than success shows the server's "tip" text and keeps
                            // the current rows.
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    protected void setEmptyViewText(String text) {
        if (this.text != null) {
            this.text.setText(text);
        }
    }

    private View getEmptyView() {
        // The parent is passed so the inflated view gets layout params. attachToRoot is false
        // because the adapter, not the parent, holds the view.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        return view;
    }
}
