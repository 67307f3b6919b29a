/*
 * Lists companies that match one filter set from the intent, ten per page, with load-more paging
 * and a tap that opens a company's details. initView reads the filters, builds the adapter with an
 * empty view, and asks for page 1 as a refresh; later pages come from onLoadMoreRequested. The
 * page and totalpage fields, copied from each successful reply, decide whether another page is
 * fetched. The empty view's label moves from a loading message to a no-data or network-error
 * message as replies arrive.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.QualityEnterpriseAdapter;
import com.ralvefen.newcamp.model.Company;
import com.ralvefen.newcamp.model.CompanySet;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 假期工 / 毕业生 / 实习生 (companies of one filter, paged)
 */
public class OficialActivity extends BaseSwipeActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private QualityEnterpriseAdapter adapter;
    /**
     * Page number from the last successful reply; it stays 0 until the first reply arrives.
     */
    private int page = 0;
    private int totalpage = 0;
    private String type, is_cqg, is_lsg, is_jqg;
    /**
     * Label inside the empty view, set by getEmptyView; setEmptyViewText does nothing while it is
     * null.
     */
    TextView text;

    /**
     * Builds the launch intent; initView reads type, the three is_ filters and title back under
     * the same keys.
     */
    public static Intent getIntent(Context context, String type, String is_cqg, String is_lsg, String is_jqg, boolean flag, String title, int sign) {
        Intent intent = new Intent(context, OficialActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_cqg", is_cqg);
        intent.putExtra("is_lsg", is_lsg);
        intent.putExtra("is_jqg", is_jqg);
        intent.putExtra("flag", flag);
        intent.putExtra("title", title);
        intent.putExtra("sign", sign);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oficial;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        is_cqg = intent.getStringExtra("is_cqg");
        is_lsg = intent.getStringExtra("is_lsg");
        is_jqg = intent.getStringExtra("is_jqg");
        titleView.setTitleText(intent.getStringExtra("title"));
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new QualityEnterpriseAdapter(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Company company = adapter.getItem(i);
                startActivity(CompanyDetailsActivity.getIntent(OficialActivity.this, company.id, 1));
            }
        });
        getCompanyList(1, true);
    }

    /**
     * Asks for one page of ten, then replaces the list when isRefresh is true and appends to it
     * otherwise. The parameter shadows the page field, which changes only from a successful reply,
     * so a failed load-more leaves it as it was and the next request retries that page. The
     * subscription ends on destroy and delivers on the main thread.
     */
    private void getCompanyList(int page, final boolean isRefresh) {
        request.getCompanyList(String.valueOf(page), "10", type, is_cqg, is_lsg, is_jqg, null)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Load-more state is only touched for load-more requests, because a
                        // refresh never started it.
                        if (!isRefresh) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(OficialActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Set first so a successful but empty page shows the no-data text rather
                        // than the loading one.
                        setEmptyViewText("暂无数据");
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            CompanySet set = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), CompanySet.class);
                            // Example: a reply with page "2" and totalpage "5" makes the next
                            // load-more ask for page 3, while page "5" of "5" ends loading.
                            totalpage = Integer.parseInt(set.totalpage);
                            OficialActivity.this.page = Integer.parseInt(set.page);
                            if (isRefresh) {
                                adapter.setNewData(set.list);
                            } else {
                                adapter.addData(set.list);
                            }
                        } else if (jsonObject != null) {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Before any reply both fields are 0, so 0 > 0 fails and loading ends rather than asking
        // for another page.
        if (totalpage > page) {
            getCompanyList(page + 1, false);
        } else {
            // Posting runs loadMoreEnd on a later main-thread pass instead of inside the adapter's
            // load-more callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            });
        }
    }

    protected void setEmptyViewText(String text) {
        if (this.text != null) {
            this.text.setText(text);
        }
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView's parent for its layout parameters but not attached; the
        // adapter shows it while it has no items.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        text.setText("加载中...");
        return view;
    }
}
