/*
 * Shows posts in a list that loads further pages as it scrolls. With a type it requests that
 * type's posts; without one it requests the current member's own posts, signed with the member's
 * id, sign and timestamp. initView loads page 1 as a refresh. After that, the adapter's load-more
 * callback requests page+1 for as long as totalpage is greater than page. Both page and totalpage
 * are taken from each successful reply.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.HuntingJobAdapter;
import com.ralvefen.newcamp.model.ArticleSet;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.winds.libsly.view.ToastView;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The posts of one bbs type, paged (a page of CommunityActivity); with no type, the member's own
 * posts (MyQuizActivity).
 */
public class BaseCommunityFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HuntingJobAdapter adapter;
    private String type;
    /**
     * Page number from the last successful reply. It is 0 before any reply arrives.
     */
    private int page = 0;
    /**
     * Page count from the last successful reply. While it is 0, a load-more request ends loading.
     */
    private int totalpage = 0;
    TextView text;

    public static BaseCommunityFragment newInstance(String type) {
        BaseCommunityFragment f = new BaseCommunityFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_base_community;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // newInstance always sets these arguments. A null type selects the member's own posts.
        type = getArguments().getString("type");
        adapter = new HuntingJobAdapter(mActivity);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Refresh mode: the rows are replaced, and the load-more footer is neither completed nor
        // failed.
        getSingleBBS(1, true);
    }

    private void getSingleBBS(int page, final boolean isRefresh) {
        // The own-posts branch reads member, which BaseFragment loads in onCreateView before
        // initView runs.
        Observable<JsonObject> observable = type != null
                ? request.getSingleBBS(String.valueOf(page), "10", type, null)
                : request.getOwnBBS(member.data.id, member.sign, member.timestamp, String.valueOf(page), "10", member.data.id);
        observable.compose(this.<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the footer stops spinning only after the
                        // new rows are added. A refresh has no footer to stop.
                        if (!isRefresh) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // loadMoreFail marks the footer as failed so the load-more request can be
                        // made again.
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The empty text reads "no posts" for a type and "no questions" for own
                        // posts. It replaces the loading text once any reply arrives.
                        setEmptyViewText(type != null ? "暂无帖子" : "暂无提问");
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            ArticleSet set = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), ArticleSet.class);
                            // Example: a reply with page "2" and totalpage "5" sets page to 2, so
                            // the next load-more asks for 3. After page 5 arrives, loading ends.
                            totalpage = Integer.parseInt(set.totalpage);
                            BaseCommunityFragment.this.page = Integer.parseInt(set.page);
                            if (isRefresh) {
                                adapter.setNewData(set.list);
                            } else {
                                // Load-more appends rows after the existing ones.
                                adapter.addData(set.list);
                            }
                        } else if (jsonObject != null) {
                            ToastView.showVerticalToastWithNoticeImage(mActivity, jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With page 3 and totalpage 3, the condition is false and loading ends.
        if (totalpage > page) {
            getSingleBBS(page + 1, false);
        } else {
            // loadMoreEnd is posted to the list so the adapter is not changed inside the pass that
            // asked for more rows.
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
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        // The empty view starts as loading, and the first reply or error replaces that text.
        text.setText("加载中...");
        return view;
    }
}
