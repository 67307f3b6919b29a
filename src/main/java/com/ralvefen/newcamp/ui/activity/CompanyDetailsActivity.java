/*
 * Loads one company by the id passed in its intent and shows its name, salary, keywords, cover
 * image and detail rows. What the screen does depends on whether a member is signed in. Without a
 * member, the details request goes out with empty credentials, and tapping follow or enroll opens
 * the login screen instead. Follow, unfollow and enroll requests all go through send; only follow
 * changes reload the details, so the label matches the server's followid. onResume reloads the
 * details whenever the member object has changed while the screen was away.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.CompanyDetailsAdapter;
import com.ralvefen.newcamp.model.Company;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.utils.StringUtils;
import com.ralvefen.newcamp.view.TitleView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.view.ToastView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description: 公司详情 (the company, its detail rows, follow and enroll)
 */
public class CompanyDetailsActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * company stays null until the first successful load, and onClick ignores taps until then.
     */
    private CompanyDetailsAdapter adapter;
    private String id;
    private Company company;

    /**
     * Builds the intent that carries the company id, which initView reads back.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent getIntent(Context context, String id, int flag) {
        return getIntent(context, id).putExtra("flag", flag);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        id = getIntent().getStringExtra("id");
        adapter = new CompanyDetailsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        getCompanyDetails();
    }

    @Override
    protected void onResume() {
        // The member reference is captured before super.onResume, which may replace it; comparing
        // references then catches any change, including signing in from null.
        Member old = member;
        super.onResume();
        // Back from signing in (or another member): the follow state is that member's.
        if (member != old) {
            getCompanyDetails();
        }
    }

    private void getCompanyDetails() {
        // Without a member, the same request is sent with an empty id, sign and timestamp.
        Observable<JsonObject> observable = member != null
                ? request.getCompanyDetails(id, member.data.id, member.sign, member.timestamp)
                : request.getCompanyDetails(id, "", "", "");
        observable.compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(CompanyDetailsActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.get("msg").getAsString().equals("success")) {
                            // company is replaced as a whole on each successful load, so a reload
                            // after a follow change also updates followid.
                            company = GsonUtils.parseGson(jsonObject.get("data").getAsJsonObject(), Company.class);
                            showCompany();
                        } else if (jsonObject != null) {
                            showNoticeToast(jsonObject.get("tip").getAsString());
                        }
                    }
                });
    }

    private void showCompany() {
        tvName.setText(company.title);
        tvSalary.setText(company.zhgz);
        // The keywords are joined with a backspace character as the separator.
        tvExplain.setText(StringUtils.list2String(company.company_keywords, "\b"));
        // An empty or null followid means the member does not follow this company; after
        // following, the reload supplies the id that cancelFollow needs later.
        tvFollow.setText(TextUtils.isEmpty(company.followid) ? "关注" : "已关注");
        adapter.setNewData(company.details);
        // Glide shows the placeholder while the image loads and the error drawable if the
        // thumbnail fails to load.
        Glide.with(this).load(StringUtils.join("http://camp-app.example/" + company.company_thumb))
                .placeholder(R.drawable.ic_temp_square)
                .error(R.drawable.ic_error_square)
                .into(ivCover);
    }

    @OnClick({R.id.tv_follow, R.id.tv_enroll})
    public void onClick(View view) {
        // Taps made while signed out open the login screen; onResume reloads the details once the
        // member changes.
        if (member == null) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            return;
        }
        if (company == null) {
            return;
        }
        if (view.getId() == R.id.tv_enroll) {
            // Enrolling passes an empty last argument and reload false, because enrolling changes
            // nothing this screen shows.
            send(request.addEnrollRecord(member.data.id, member.sign, member.timestamp, company.id, ""), false);
        } else if (TextUtils.isEmpty(company.followid)) {
            send(request.addFollow(member.data.id, member.sign, member.timestamp, company.id), true);
        } else {
            // Unfollowing needs both the follow record id and the company id.
            send(request.cancelFollow(member.data.id, member.sign, member.timestamp, company.followid, company.id), true);
        }
    }

    private void send(Observable<JsonObject> observable, final boolean reload) {
        observable.compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastView.showVerticalToastWithNoticeImage(CompanyDetailsActivity.this, "无网络或者网络质量较差");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        showNoticeToast(jsonObject.get("tip").getAsString());
                        // Only follow changes pass reload true, so the label is refreshed from the
                        // server rather than toggled locally.
                        if (reload && jsonObject.get("msg").getAsString().equals("success")) {
                            getCompanyDetails();
                        }
                    }
                });
    }
}
