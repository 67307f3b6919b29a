/*
 * Signs a member in with a phone number and an SMS code. One click handler serves both buttons. It
 * requires a non-empty account, then either asks for a code through getSms or builds the sign-in
 * call with submit and passes it to signIn. On success signIn stores the reply, posts BusEvent(1)
 * so each registered BaseFragment reloads member, and finishes the host activity. A subclass that
 * overrides submit sends a different request along the same path.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.lib.BusFactory;
import com.ralvefen.newcamp.model.BusEvent;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.winds.libsly.view.ToastView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Login with the account and the SMS code sent to it.
 */
public class LoginFragment extends BaseFragment {

    /**
     * Both fields are bound by the view binding before initView runs.
     */
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_code)
    EditText et_code;

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_send, R.id.btn_submit})
    public void onClick(View v) {
        // Only the account is checked here. The code field is read in submit without a check.
        String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastView.showVerticalToastWithNoticeImage(mActivity, "请输入手机号");
            return;
        }
        // The switch covers exactly the two ids listed in @OnClick.
        switch (v.getId()) {
            case R.id.btn_send:
                getSms(account);
                break;
            case R.id.btn_submit:
                // submit builds the call first, so an overriding subclass chooses the request, and
                // signIn then subscribes to it.
                signIn(submit(account));
                break;
        }
    }

    private void getSms(String account) {
        // Bound to DESTROY_VIEW so the toasts stop once the fragment's view is gone.
        request.getSms(account).compose(this.<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(mActivity, "无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // msg chooses the toast style. Success shows the server's tip with the
                        // success icon; anything else shows the tip with the notice image.
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            ToastView.showVerticalToast(mActivity, jsonObject.get("tip").getAsString(), R.drawable.ic_success);
                        } else {
                            ToastView.showVerticalToastWithNoticeImage(mActivity, jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    /** The sign-in call this page makes; RegisterFragment registers instead. */
    protected Observable<JsonObject> submit(String account) {
        // The code is trimmed, like the account.
        return request.login(account, et_code.getText().toString().trim());
    }

    /** A member answered by the server is kept, announced on the bus, and the window closes. */
    private void signIn(Observable<JsonObject> call) {
        call.compose(this.<JsonObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(mActivity, "无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            // The raw reply is saved under "member" as a string, and its parsed
                            // form goes to AppConfig. setMember has to come before the post,
                            // because listeners read AppConfig.getMember when the event arrives.
                            CommonTools.savePreference(mActivity, "member", jsonObject.toString());
                            AppConfig.setMember(GsonUtils.parseGson(jsonObject, Member.class));
                            BusFactory.getInstance().post(new BusEvent(1));
                            // This closes the whole host activity, not only the fragment.
                            mActivity.finish();
                        } else {
                            // A rejected sign-in shows the server's tip and keeps the screen open
                            // for another attempt.
                            ToastView.showVerticalToastWithNoticeImage(mActivity, jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }
}
