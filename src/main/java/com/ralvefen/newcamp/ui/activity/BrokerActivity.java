/*
 * Captain screen that fetches the member's captains once, turns each element of the data array
 * into a Broker and shows them with BrokerAdapter. An empty view reads 加载中... until the answer
 * arrives, then shows 暂无队长 or the network error text. Taps on a row's call or phone view open the
 * dialer with that captain's account filled in.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.BrokerAdapter;
import com.ralvefen.newcamp.model.Broker;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 我的队长 (the member's captain; call and phone open the dialer)
 */
public class BrokerActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BrokerAdapter adapter;
    /**
     * Label of the empty view, assigned in getEmptyView; setEmptyViewText writes to it.
     */
    TextView text;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_broker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new BrokerAdapter(this);
        // getEmptyView needs mRecyclerView's parent, so it runs after the views are bound; the
        // empty view shows while the list has no items.
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_call:
                    case R.id.tv_phone:
                        Broker broker = adapter.getItem(position);
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + broker.account)));
                        break;
                }
            }
        });
        getBroker();
    }

    private void getBroker() {
        request.getBroker(member.data.id, member.sign, member.timestamp)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the empty view switches to the network message, and a toast
                        // reports the failed load.
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(BrokerActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Set before the answer is checked, so an empty or failed answer leaves
                        // 暂无队长 in the empty view in place of the loading text.
                        setEmptyViewText("暂无队长");
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            List<Broker> list = new ArrayList<>();
                            // data must be a JSON array; each element is parsed on its own, and
                            // the new list replaces the adapter's data.
                            for (JsonElement element : jsonObject.get("data").getAsJsonArray()) {
                                list.add(GsonUtils.parseGson(element.getAsJsonObject(), Broker.class));
                            }
                            adapter.setNewData(list);
                        } else if (jsonObject != null) {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    protected void setEmptyViewText(String text) {
        // Guards against a call made before getEmptyView has run.
        if (this.text != null) {
            this.text.setText(text);
        }
    }

    private View getEmptyView() {
        // Inflated against the list's parent to get layout params but not attached; the adapter
        // places it.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        text.setText("加载中...");
        return view;
    }
}
