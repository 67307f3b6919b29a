/*
 * Builds a profile screen as a vertical list whose grid row holds six shortcut tiles, and sends
 * taps on those tiles to other screens. initView wires the mixed adapter, whose grid binding sets
 * up a four-column staggered grid on each bind, and then starts a notice request. Grid taps reach
 * onGridItemClick by tile index, and three tiles first check AppConfig.getMember(), sending
 * signed-out users to the login screen instead. Enroll events from the adapter come back through
 * onEnroll.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.GridItemAdapter;
import com.ralvefen.newcamp.adapter.PrizeMixingAdapter;
import com.ralvefen.newcamp.event.OnEnrollListener;
import com.ralvefen.newcamp.model.ItemModel;
import com.ralvefen.newcamp.model.TipsSet;
import com.ralvefen.newcamp.ui.activity.BrokerActivity;
import com.ralvefen.newcamp.ui.activity.CommunityActivity;
import com.ralvefen.newcamp.ui.activity.EnrollActivity;
import com.ralvefen.newcamp.ui.activity.FollowActivity;
import com.ralvefen.newcamp.ui.activity.LoginRegisterActivity;
import com.ralvefen.newcamp.ui.activity.RecommendActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.winds.libsly.event.OnItemClickListener;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.ToastView;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 我的
 */

public class PrizeFragment_1 extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, OnEnrollListener {

    /**
     * Takes no arguments, so the fragment needs no Bundle setup before it is added.
     */
    public static PrizeFragment_1 newInstance() {
        return new PrizeFragment_1();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_prize;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The anonymous subclass supplies only the grid row's binding; all other row handling of
        // the mixed list stays in PrizeMixingAdapter.
        adapter = new PrizeMixingAdapter(mActivity) {
            @Override
            public void onBindGridViewHolder(GridViewHolder holder, int position) {
                // The tile list is rebuilt on every bind, and its order fixes the indices
                // onGridItemClick switches on: 0 recommend a friend, 1 my agent, 2 factory
                // know-all, 3 my questions, 4 my follows, 5 my enrollments.
                List<ItemModel> list = new ArrayList<>();
                list.add(new ItemModel("推荐好友", R.drawable.ic_prize_recommend));
                list.add(new ItemModel("我的经纪人", R.drawable.ic_prize_agent));
                list.add(new ItemModel("工厂百事通", R.drawable.ic_prize_knowledgeable));
                list.add(new ItemModel("我的提问", R.drawable.ic_prize_quize));
                list.add(new ItemModel("我的关注", R.drawable.ic_prize_follow));
                list.add(new ItemModel("我的报名", R.drawable.ic_prize_enroll));
                // Each bind replaces the shared mAdapter field with a fresh adapter, so the field
                // points at the grid most recently bound.
                mAdapter = new GridItemAdapter(mActivity, list);
                // With four spans, the six tiles fill one row of four and a second row of two.
                StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL); //设置流布局
                mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

                holder.mRecyclerView.setBackgroundResource(R.drawable.shape_bg_prize_rv);
                holder.mRecyclerView.setLayoutManager(mLayoutManager);
                holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());  //设置item增加或者删除时的动画
                holder.mRecyclerView.setAdapter(mAdapter);

                // The listener is attached to the new grid adapter, and its position is the tile
                // index inside the grid, which shadows the outer row position.
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onGridItemClick(view, position);
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)); //设置线性布局
        mRecyclerView.setAdapter(adapter);

        // Taps on rows outside the grid only show the row index in a toast and log it; they open
        // no screen.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastView.showNormalToastInCenter(mActivity, String.valueOf(position));
                LogUtils.info("onItemClick");
            }

        });
        // The fragment itself receives enroll callbacks, which arrive in onEnroll.
        adapter.setOnEnrollListener(this);  //设置报名监听器
        // getNotice is called only from here, so the notice request runs once each time the view
        // is created.
        getNotice();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PrizeMixingAdapter adapter;
    private GridItemAdapter mAdapter;

    /**
     * Maps a tile index to a screen. Indices 1, 4 and 5 need a signed-in member: when
     * AppConfig.getMember() returns null the login/register screen opens in place of the target,
     * so tapping index 4 while signed out opens LoginRegisterActivity rather than FollowActivity.
     * Indices 2 and 3 both open CommunityActivity. Any other index only shows a toast with the
     * number.
     */
    private void onGridItemClick(View view, int position) {
        switch (position) {
            case 0:  //推荐好友
                startActivity(new Intent(mActivity, RecommendActivity.class));
                break;
            case 1: //我的经纪人
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, BrokerActivity.class));
                }
                break;
            case 2: //工厂百事通
                startActivity(new Intent(mActivity, CommunityActivity.class));
                break;
            case 3: //我的提问
                startActivity(new Intent(mActivity, CommunityActivity.class));
                break;
            case 4: //我的关注
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, FollowActivity.class));
                }
                break;
            case 5: //我的报名
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, EnrollActivity.class));
                }
                break;
            default:
                ToastView.showNormalToastInCenter(mActivity, "position " + position);
                break;

        }
    }

    /**
     * Receives the enroll events wired in initView and only shows the position in a toast and logs
     * it.
     */
    @Override
    public void onEnroll(View view, int position) {
        ToastView.showNormalToastInCenter(mActivity, "onEnroll " + String.valueOf(position));
        LogUtils.info("onEnroll");

    }

    //获取消息列表
    private void getNotice() {
        // Sends the inherited member's id, sign and timestamp when member is set; otherwise the
        // same request goes out with null credentials. Both ask for page "1" with "20" items.
        Observable<JsonObject> observable;
        if (member != null) {
            observable = request.getNotice(member.data.id, member.sign, member.timestamp, "1", "20", null);
        } else {
            observable = request.getNotice(null, null, null, "1", "20", null);
        }
        // bindUntilEvent ties the subscription to DESTROY_VIEW, so no callback reaches mActivity
        // after the view is gone.
        observable
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(new Func1<JsonObject, TipsSet>() {
                    @Override
                    public TipsSet call(JsonObject jsonObject) {
                        // A null reply or any msg other than "success" maps to null rather than to
                        // an error, so onError is reached only when an exception is thrown, not by
                        // a non-success reply.
                        if (jsonObject == null || !jsonObject.get("msg").getAsString().equals("success")) {
                            return null;
                        }
                        return GsonUtils.parseGson(jsonObject, TipsSet.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TipsSet>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Runs on the main thread because observeOn comes before subscribe, so the
                    // failure toast can be shown directly.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showHorizontalToastWithNoticeImage(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(TipsSet tipsSet) {

                    }
                });
    }

}
