/*
 * Fetches an HTML document from the server and shows it in a WebView. initView builds a chain that
 * maps the JSON response to a ProtocolBean and shows a toast when there is no response or msg is
 * not "success"; in either case it passes null on. onNext then skips a null bean and otherwise
 * loads the bean's data string as HTML. Network errors only print the stack trace and show a
 * toast.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.lib.CampFactory;
import com.ralvefen.newcamp.model.ProtocolBean;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class HyperLinkActivity extends BaseSwipeActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hyperlink;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replaces the request object with the shared instance from CampFactory before any call is
        // made.
        request = CampFactory.getRequestSingleton();

        request.getProtocol()
                .map(new Func1<JsonObject, ProtocolBean>() {
                    @Override
                    public ProtocolBean call(JsonObject jsonObject) {
                        ProtocolBean protocolBean = null;
                        // map comes before observeOn, so these toasts run on whatever thread the
                        // request emits on, not necessarily the main thread.
                        if (jsonObject != null) {
                            Log.e("Log", jsonObject.toString());
                            if (jsonObject.get("msg").getAsString().equals("success")) {
                                protocolBean = GsonUtils.parseGson(jsonObject, ProtocolBean.class);
                            } else {
                                showNoticeToast("暂无经纪人");
                            }
                        } else {
                            showNoticeToast("没有数据");
                        }
                        return protocolBean;
                    }
                })
                .compose(this.<ProtocolBean>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProtocolBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(HyperLinkActivity.this, "无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(ProtocolBean protocolBean) {
                        // A failed response has already been reported in map()
                        if (protocolBean == null) {
                            return;
                        }
                        Log.e("Log", " protocolBean = " + protocolBean.toString());
                        setWebView(protocolBean.data);
                    }
                });

    }

    private void setWebView(String str) {
        // With a null base URL, relative links in the HTML resolve against about:blank; the string
        // is treated as UTF-8 text/html.
        webview.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so webview is set only from that point onward.
        ButterKnife.bind(this);
    }

}
