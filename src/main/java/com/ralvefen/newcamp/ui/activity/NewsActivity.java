/*
 * Asks for the first page of the member's company list when the screen opens and turns a success
 * reply into a CompanySet. A failed request prints its stack trace and shows a notice toast.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;

import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.CompanySet;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.utils.LogUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Description: 新闻动态
 *
 */
public class NewsActivity extends BaseSwipeActivity {

    /**
     * Fixed first page and page size. Nothing here changes them, so only page 1 with 20 entries is
     * requested.
     */
    private int page=1;
    private int pageSize=20;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getNewsList(String.valueOf(page),String.valueOf(pageSize));
    }



    private void getNewsList(String page, String pagesize) {
        // The member is read again from AppConfig on each call. When no member is stored, no
        // request is sent and the screen stays as laid out.
        member= AppConfig.getMember();
        if (member!=null){
            LogUtils.e("zl"," member.data.id = "+member.data.id +"  member.timestamp = "+member.timestamp);
            // The third argument is the constant "1". map comes before observeOn, so parsing runs
            // on the thread the request emits on, not on the main thread.
            request.getMemberCompanyList(page, pagesize,"1",member.data.id,member.sign,member.timestamp).map(new Func1<JsonObject, CompanySet>() {
                @Override
                public CompanySet call(JsonObject jsonObject) {
                    // A null reply, or one whose msg is not "success", maps to null instead of
                    // throwing. A reply lacking msg or data throws inside this call, and map
                    // passes that to onError.
                    if (jsonObject != null) {
                        LogUtils.info(jsonObject.toString());
                        if (jsonObject.get("msg").getAsString().equals("success")) {
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            return GsonUtils.parseGson(data, CompanySet.class);
                        }
                    }
                    return null;
                }
            }).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showNoticeToast("加载失败");
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }

    }
}
