/*
 * Drives the "me" page, which shows the signed-in user's name, phone and avatar, or logged-out
 * placeholders when the inherited member is null. Taps on the rows open activities, and most rows
 * first send a logged-out user to LoginRegisterActivity. The display is redrawn from
 * AppConfig.getMember() in two ways: on a bus event with sign 1, and when UserInfoActivity,
 * started with request code 1000, returns RESULT_OK. Logging out clears the stored "member"
 * preference, the AppConfig member and the local field. Two helpers blur a bitmap off the main
 * thread and set the result as the header background.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.model.BusEvent;
import com.ralvefen.newcamp.ui.activity.AboutActivity;
import com.ralvefen.newcamp.ui.activity.BorrowActivity;
import com.ralvefen.newcamp.ui.activity.CashOutActivity;
import com.ralvefen.newcamp.ui.activity.EnrollActivity;
import com.ralvefen.newcamp.ui.activity.FollowActivity;
import com.ralvefen.newcamp.ui.activity.LoginRegisterActivity;
import com.ralvefen.newcamp.ui.activity.MaterialActivity;
import com.ralvefen.newcamp.ui.activity.TeammateActivity;
import com.ralvefen.newcamp.ui.activity.UserInfoActivity;
import com.ralvefen.newcamp.ui.activity.VersionActivity;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.view.SimpleShowView;
import com.squareup.otto.Subscribe;
import com.winds.libsly.utils.FastBlurUtil;
import com.winds.libsly.view.BlurImage;
import com.winds.libsly.view.ToastView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的信息页面(我的模块)
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header container whose background the blur helpers replace.
     */
    @BindView(R.id.layout_header)
    RelativeLayout layout_header;

    @BindView(R.id.civ_header)
    ImageView civ_header;

    @BindView(R.id.ssv_follow)
    SimpleShowView ssv_follow;

    @BindView(R.id.ssv_info)
    SimpleShowView ssv_info;

    @BindView(R.id.ssv_borrow)
    SimpleShowView ssv_borrow;

    @BindView(R.id.ssv_about)
    SimpleShowView ssv_about;

    @BindView(R.id.ssv_version)
    SimpleShowView ssv_version;

    @BindView(R.id.ssv_enroll)
    SimpleShowView ssv_enroll;

    @BindView(R.id.ssv_cash_out)
    SimpleShowView ssv_cash_out;

    @BindView(R.id.ssv_member)
    SimpleShowView ssv_member;

    /**
     * Declared as a plain TextView, unlike the other rows, so it takes no setFlag.
     */
    @BindView(R.id.ssv_quit)
    TextView ssv_quit;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    public int getViewResourceId() {
        // The layout must contain every id bound below, or binding fails.
        return R.layout.fragment_me_1;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //添加事件
        initEvent();
    }

    private void initEvent() {
        ssv_follow.setOnClickListener(this);
        ssv_enroll.setOnClickListener(this);
        ssv_member.setOnClickListener(this);
        ssv_info.setOnClickListener(this);
        ssv_borrow.setOnClickListener(this);
        ssv_about.setOnClickListener(this);
        ssv_version.setOnClickListener(this);
        ssv_cash_out.setOnClickListener(this);
        ssv_quit.setOnClickListener(this);

        tv_name.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        civ_header.setOnClickListener(this);

        // Formats the version name after "Ver", so "1.2" gives "Ver1.2"; when getVersion returns
        // null, String.format prints "Vernull".
        ssv_version.setFlag(String.format("Ver%1$s", getVersion()));

        // The member field decides the first render: account details and avatar, or logged-out
        // text and the unlogged icon.
        if (member != null) {
            tv_name.setText(member.data.name);
            tv_phone.setText("电话号码:" + member.data.account);
            setHeaderImage();
        } else {
            tv_name.setText("未登录");
            tv_phone.setText("注册,享受更多服务");
            civ_header.setImageResource(R.drawable.ic_unlogin);
        }
    }

    private void setHeaderImage() {
        // TextUtils.isEmpty is true for both null and "", so an account without an avatar shows
        // the default image.
        if (TextUtils.isEmpty(member.data.avatar)) {
            civ_header.setImageResource(R.drawable.ic_unset_header);
        } else {
            // Loads the avatar path appended to a fixed base address as a bitmap, center-cropped
            // and sized to 120 by 120, with the default image until it arrives. Glide.with(this)
            // ties the request to this fragment's lifecycle, and the SimpleTarget sets the bitmap
            // itself instead of loading into the view.
            Glide.with(this)
                    .load("http://campimages.example/" + member.data.avatar)
                    .asBitmap()
                    .placeholder(R.drawable.ic_unset_header)
                    .centerCrop()
                    .override(120, 120)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            civ_header.setImageBitmap(resource);
                        }
                    });
        }
    }

    //事件监听
    @Override
    @Subscribe()
    public void subscribeEvent(BusEvent event) {
        // Only sign 1 is handled: the member is reloaded from AppConfig and the name, phone and
        // avatar are redrawn. Any other sign is ignored.
        if (event.sign == 1) {
            member = AppConfig.getMember();
            tv_name.setText(member.data.name);
            tv_phone.setText("电话号码:" + member.data.account);
            setHeaderImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 matches the request code used when opening UserInfoActivity in onClick, so only a
        // successful return from there refreshes the header.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            member = AppConfig.getMember();
            tv_name.setText(member.data.name);
            tv_phone.setText("电话号码:" + member.data.account);
            setHeaderImage();
        }
    }

    //对bitmap进行图片渲染
    private void blur(Bitmap bitmap) {
        // BlurImage runs on an io thread and the Drawable is delivered on the main thread, because
        // views may only be touched there. onError is empty, so a failed blur leaves the
        // background unchanged.
        Observable
                .just(bitmap)
                .map(new Func1<Bitmap, Drawable>() {
                    @Override
                    public Drawable call(Bitmap bitmap) {
                        return BlurImage.BlurImages(bitmap, mActivity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Drawable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        layout_header.setBackgroundDrawable(drawable);
                    }
                });
    }

    private void blurImage(Bitmap bitmap) {
        Observable
                .just(bitmap)
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        // Blurs on an io thread by passing 10 to FastBlurUtil.toBlur; the result
                        // reaches the subscriber on the main thread.
                        return FastBlurUtil.toBlur(bitmap, 10);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void call(Bitmap bitmap) {
                        // View.setBackground exists only from API 16 (JELLY_BEAN), so older
                        // devices keep their current header background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layout_header.setBackground(new BitmapDrawable(bitmap));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The name, phone and avatar check the local member field, while the rows below ask
            // AppConfig.getMember(). The two sources must agree for these taps to route the same
            // way.
            case R.id.tv_phone:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    // Started for a result with code 1000 so that onActivityResult can redraw the
                    // header when the user returns with RESULT_OK.
                    startActivityForResult(new Intent(mActivity, UserInfoActivity.class), 1000);
                }
                break;

            case R.id.tv_name:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivityForResult(new Intent(mActivity, UserInfoActivity.class), 1000);
                }
                break;

            case R.id.civ_header:
                if (member == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivityForResult(new Intent(mActivity, UserInfoActivity.class), 1000);
                }
                break;

            case R.id.ssv_follow:
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, FollowActivity.class));
                }
                break;

            //我的报名
            case R.id.ssv_enroll:
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, EnrollActivity.class));
                }
                break;

            //我的成员
            case R.id.ssv_member:
                //判断用户是否登录
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    //判断用户是否队长
                    if (member.data.type.equals("1")) {
                        startActivity(new Intent(mActivity, TeammateActivity.class));
                    } else {
                        ToastView.showVerticalToastWithNoticeImage(mActivity, "当前页面只允许队长进入");
                    }
                }
                break;

            //个人资料
            case R.id.ssv_info:
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, MaterialActivity.class));
                }
                break;

            //我的借款
            case R.id.ssv_borrow:
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, BorrowActivity.class));
                }
                break;

            //我的提现
            case R.id.ssv_cash_out:
                if (AppConfig.getMember() == null) {
                    startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(mActivity, CashOutActivity.class));
                }
                break;

            //当前版本
            case R.id.ssv_version:
                // The version and about pages open whether or not anyone is logged in.
                startActivity(new Intent(mActivity, VersionActivity.class));
                break;

            //关于新营
            case R.id.ssv_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;

            //退出登陆
            case R.id.ssv_quit:
                // Logging out is offered only while the member field is set; otherwise a toast
                // says no one is logged in.
                if (member != null) {
                    showQuitTips();
                } else {
                    ToastView.showVerticalToastWithNoticeImage(mActivity, "您当前尚未登录");
                }
                break;
        }
    }

    //展示退出登陆
    private void showQuitTips() {
        // Cancel does nothing beyond closing the dialog. Confirm clears the login in three places:
        // the saved "member" preference, AppConfig and the local field. It then resets the name,
        // phone and avatar to the logged-out state, so later taps route to LoginRegisterActivity.
        new AlertDialog.Builder(mActivity)
                .setMessage("确定退出当前帐号?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastView.showVerticalToast(mActivity, "退出登录成功", R.drawable.ic_success);
                        CommonTools.savePreference(mActivity, "member", "");
                        AppConfig.setMember(null);
                        member = null;
                        tv_name.setText("未登录");
                        tv_phone.setText("请注册,享受更多服务");
                        civ_header.setImageResource(R.drawable.ic_unlogin);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    //获取当前版本号
    public String getVersion() {
        // Any failure, such as the package not being found, is caught and printed, and the method
        // returns null; initEvent then shows "Vernull".
        try {
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
