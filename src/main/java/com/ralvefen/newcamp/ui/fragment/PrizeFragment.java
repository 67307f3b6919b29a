/*
 * Shows a paged list of tips under a four-column grid of shortcut entries, loading ten items per
 * page through request.getNotice. initView builds the header and list adapter, wires the
 * detail-button handler and requests page 1 as a refresh. After that, onLoadMoreRequested asks for
 * page + 1 until the page reported by the server reaches totalpage. getNotice's subscriber is the
 * only code that updates page and totalpage and decides whether to replace or append rows.
 * Shortcut entries and detail buttons open other screens, sending users to LoginRegisterActivity
 * when member is null for entries that need a login. A result from the quiz screen removes the
 * matching row.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.GridItemAdapter;
import com.ralvefen.newcamp.adapter.PrizeAdapter;
import com.ralvefen.newcamp.model.ItemModel;
import com.ralvefen.newcamp.model.Tips;
import com.ralvefen.newcamp.model.TipsSet;
import com.ralvefen.newcamp.ui.activity.BrokerActivity;
import com.ralvefen.newcamp.ui.activity.CommunityActivity;
import com.ralvefen.newcamp.ui.activity.CompanyDetailsActivity;
import com.ralvefen.newcamp.ui.activity.EnrollActivity;
import com.ralvefen.newcamp.ui.activity.FollowActivity;
import com.ralvefen.newcamp.ui.activity.LoginRegisterActivity;
import com.ralvefen.newcamp.ui.activity.MyQuizActivity;
import com.ralvefen.newcamp.ui.activity.MyRecomActivity;
import com.ralvefen.newcamp.ui.activity.QuizTipsActivity;
import com.ralvefen.newcamp.ui.activity.RecommendActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.winds.libsly.event.OnItemClickListener;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.ToastView;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;
import com.winds.libsly.view.refresh.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PrizeFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable,
        NestedRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Adapter for the shortcut grid in the header. It is separate from adapter, which holds the
     * Tips rows.
     */
    GridItemAdapter mAdapter;
    private PrizeAdapter adapter;

    /**
     * Both hold the values from the last successful response and start at 0. So a load-more
     * request before any page arrives sees 0 > 0 as false and ends loading.
     */
    private int totalpage = 0;
    private int page = 0;


    public static PrizeFragment newInstance() {
        return new PrizeFragment();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_prize;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The header is added before the adapter is attached, so the grid is the first item from
        // the first layout.
        adapter = new PrizeAdapter();

        //填充至RecyclerVeiw头部
        adapter.addHeaderView(getHeaderView());

        adapter.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        // The callback's adapter parameter shadows the field, which is why the row is read through
        // PrizeFragment.this.adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_view_details:
                        Tips item = PrizeFragment.this.adapter.getItem(position);
                        final String typeid = item.typeid;
                        // Type "1" opens company details and type "4" opens the quiz tips. Every
                        // other type, and any row with an empty typeid, does nothing. A null type
                        // would throw, because switching on a null String raises
                        // NullPointerException.
                        switch (item.type) {
                            case "1":
                                if (!TextUtils.isEmpty(typeid)) {
                                    startActivity(CompanyDetailsActivity.getIntent(mActivity, typeid));
                                }
                                break;

                            case "4":
                                if (!TextUtils.isEmpty(typeid)) {
                                    LogUtils.info("--> "+typeid);
                                    if (member != null) {
                                        // Request code 1000 and the row position are both needed
                                        // by onActivityResult, which removes that row when the
                                        // result carries the position back.
                                        startActivityForResult(QuizTipsActivity.getIntent(mActivity, typeid, item.id, position), 1000);
                                    } else {
                                        startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                                    }
                                }
                                break;
                            default:

                                break;
                        }
                        break;
                }

            }
        });

        // isRefresh true makes the first response replace the list and leaves load-more state
        // untouched.
        getNotice(1, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rows are removed only when the result has code 1000 and RESULT_OK and carries a position
        // extra. The -1 default means no row is removed when the extra is absent. For example, a
        // returned position of 3 removes row 3 of adapter.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                adapter.remove(position);
            }
        }
    }

    /**
     * Builds seven shortcut entries in a four-span grid, which lays out as one row of four and one
     * row of three. The grid is inflated against the list's parent so that its layout params fit,
     * but it is not attached, because addHeaderView places it.
     */
    private View getHeaderView() {

        List<ItemModel> list = new ArrayList<>();
        list.add(new ItemModel("邀请好友", R.drawable.ic_prize_recommend));
        list.add(new ItemModel("我的队长", R.drawable.ic_prize_agent));
        list.add(new ItemModel("工厂掌上通", R.drawable.ic_prize_knowledgeable));
        list.add(new ItemModel("我的问题库", R.drawable.ic_prize_quize));
        list.add(new ItemModel("我的关注", R.drawable.ic_prize_follow));
        list.add(new ItemModel("我的报名", R.drawable.ic_prize_enroll));

        list.add(new ItemModel("我的邀请", R.drawable.ic_prize_myrecom));

        RecyclerView view = (RecyclerView) mActivity.getLayoutInflater().inflate(
                R.layout.item_recycler, (ViewGroup) mRecyclerView.getParent(), false);

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        // This strategy lets the staggered layout move items between spans to close gaps left
        // after changes.
        mLayoutManager.setGapStrategy(
                StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        view.setBackgroundResource(R.drawable.shape_bg_prize_rv);
        view.setLayoutManager(mLayoutManager);
        view.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new GridItemAdapter(mActivity, list);
        view.setAdapter(mAdapter);


        // Forwards only the position to onGridItemClick, so the order of the list above decides
        // what each cell opens.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                onGridItemClick(v, pos);
            }
        });

        return view;
    }

    /**
     * pos indexes the list from getHeaderView, so reordering that list means reordering these
     * cases. Only positions 0 and 2 open without a logged-in member.
     */
    private void onGridItemClick(View v, int pos) {
        switch (pos) {
            case 0:
                startActivity(new Intent(mActivity, RecommendActivity.class));
                break;

            case 1:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    if (member.data.type.equals("1")) { // 1是 队长
                        ToastView.showVerticalToastWithNoticeImage(mActivity, "队长同志，您无需进入此页面");
                    } else {
                        startActivity(new Intent(mActivity, BrokerActivity.class));
                    }
                }
                break;

            case 2:
                startActivity(new Intent(mActivity, CommunityActivity.class));
                break;

            case 3:
                if (member != null) {
                    startActivity(new Intent(mActivity, MyQuizActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                }
                break;

            case 4:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, FollowActivity.class));
                }
                break;

            case 5:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, EnrollActivity.class));
                }
                break;

            case 6:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(MyRecomActivity.getIntent(mActivity, 1));
                }
                break;
        }
    }

    /**
     * Requests the given page with a fixed page size of "10". The member id, sign and timestamp
     * are sent when logged in, and nulls otherwise. bindUntilEvent ends the subscription when the
     * fragment's view is destroyed, so no callback touches views after that.
     */
    private void getNotice(int page, final boolean isRefresh) {

        Observable<JsonObject> observable;
        if (member != null) {
            observable = request.getNotice(member.data.id, member.sign, member.timestamp, String.valueOf(page),
                    "10", null);
        } else {
            observable = request.getNotice(null, null, null, String.valueOf(page),
                    "10", null);
        }
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(new Func1<JsonObject, TipsSet>() {
                    @Override
                    public TipsSet call(JsonObject jsonObject) {
                        LogUtils.info(jsonObject.toString());
                        // Only a response whose msg is "success" is parsed. Anything else becomes
                        // null, which onNext reports as a failed load without changing page or
                        // totalpage.
                        if ((jsonObject != null) && (jsonObject.get("msg").getAsString().equals("success"))) {
                            return GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), TipsSet.class);
                        } else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TipsSet>() {
                    @Override
                    public void onCompleted() {
                        // Load-more state is only touched for load-more calls, since the initial
                        // refresh never put the adapter into a loading-more state.
                        if (!isRefresh) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marks the pending load-more as failed so the adapter stops showing
                        // loading. The failure toast is shown for refreshes too.
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        ToastView.showHorizontalToastWithNoticeImage(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(TipsSet tipsSet) {
                        if (null != tipsSet) {
                            // Example: a response with page "2" and totalpage "5" lets the next
                            // load-more request page 3. After page 5 arrives, 5 > 5 is false and
                            // loading ends.
                            totalpage = Integer.parseInt(tipsSet.totalpage);
                            PrizeFragment.this.page = Integer.parseInt(tipsSet.page);
                            if (isRefresh) {
                                // A refresh replaces all rows, while a load-more appends to the
                                // existing ones.
                                PrizeFragment.this.adapter.setNewData(tipsSet.list);
                            } else {
                                PrizeFragment.this.adapter.addData(tipsSet.list);
                            }
                        } else {
                            ToastView.showHorizontalToastWithNoticeImage(mActivity, "加载失败");
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the work to a later message-loop turn, outside the adapter callback that
        // asked for more. Changing adapter state during a RecyclerView layout pass is not allowed.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Compares against the last response's counters. If no response has changed them,
                // both are still 0 and loadMoreEnd runs instead of another request.
                if (totalpage > page) {
                    getNotice(page + 1, false);
                } else {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadMoreEnd();
                        }
                    });
                }
            }
        });
    }


}
