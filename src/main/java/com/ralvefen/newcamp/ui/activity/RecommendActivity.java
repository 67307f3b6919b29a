/*
 * Sends a friend's name and mobile number to the server as a recommendation from the logged-in
 * member. onCommit checks both inputs and sends a visitor with no member to login instead. On a
 * success reply it calls goOut, and every reply's tip is shown as a toast.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 邀请好友 (a friend's name and mobile sent through sms/tuijian)
 */
public class RecommendActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Checks run in order: empty name, empty mobile, then no member, and each stops at its own
     * toast or screen. Input is trimmed first, so whitespace alone counts as empty and no request
     * goes out with blank input.
     */
    @OnClick(R.id.tv_commit)
    public void onCommit() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastView.showVerticalToastWithNoticeImage(this, "请输入好友姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastView.showVerticalToastWithNoticeImage(this, "请输入好友手机号");
            return;
        }
        // This activity is not finished, so the entered text is still there when the user comes
        // back from login.
        if (member == null) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            return;
        }
        // The request ends when the activity is destroyed, and results come back on the main
        // thread.
        request.recommendFriend(member.data.id, member.sign, member.timestamp, mobile, name)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(RecommendActivity.this, "无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The tip is shown whatever msg says, and only a success reply then leaves
                        // the screen.
                        showNoticeToast(jsonObject.get("tip").getAsString());
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            goOut();
                        }
                    }
                });
    }
}
