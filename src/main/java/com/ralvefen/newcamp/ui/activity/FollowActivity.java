/*
 * Lists the companies the member follows, ten per page, and opens a company's details when its row
 * is tapped. getFollowList fetches one page. On a refresh it replaces the adapter data; on
 * load-more it appends. The page and totalpage in each response decide, in onLoadMoreRequested,
 * whether another page is fetched. The empty view starts with a loading text and switches to the
 * no-follows text or the network-error text after the first response.
 */
package com.ralvefen.newcamp.ui.activity;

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
 * Description: 我的关注 (followed companies, paged)
 */
public class FollowActivity extends BaseSwipeActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private QualityEnterpriseAdapter adapter;
    /**
     * Overwritten by each successful response, and 0 until the first page arrives.
     */
    private int page = 0;
    private int totalpage = 0;
    /**
     * The label inside the empty view, kept so the response callbacks can change it.
     */
    TextView text;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow;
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
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Company company = adapter.getItem(i);
                // The flag value 1 is sent along with the company id to the details screen.
                startActivity(CompanyDetailsActivity.getIntent(FollowActivity.this, company.id, 1));
            }
        });
        // The first request is a refresh of page 1, so it uses setNewData.
        getFollowList(1, true);
    }

    private void getFollowList(int page, final boolean isRefresh) {
        // Requires a signed-in member, because the member's fields are read here without a check.
        request.getFollow(member.data.id, member.sign, member.timestamp, String.valueOf(page), "10")
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Only load-more requests started the adapter's load-more state, so only
                        // they complete it.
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
                        ToastView.showVerticalToastWithNoticeImage(FollowActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The loading text is replaced before the data is applied, so an empty
                        // list shows the no-follows text.
                        setEmptyViewText("暂无关注");
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            CompanySet set = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), CompanySet.class);
                            // For example, page "2" of totalpage "2" makes the next load-more
                            // request end the list.
                            totalpage = Integer.parseInt(set.totalpage);
                            FollowActivity.this.page = Integer.parseInt(set.page);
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
        // Page + 1 is requested only while more pages remain; the end call is posted so it runs
        // after this callback returns.
        if (totalpage > page) {
            getFollowList(page + 1, false);
        } else {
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
        // Because attachToRoot is false, the parent supplies only layout parameters;
        // setEmptyViewText has an effect only after this method has set text.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        text.setText("加载中...");
        return view;
    }
}
