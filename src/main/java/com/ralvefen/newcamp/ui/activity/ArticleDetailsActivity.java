/*
 * Shows one article fetched by id and lets the reader like it. initView reads the id from the
 * intent, and loadArticle asks the server for the details, passing the member's credentials when
 * logged in and empty strings otherwise. A success reply is mapped to an ArticleSet; the first
 * article fills the title, time, view count, like count and an HTML body in a WebView, and is kept
 * in article. A like click works only once article is loaded: it shows the count plus one and
 * sends setDing, and a failed request puts the old count back. The scroll listener only logs state
 * changes.
 */
package com.ralvefen.newcamp.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Article;
import com.ralvefen.newcamp.model.ArticleSet;
import com.ralvefen.newcamp.ui.activity.base.BaseClueActivity;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.utils.LogPlus;
import com.ralvefen.newcamp.view.SimpleImgView;
import com.ralvefen.newcamp.view.TitleView;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.utils.StringUtils;
import com.winds.libsly.view.ListenedScrollView;
import com.winds.libsly.view.SpinView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ArticleDetailsActivity extends BaseClueActivity implements View.OnClickListener {


    @BindView(R.id.mSpinView)
    SpinView mSpinView;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    WebView tv_content;
    @BindView(R.id.siv_view)
    SimpleImgView siv_view;
    @BindView(R.id.siv_zan)
    SimpleImgView siv_zan;
    @BindView(R.id.mScrollView)
    ListenedScrollView mScrollView;
    /**
     * Null until the first load succeeds; the like click reads ding from it.
     */
    Article article;
    String id;
    @BindView(R.id.layout_fun)
    View layout_fun;
    /**
     * Height of layout_fun, read when the article arrives; only the scroll logging uses it.
     */
    private int height;
    /**
     * Carries the whole article as well, but initView reads only the id extra, so the screen loads
     * the article from the server either way.
     */
    public static Intent getIntent(Context context, Article article) {
        Intent it = new Intent(context, ArticleDetailsActivity.class);
        it.putExtra("article", article);
        it.putExtra("id", article.id);
        return it;
    }

    public static Intent getIntent(Context context, String id) {
        Intent it = new Intent(context, ArticleDetailsActivity.class);
        it.putExtra("id", id);
        return it;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle();
        // The id has to be read before loadArticle and before any like click, since both send it.
        id = getIntent().getStringExtra("id");
        initScroll();
        LogPlus.e("id--是" + id);
        loadArticle(id);
        siv_zan.setOnClickListener(this);
    }

    /** 初始化标题 */
    private void initTitle() {
        title.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goOut();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_zan:
                // A like needs a loaded article with a non-empty ding count.
                if (article != null && !TextUtils.isEmpty(article.ding)) {
                    // Passes the count plus one, so ding "5" gives "6"; the like is sent to the
                    // server only when setStatus returns true.
                    if (siv_zan.setStatus(String.valueOf(Integer.parseInt(article.ding) + 1)))
                        setDing(id);
                }
                break;
        }
    }

    private void initScroll() {
        // Each callback here only logs or does nothing, so scrolling changes nothing on screen.
        mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ListenedScrollView view, int scrollState) {
                switch (scrollState) {
                    case 0: // 停止
                        LogUtils.info("onScrollStateChanged  -> stop");
                        break;
                    case 1: // 触摸滚动
                        LogUtils.info("onScrollStateChanged  -> scroll");
                        LogUtils.info(height + " ");
                        break;
                    case 2: // 惯性滑动
                        break;
                    default:
                        LogUtils.info("onScrollStateChanged  -> default");
                        break;
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onBottomArrived() {
            }
        });
    }

    AnimatorSet animSet;

    boolean translated = false;

    /**
     * 使用动画
     *
     * @param from 起始位置
     * @param to   Y轴 到哪里去
     */
    private void startTranslationAnimator(View view, float from, float to) {
        // Once translated is set, any call moving from a larger to a smaller value returns without
        // animating, while a call whose from is not greater than to always runs; each run animates
        // translationY over 500 ms.
        if (from > to && translated) {
            return;
        }
        translated = true;
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);

        // A new set is built on each call, so animSet refers only to the latest one.
        animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.play(translationAnimator);
        animSet.start();
    }

    private void setDing(String id) {
        // The response body is ignored on success; only a failure changes the screen.
        request.setDingNews(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The like was not recorded: show the count from before it again.
                        siv_zan.setText(article.ding);
                        showNoticeToast("点赞失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
    }

    private void loadArticle(String id) {
        // With no member, the details request is still sent, using an empty user id, sign and
        // timestamp.
        String userid = "", sign = "", timestamp = "";

        // The member is read again from AppConfig, so the request uses the current login state.
        member = AppConfig.getMember();
        if (member != null){
            userid = member.data.id;
            sign = member.sign;
            timestamp = member.timestamp;
        }

        request.getNewsDetails(id, userid, sign, timestamp)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<JsonObject, ArticleSet>() {
                    @Override
                    public ArticleSet call(JsonObject jsonObject) {
                        LogPlus.e(jsonObject.get("data") + "");
                        // Any reply whose msg is not "success" becomes null, which onNext treats
                        // as nothing to show.
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            return GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), ArticleSet.class);
                        }
                        return null;
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleSet>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is hidden on both paths before anything else.
                        dismissSpin();
                        showNoticeToast("加载失败");
                    }

                    @Override
                    public void onNext(ArticleSet articleSet) {
                        dismissSpin();
                        // Only the first article of a non-empty list is shown; a null or empty set
                        // just hides the spinner.
                        if (articleSet != null && articleSet.list != null && !articleSet.list.isEmpty()) {
                            layout_fun.setVisibility(View.VISIBLE);
                            height = layout_fun.getHeight();
                            article = articleSet.list.get(0);
                            System.out.println("article--article" + article);
                            tv_title.setText(article.title);
                            LogPlus.e("datas", article.createtime);
                            // Appends "000" to createtime, turning seconds such as 1500000000 into
                            // milliseconds 1500000000000, then formats the result as yyyy-MM-dd
                            // HH:mm.
                            tv_time.setText(CommonTools.getConvertTime("yyyy-MM-dd HH:mm", Long.valueOf(StringUtils.join(article.createtime, "000"))));
                            siv_view.setText(article.view);
                            siv_zan.setText(article.ding);
                            // The body is HTML text, loaded as UTF-8 with no base URL.
                            tv_content.loadDataWithBaseURL(null, article.text, "text/html", "utf-8", null);

                        }
                    }
                });

    }

}
