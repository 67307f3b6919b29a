/*
 * Shows the member's withdrawable balance and submits withdrawal requests, building on the
 * inherited BorrowActivity members for the account list, selection and progress HUD. The balance
 * is fetched once in initView and again after each successful submission. Returning from
 * AdditionActivity with RESULT_OK resets the selection and calls the inherited getCashList. Every
 * request is bound to the activity lifecycle, so its callbacks stop at DESTROY, and it is observed
 * on the main thread so the views can be touched directly.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 我的提现 (balance, accounts, add account, cash_add)
 */
public class CashOutActivity extends BorrowActivity {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_add)
    TextView tv_add;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The activity handles clicks on tv_add itself; onClick passes every other id to the
        // superclass.
        tv_add.setOnClickListener(this);
        getCashMoney();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code that onClick passes to startActivityForResult, so the reset runs
        // only when AdditionActivity returns a confirmed result.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The field and the adapter are both set to -1 so that the stored index and the
            // adapter agree before the list is fetched again.
            checked = -1;
            adapter.setChecked(-1);
            getCashList();
        }
    }

    private void getCashMoney() {
        // Sends the member id, sign and timestamp, so member must be non-null when this runs.
        request.getCashMoney(member.data.id, member.sign, member.timestamp)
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
                        // A "success" msg carries data.money, which is shown after a fixed label;
                        // any other msg shows the server's tip instead.
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            tv_money.setText("可提现金额：" + jsonObject.get("data").getAsJsonObject().get("money").getAsString());
                        } else {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add) {
            startActivityForResult(new Intent(this, AdditionActivity.class), 100);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Overrides the superclass hook with this screen's operation label.
     */
    @Override
    protected String kind() {
        return "提现";
    }

    @Override
    protected void submit(String bankid, String money) {
        // The HUD stays visible until the response arrives; both onNext and onError call
        // dismissHud before showing a toast.
        hud.setLabel("正在提交").show();
        request.getAddCash(member.data.id, member.sign, member.timestamp, money, bankid)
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
                            ToastView.showVerticalToast(CashOutActivity.this, jsonObject.get("tip").getAsString(), R.drawable.ic_success);
                            // After a successful withdrawal the balance is fetched again, so the
                            // label shows the server's new amount; the account list is left as it
                            // is.
                            getCashMoney();
                        } else {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }
}
