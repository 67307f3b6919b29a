/*
 * Shows one post and its replies for the typeid passed by intent, then asks the server to delete
 * the notice with the passed id. getTipsBBS loads the post with the member's id, sign and
 * timestamp; on success, showPost fills the views and deleteNotice runs. RESULT_OK with the
 * caller's position is set only when the deletion succeeds, so the caller gets the position back
 * only for a deleted notice.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.Article;
import com.ralvefen.newcamp.model.ReplyCont;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 问题提醒 (the post a reply tip points at, with its replies; the tip is then deleted)
 */
public class QuizTipsActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.layout_replies)
    LinearLayout layoutReplies;

    /**
     * position is only echoed back in the result; id names the notice to delete, and typeid the
     * post to load.
     */
    public static Intent getIntent(Context context, String typeid, String id, int position) {
        Intent intent = new Intent(context, QuizTipsActivity.class);
        intent.putExtra("typeid", typeid);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_tips;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getTipsBBS(getIntent().getStringExtra("typeid"));
    }

    private void getTipsBBS(String typeid) {
        // Needs a logged-in member, since member.data.id is read directly.
        request.getTipsBBS(typeid, member.data.id, member.sign, member.timestamp)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(QuizTipsActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            showPost(GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), Article.class));
                            // Deletion starts only after a successful load, so a failed load keeps
                            // the notice.
                            deleteNotice();
                        } else if (jsonObject != null) {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    /**
     * Name and text fill fixed views, and each reply becomes a new TextView appended to
     * layoutReplies in list order. A null replies list shows the post alone.
     */
    private void showPost(Article post) {
        tvName.setText(post.name);
        tvText.setText(post.text);
        if (post.replies == null) {
            return;
        }
        // pad / 2 uses integer division, so an odd pixel value such as 25 gives 12 for top and
        // bottom.
        int pad = CommonTools.dip2px(this, 12);
        for (ReplyCont reply : post.replies) {
            TextView tv = new TextView(this);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            // Each row reads the reply's name, a full-width colon, then its text.
            tv.setText(reply.name + "：" + reply.text);
            layoutReplies.addView(tv);
        }
    }

    /**
     * Deletes the notice named by the id extra. Errors are only logged, so the activity stays open
     * without a result.
     */
    private void deleteNotice() {
        request.deleteNotice(getIntent().getStringExtra("id"), member.data.id, member.sign, member.timestamp)
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            // The default -1 is returned when no position extra was passed.
                            // setResult only records the result, and the caller receives it when
                            // this activity finishes.
                            setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
                        }
                    }
                });
    }
}
