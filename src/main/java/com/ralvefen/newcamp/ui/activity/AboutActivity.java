/*
 * Screen that asks the server for the about text and shows it as HTML in a WebView; the back
 * button in the title bar calls onBackPressed. A failed request or a non-success answer shows a
 * toast instead.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.ProtocolBean;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 关于新营 (setting/about HTML in a WebView)
 */
public class AboutActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The subscription is dropped when the activity is destroyed, and results arrive on the
        // main thread, as WebView calls require.
        request.getAbout()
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
                        // Any msg other than "success" is treated as a failure, and its tip is
                        // shown.
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            // The whole response is parsed, so ProtocolBean picks up both msg and
                            // the HTML in data.
                            ProtocolBean bean = GsonUtils.parseGson(jsonObject, ProtocolBean.class);
                            // With a null base URL, relative links in the HTML do not resolve
                            // against any site.
                            webview.loadDataWithBaseURL(null, bean.data, "text/html", "utf-8", null);
                        } else {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }
}
