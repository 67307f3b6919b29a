/*
 * Shows a paged list of Article items with pull-to-refresh and load-more, and opens
 * ArticleDetailsActivity for a tapped row. Opening the screen and pulling to refresh both ask for
 * page 1 and replace the adapter data. Load-more asks for the page after the last one the server
 * reported and appends it. Each reply is mapped to an ArticleSet, or to null when it is not a
 * success. The subscriber then closes whichever indicator started the request, refresh or
 * load-more.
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

/**
 * Description: 新书速递
 *
 */
public class NewsBookActivity extends BaseClueActivity implements BaseQuickAdapter.RequestLoadMoreListener, NestedRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mSpinView)
    SpinView mSpinView;
    private HuntingJobAdapter adapter;
    /**
     * Paging state from the last successful reply. Both fields start at 0, so load-more requested
     * before any success ends at once.
     */
    private int page = 0;
    private int totalpage = 0;
    /**
     * Message view of the empty view. getEmptyView sets it, and it is null before that.
     */
    TextView text;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newsbook;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        // initAdapter must run before the first request so the adapter exists when the reply is
        // handled. Its getEmptyView call needs mRecyclerView already bound.
        initAdapter();
        getNewsList(1, true);
    }

    private void initAdapter() {
        adapter = new HuntingJobAdapter(NewsBookActivity.this);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(getEmptyView());
        mNestedRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RecycleDivider(this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#F5F5F5")));
        mRecyclerView.setAdapter(adapter);
        // Position i indexes the adapter's current data, and the tapped Article's id is the only
        // thing passed on to the details screen.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Article article = adapter.getItem(i);
                startActivity(ArticleDetailsActivity.getIntent(NewsBookActivity.this, article.id));
            }
        });
    }

    private void initTitle() {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * 获取新书速递数据
     *
     * @param page
     * @param isRefresh
     */
    private void getNewsList(int page, boolean isRefresh) {
        // Asks for 20 entries per page with the constant third argument "2". bindUntilEvent comes
        // before map, so parsing runs on the emitting thread and only the subscriber callbacks
        // move to the main thread.
        request.getNewsBookList(String.valueOf(page), "20", "2").compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<JsonObject, ArticleSet>() {
                    @Override
                    public ArticleSet call(JsonObject jsonObject) {
                        // A null reply, or one whose msg is not "success", becomes null. onNext
                        // reports that with a failure toast and leaves the list unchanged.
                        if (jsonObject != null) {
                            if (jsonObject.get("msg").getAsString().equals("success")) {
                                JsonObject data = jsonObject.get("data").getAsJsonObject();
                                return GsonUtils.parseGson(data, ArticleSet.class);
                            }
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleSet>() {
                    @Override
                    public void onCompleted() {
                        // isRefresh picks which indicator to close: the pull-to-refresh animation
                        // for page-1 loads, or the adapter's load-more footer for later pages.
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
                        // On failure the list keeps its current items and page is unchanged, so
                        // the next load-more asks for the same page again.
                        dismissSpin();
                        if (isRefresh) {
                            if (mNestedRefreshLayout != null) {
                                mNestedRefreshLayout.refreshFinish();
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                        e.printStackTrace();
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(NewsBookActivity.this,"加载失败");

                    }

                    @Override
                    public void onNext(ArticleSet articleSet) {
                        // Switched to the no-data text before the null check, so this is what the
                        // empty view shows if the list ends up empty.
                        setEmptyViewText("暂无数据");
                        dismissSpin();
                        if (articleSet != null) {
                            LogUtils.info(articleSet.toString());
                            // Example: a reply with page "1" and totalpage "4" sets page = 1 and
                            // totalpage = 4, so the next load-more asks for page 2. A non-numeric
                            // value throws and ends in onError.
                            totalpage = Integer.parseInt(articleSet.totalpage);
                            NewsBookActivity.this.page = Integer.parseInt(articleSet.page);
                            // A refresh replaces the whole list with the returned page, and
                            // load-more appends to it.
                            if (isRefresh) {
                                adapter.setNewData(articleSet.list);
                            } else {
                                adapter.addData(articleSet.list);
                            }
                        } else {
                            LogUtils.info("data is null");
                            ToastView.showVerticalToastWithNoticeImage(NewsBookActivity.this, "加载失败");
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps loading while the server reports more pages. Once the last page is reached, the
        // footer is put into its end state instead.
        if (totalpage > page) {
            getNewsList(page + 1, false);
        } else {
            // Posted so that it runs after the adapter's load-more callback has returned.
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
        // The refresh request is posted to the RecyclerView's queue and always starts again from
        // page 1. When the reply arrives, every appended page is replaced.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                getNewsList(1, true);
            }
        });
    }

    /**
     * Does nothing until getEmptyView has assigned text.
     */
    protected void setEmptyViewText(String text) {
        if (this.text != null) {
            this.text.setText(text);
        }
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView's parent to get layout parameters but not attached. The
        // adapter shows it while its list is empty.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        text.setText("加载中...");
        View emptyView = view.findViewById(R.id.layout_empty);
        // The no-op listener makes the layout clickable, so taps on it are consumed there.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }
}
