/*
 * Shows the member's paged RecomSet list. Page 1 loads when the screen opens, and later pages load
 * through the adapter's load-more callback. Both paths go through getRecomList, which stores the
 * server's page and totalpage for onLoadMoreRequested to compare. A reply with an empty list opens
 * a notice dialog instead of changing the adapter, and the sign extra decides where that dialog's
 * positive button leads. One empty view shows a loading, no-data or network-failure message,
 * depending on how the last request ended.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.MyRecomAdapter;
import com.ralvefen.newcamp.model.RecomSet;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.SpinView;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 我的邀请
 *
 */
public class MyRecomActivity extends BaseSwipeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSpinView)
    SpinView mSpinView;
    private MyRecomAdapter adapter;
    /**
     * Last page number the server reported. It starts at 0 and only a successful reply overwrites
     * it, so after a failed request load-more asks for the same next page again.
     */
    private int page = 0;
    /**
     * Total page count from the server. While it is still 0, because no reply has succeeded yet,
     * totalpage > page is false and load-more ends at once.
     */
    private int totalpage = 0;
    /**
     * Message view inside the empty view. getEmptyView assigns it, and it is null before that,
     * which is why setEmptyViewText checks it.
     */
    TextView text;
    AlertDialog dialog;
    /**
     * Launch flag read from the intent, or -1 when the extra is missing. Only the value 1 makes
     * the dialog's positive button open RecommendActivity.
     */
    private int sign;

    /**
     * Puts sign under the same "sign" key that initView reads back with a default of -1.
     */
    public static Intent getIntent(Context context, int sign) {
        Intent intent = new Intent(context, MyRecomActivity.class);
        intent.putExtra("sign", sign);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_recom;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        sign = getIntent().getIntExtra("sign", -1);
        // The spinner keeps running until the first reply or error stops it.
        mSpinView.setDark(true).start();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecomAdapter();
        adapter.setOnLoadMoreListener(this);
        // getEmptyView reads mRecyclerView's parent, so it must run after the views are bound. The
        // adapter shows this view whenever its list has no items.
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setAdapter(adapter);
        // The first load asks for page 1 as a refresh, so the reply replaces the adapter data
        // instead of being appended.
        getRecomList(1, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a reply with page 2 and totalpage 3, this asks for page 3. Once page 3
        // arrives, 3 > 3 is false and the else branch ends load-more.
        if (totalpage > page) {
            getRecomList(page + 1, false);
        } else {
            // loadMoreEnd is posted to the view's message queue instead of being called directly,
            // so it runs after the adapter's load-more callback has returned.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            });
        }
    }

    private void initTitle() {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyRecomActivity.this, CashOutActivity.class));
            }
        });
    }

    /**
     * Asks for one page of 20 entries using the member's id, sign and timestamp. With isRefresh
     * true the result replaces the list and no load-more state is reported. With false it is
     * appended, and the adapter's load-more footer is closed as complete or failed. The
     * subscription is dropped on DESTROY, and callbacks run on the main thread because they update
     * views.
     */
    private void getRecomList(int page, boolean isRefresh) {
        request.getRecomList(member.data.id, member.sign, member.timestamp, String.valueOf(page), "20")
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        if (!isRefresh) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null check in case the bound spinner field has already been cleared.
                        if (mSpinView != null) {
                            mSpinView.stopAndGone();
                        }
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        // The network-failure text is only visible while the adapter holds no
                        // items.
                        setEmptyViewText("无网络或者网络质量较差");
                        ToastView.showVerticalToastWithNoticeImage(MyRecomActivity.this ,"加载失败！");

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // This is set before msg is checked, so even a reply that is not a success
                        // moves the empty view from the loading text to the no-data text.
                        setEmptyViewText("暂无邀请");
                        if (mSpinView != null) {
                            mSpinView.stopAndGone();
                        }
                        LogUtils.info(jsonObject.toString());
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            RecomSet recomSet = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), RecomSet.class);
                            // page and totalpage arrive as strings. A non-numeric value makes
                            // parseInt throw, and RxJava then routes the exception to onError.
                            totalpage = Integer.parseInt(recomSet.totalpage);
                            MyRecomActivity.this.page = Integer.parseInt(recomSet.page);
                            // An empty list opens the notice dialog and leaves the adapter
                            // unchanged, even on a load-more page. page and totalpage have already
                            // been updated above.
                            if (recomSet.list.isEmpty()) {//判空
                              showRecomNoticeDialog();
                            } else {
                                if (isRefresh) {
                                    adapter.setNewData(recomSet.list);
                                } else {
                                    adapter.addData(recomSet.list);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each exit from the dialog leaves the screen. The negative button and cancelling by back or
     * outside touch call goOut. The positive button opens RecommendActivity and finishes when sign
     * == 1, and otherwise also calls goOut.
     */
    private void showRecomNoticeDialog() {
        dialog = new AlertDialog.Builder(this)
                .setMessage("您当前还未邀请好友，赶紧去邀请吧")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goOut();
                    }
                })
                .setPositiveButton("去邀请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sign == 1) {
                            startActivity(new Intent(MyRecomActivity.this, RecommendActivity.class));
                            finish();
                        } else {
                            goOut();
                        }

                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        goOut();
                    }
                })
                .show();
    }

    protected void setEmptyViewText(String text) {
        if (this.text != null) {
            this.text.setText(text);
        }
    }

    private View getEmptyView() {
        // Inflated against the RecyclerView's parent to get layout parameters but not attached,
        // because the adapter places the view itself.
        View view = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRecyclerView.getParent(), false);
        text = view.findViewById(R.id.txt);
        text.setText("加载中...");

        // Setting a no-op click listener makes the layout clickable, so taps on the empty view are
        // consumed there.
        View emptyView = view.findViewById(R.id.layout_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }
}
