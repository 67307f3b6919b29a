/*
 * Shows a paged, pull-to-refresh list of articles from the server, and tapping a row opens that
 * article's detail screen. initView wires the back button and the adapter, then loads page 1 as a
 * refresh. getNewsList is the only fetch path: a refresh replaces the list and a load-more appends
 * to it, and each successful response records page and totalpage. onLoadMoreRequested compares
 * those two values to decide whether another page exists. The empty view's label, held in the text
 * field, is shared state that success and error responses overwrite.
 */
package com.ralvefen.newcamp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.HuntingJobAdapter;
import com.ralvefen.newcamp.adapter.RecycleDivider;
import com.ralvefen.newcamp.model.Article;
import com.ralvefen.newcamp.model.ArticleSet;
import com.ralvefen.newcamp.ui.activity.base.BaseClueActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.SpinView;
import com.winds.libsly.view.ToastView;
import com.winds.libsly.view.refresh.NestedRefreshLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class HuntingJobActivity extends BaseClueActivity implements BaseQuickAdapter.RequestLoadMoreListener, NestedRefreshLayout.OnRefreshListener {

    private HuntingJobAdapter adapter;
    /**
     * page and totalpage start at 0, so a load-more request before any response arrives sees 0 > 0
     * as false and ends loading.
     */
    private int page = 0;
    private int totalpage = 0;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mSpinView)
    SpinView mSpinView;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hunting_job;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle();
        initAdapter();
        // The first load uses refresh mode so its result replaces the adapter data rather than
        // being appended.
        getNewsList(1, true);
    }

    private void initAdapter() {
        adapter = new HuntingJobAdapter(this);
        adapter.setOnLoadMoreListener(this);
        // getEmptyView also stores the label in text; until then setEmptyViewText has no view to
        // update.
        adapter.setEmptyView(getEmptyView());

        mNestedRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RecycleDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#F5F5F5")));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's data, and only the item's id is passed to the
                // detail screen.
                Article article = adapter.getItem(position);
                startActivity(ArticleDetailsActivity.getIntent(HuntingJobActivity.this, article.id));
            }
        });
    }

    private void initTitle() {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void getNewsList(int pages, final boolean isRefresh) {
        // Requests the given page number with the fixed arguments "20" and "1"; bindUntilEvent
        // unsubscribes when the activity is destroyed, so no callback touches a destroyed screen.
        request.getNewsList(String.valueOf(pages), "20", "1")
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<JsonObject, ArticleSet>() {
                    @Override
                    public ArticleSet call(JsonObject jsonObject) {
                        // Only a response whose msg is "success" is parsed; anything else becomes
                        // null, which onNext reports as a load failure.
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            return GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), ArticleSet.class);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleSet>() {
                    @Override
                    public void onCompleted() {
                        // Stops whichever indicator started the request: the pull-to-refresh
                        // spinner for a refresh, the adapter's load-more footer otherwise.
                        if (isRefresh) {
                            if (mNestedRefreshLayout != null) {
                                mNestedRefreshLayout.refreshFinish();
                            }
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissSpin();
                        if (isRefresh) {
                            if (mNestedRefreshLayout != null) {
                                mNestedRefreshLayout.refreshFinish();
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                        e.printStackTrace();
                        // This text is visible only while the list is empty, so a failed load-more
                        // over existing rows shows just the toast.
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(HuntingJobActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(ArticleSet data) {
                        // The label changes even when data is null, so an empty list after a
                        // failed parse reads "no data" rather than "loading".
                        setEmptyViewText("暂无数据");
                        dismissSpin();
                        if (data != null) {
                            LogUtils.info(data.toString());
                            // Example: a response with page "2" and totalpage "5" makes the next
                            // load-more request page 3; once page reaches 5, loading ends.
                            totalpage = Integer.parseInt(data.totalpage);
                            page = Integer.parseInt(data.page);
                            if (isRefresh) {
                                adapter.setNewData(data.list);
                            } else {
                                adapter.addData(data.list);
                            }
                        } else {
                            LogUtils.info("data is null");
                            ToastView.showVerticalToastWithNoticeImage(HuntingJobActivity.this, "加载失败");
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        if (totalpage > page) {
            getNewsList(page + 1, false);
        } else {
            // loadMoreEnd is posted to the RecyclerView's queue so it runs after the adapter
            // callback that asked for more has returned.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        //刷新数据
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                getNewsList(1, true);
            }
        });
    }

    /**
     * Label inside the empty view; it stays null until getEmptyView inflates that view.
     */
    TextView text;

    protected void setEmptyViewText(String text) {
        if (this.text != null)
            this.text.setText(text);
    }

    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = emptyView.findViewById(R.id.txt);
        text.setText("加载中...");
        // An empty click listener makes the empty layout clickable, so taps on it are consumed and
        // do nothing.
        emptyView.findViewById(R.id.layout_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return emptyView;
    }


}
