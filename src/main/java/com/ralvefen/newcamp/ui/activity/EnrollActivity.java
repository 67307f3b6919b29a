/*
 * Lists the member's enrollments ten per page with load-more paging, and lets a row be cancelled
 * through its tv_cancel child. getList fetches a page through the overridable list method. On a
 * refresh it replaces the adapter data; on load-more it appends. Each response sets page and
 * totalpage, which onLoadMoreRequested uses to decide whether to fetch another page. newAdapter,
 * list and emptyText are hooks a subclass can override. The empty view shows a loading text until
 * the first response, then either the empty text or the network-error text.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.EnrollAdapter;
import com.ralvefen.newcamp.model.EnrollBean;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 我的报名 (own enrollments, paged; status "0" ones can be cancelled)
 */
public class EnrollActivity extends BaseSwipeActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private EnrollAdapter adapter;
    /**
     * Both values come from the server's response, not from the number that was requested, so
     * paging follows what the server reports.
     */
    private int page = 0;
    private int totalpage = 0;
    /**
     * The empty view's label, set by getEmptyView; setEmptyViewText skips it while it is null.
     */
    TextView text;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enroll;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = newAdapter();
        adapter.setOnLoadMoreListener(this);
        // getEmptyView inflates against mRecyclerView's parent, so the bound views must already
        // exist at this point.
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Other child views in a row are ignored; only tv_cancel starts a request.
                if (view.getId() == R.id.tv_cancel) {
                    cancelEnroll(i);
                }
            }
        });
        // Pages start at 1, and the first load is a refresh, so it replaces any existing data.
        getList(1, true);
    }

    protected EnrollAdapter newAdapter() {
        return new EnrollAdapter(this);
    }

    /** The records this screen lists: the member's own enrollments. */
    protected Observable<JsonObject> list(String page) {
        // The page size is fixed at "10", and the last two arguments are left null.
        return request.getRecordList(member.data.id, member.sign, member.timestamp, page, "10", null, null);
    }

    protected String emptyText() {
        return "暂无报名";
    }

    private void getList(int page, final boolean isRefresh) {
        list(String.valueOf(page))
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Only load-more calls need loadMoreComplete, because a refresh never
                        // started the adapter's load-more state.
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
                        // An error replaces the loading text, so an empty list then reads as a
                        // network failure.
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(EnrollActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Set on every response, so the loading text gives way to emptyText once a
                        // response arrives.
                        setEmptyViewText(emptyText());
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            EnrollBean.EnrollSet set = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), EnrollBean.EnrollSet.class);
                            // Parsed as int: totalpage "3" with page "1" lets onLoadMoreRequested
                            // fetch page 2 and then page 3, and it stops once page reaches 3.
                            totalpage = Integer.parseInt(set.totalpage);
                            EnrollActivity.this.page = Integer.parseInt(set.page);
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

    private void cancelEnroll(final int i) {
        // The item is read before the request is sent, so the callback updates this bean even if
        // the list changes in the meantime; position i is still used to redraw the row.
        final EnrollBean bean = adapter.getItem(i);
        request.cancelEnroll(bean.id, member.data.id, member.sign, member.timestamp)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showNoticeToast("无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            // The row is marked cancelled locally as "-1" instead of reloading,
                            // and only that position is redrawn.
                            bean.status = "-1";
                            adapter.notifyItemChanged(i);
                            ToastView.showVerticalToast(EnrollActivity.this, jsonObject.get("tip").getAsString(), R.drawable.ic_success);
                        } else {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // While page is below totalpage, the next page is requested; otherwise the end of the list
        // is signalled.
        if (totalpage > page) {
            getList(page + 1, false);
        } else {
            // loadMoreEnd is posted to the list rather than called directly, so it runs after the
            // current callback into this listener has returned.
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
        // Inflated with attachToRoot false, so the adapter rather than the parent owns the view;
        // the parent is passed only for layout parameters.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        text.setText("加载中...");
        return view;
    }
}
