/*
 * Loan screen that loads the member's accounts into a selectable list and records which row was
 * tapped. On confirm it checks that an account and an amount were given before sending them.
 * kind() supplies the word used in prompts and submit() sends the request; both are protected, so
 * a subclass can reuse the flow for another kind of request. Each request is bound to the
 * activity's destroy event and handled on the main thread.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.BorrowAdapter;
import com.ralvefen.newcamp.model.MaterialSet;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 我的借款 (pick one of the member's accounts, an amount, loan_add)
 */
public class BorrowActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    BorrowAdapter adapter;
    /**
     * Index of the tapped account row; -1 means none has been chosen yet.
     */
    int checked = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_borrow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new BorrowAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // A tap only records the index and tells the adapter to highlight it; nothing is sent
        // until confirm.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                checked = i;
                adapter.setChecked(i);
            }
        });
        btn_confirm.setOnClickListener(this);
        // Accounts are loaded once, when the screen is built.
        getCashList();
    }

    void getCashList() {
        // The member's id, sign and timestamp go with each request. Only one request is made, with
        // the fixed arguments "1" and "20", and no later page is requested.
        request.getCashList(member.data.id, member.sign, member.timestamp, "1", "20")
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
                            // The account list sits inside the data object, unlike AboutActivity,
                            // where the whole response is parsed.
                            MaterialSet set = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), MaterialSet.class);
                            adapter.setNewData(set.list);
                        } else {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        String money = et_money.getText().toString().trim();
        // The account is checked before the amount, so with neither given only the account prompt
        // shows; e.g. kind() "借款" gives "请选择借款账户".
        if (checked == -1) {
            showNoticeToast("请选择" + kind() + "账户");
        } else if (TextUtils.isEmpty(money)) {
            showNoticeToast("请输入" + kind() + "金额");
        } else {
            // checked is an index into the adapter's current data, and the chosen row's id is sent
            // as bankid.
            submit(adapter.getItem(checked).id, money);
        }
    }

    /** What the amount is for: a loan here, a cash-out in CashOutActivity. */
    protected String kind() {
        return "借款";
    }

    protected void submit(String bankid, String money) {
        // The progress HUD is dismissed in both onNext and onError, so it closes whether the
        // request succeeds or fails.
        hud.setLabel("正在提交").show();
        request.borrowMoney(member.data.id, member.sign, member.timestamp, bankid, money)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissHud();
                        showNoticeToast("无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        dismissHud();
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            ToastView.showVerticalToast(BorrowActivity.this, jsonObject.get("tip").getAsString(), R.drawable.ic_success);
                            // On success the server's tip is shown as a toast and the screen
                            // closes; on failure the screen stays open and the tip is shown.
                            finish();
                        } else {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }
}
