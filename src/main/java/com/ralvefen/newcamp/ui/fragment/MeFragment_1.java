/*
 * Runs a screen of tappable rows under a header layout, where each row opens another activity and
 * the quit row ends the app process. The view fields are assigned by MeFragment_1_ViewBinding, and
 * initView attaches this fragment as the click listener of all eight rows. onClick then routes
 * each tap by view id. blur is a separate helper that blurs a bitmap off the main thread and uses
 * the result as the header background.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.BorrowActivity;
import com.ralvefen.newcamp.ui.activity.CommunityActivity;
import com.ralvefen.newcamp.ui.activity.EnrollActivity;
import com.ralvefen.newcamp.ui.activity.FollowActivity;
import com.ralvefen.newcamp.ui.activity.StepActivity;
import com.ralvefen.newcamp.ui.activity.TeammateActivity;
import com.ralvefen.newcamp.view.SimpleShowView;
import com.winds.libsly.utils.FastBlurUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MeFragment_1 extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private rather than private, because MeFragment_1_ViewBinding writes these fields
     * directly. Each id must exist in fragment_me_1 with a compatible view type, or binding
     * throws.
     */
    @BindView(R.id.layout_header)
    RelativeLayout layout_header;
    @BindView(R.id.ssv_follow)
    SimpleShowView ssv_follow;
    @BindView(R.id.ssv_enroll)
    SimpleShowView ssv_enroll;
    @BindView(R.id.ssv_member)
    SimpleShowView ssv_member;
    @BindView(R.id.ssv_info)
    SimpleShowView ssv_info;
    @BindView(R.id.ssv_borrow)
    SimpleShowView ssv_borrow;
    @BindView(R.id.ssv_about)
    SimpleShowView ssv_about;
    @BindView(R.id.ssv_version)
    SimpleShowView ssv_version;
    @BindView(R.id.ssv_quit)
    SimpleShowView ssv_quit;

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_me_1;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initEvent();
    }

    /**
     * One shared listener serves every row, so what a tap does is decided only by the id switch in
     * onClick. A row whose id has no case there is registered but does nothing.
     */
    private void initEvent() {
        ssv_follow.setOnClickListener(this);
        ssv_enroll.setOnClickListener(this);
        ssv_member.setOnClickListener(this);
        ssv_info.setOnClickListener(this);
        ssv_borrow.setOnClickListener(this);
        ssv_about.setOnClickListener(this);
        ssv_version.setOnClickListener(this);
        ssv_quit.setOnClickListener(this);
    }

    /**
     * The blur runs on the io scheduler and the result is delivered on the main thread, because
     * the header view may only be changed from the UI thread. The caller's bitmap is passed to
     * FastBlurUtil and not otherwise used here.
     */
    private void blur(Bitmap bitmap) {
        Observable.just(bitmap)
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        return FastBlurUtil.toBlur(bitmap, 5);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // View.setBackground exists only from API 16 (JELLY_BEAN), so on older
                        // devices the blurred bitmap is dropped and the header keeps its current
                        // background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layout_header.setBackground(new BitmapDrawable(bitmap));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Ids with no matching case fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.ssv_follow:
                startActivity(new Intent(mActivity, FollowActivity.class));
                break;

            case R.id.ssv_enroll:
                startActivity(new Intent(mActivity, EnrollActivity.class));
                break;

            case R.id.ssv_member:
                startActivity(new Intent(mActivity, TeammateActivity.class));
                break;

            case R.id.ssv_borrow:
                startActivity(new Intent(mActivity, BorrowActivity.class));
                break;

            case R.id.ssv_version:
                startActivity(new Intent(mActivity, CommunityActivity.class));
                break;

            case R.id.ssv_about:
                startActivity(new Intent(mActivity, StepActivity.class));
                break;

            case R.id.ssv_quit:
                // finish only asks the activity to close, and killProcess then ends the whole app
                // process at once. Any other activities or services in that process stop with it.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }


    }
}
