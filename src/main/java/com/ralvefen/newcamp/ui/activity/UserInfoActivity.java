/*
 * Profile screen for the logged-in member, whose cached Member comes from AppConfig. It shows the
 * name and account and loads the avatar from the server. Tapping the header opens the TakePhoto
 * picker for one square, cropped, compressed image. takeSuccess previews the image and, when
 * online, uploads it as base64 through CampService. A reply with msg "success" replaces the cached
 * member in AppConfig and sets RESULT_OK. The subscription field holds the latest request so
 * onDestroy can cancel it. SwipeBackHelper is called in onCreate, onPostCreate and onDestroy.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.lib.CampFactory;
import com.ralvefen.newcamp.lib.CampService;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.utils.BitmapUtils;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.SimpleEditView;
import com.ralvefen.newcamp.view.SimpleShowView;
import com.ralvefen.newcamp.view.TitleView;
import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.ToastView;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UserInfoActivity extends TakePhotoActivity implements View.OnClickListener {
    /**
     * The member's data.id, sign and timestamp go into every edit request. It is replaced by the
     * server's Member after a successful edit.
     */
    private Member member;

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.layout_header)
    View layout_header;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.ssv_name)
    SimpleEditView ssv_name;
    @BindView(R.id.ssv_phone)
    SimpleShowView ssv_phone;

    private CampService request;
    private KProgressHUD hud;

    /**
     * Compressed file path of the last picked image. It is set in takeSuccess and read again in
     * upload's onNext to reload the view.
     */
    private String path;
    /**
     * Each upload overwrites this, so onDestroy cancels only the most recent request.
     */
    private Subscription subscription;

    /**
     * Builds a launch intent carrying the member as an extra. onCreate in this class reads the
     * member from AppConfig, not from this extra.
     */
    public static Intent getIntent(Context context, Member member) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("member", member);
        return intent;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SwipeBackHelper needs this call in onCreate, plus matching calls in onPostCreate and
        // onDestroy.
        SwipeBackHelper.onCreate(this);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // member.data is read just below, so AppConfig must already hold a logged-in member when
        // this screen opens.
        member = AppConfig.getMember();
        request = CampFactory.getRequestSingleton();
        hud = KProgressHUD.create(this);
        initTitle();
        ssv_phone.setOnClickListener(this);
        ssv_name.setOnClickListener(this);
        // The name row is display-only here: only the avatar can be changed from this screen.
        ssv_name.setEnable(false);
        layout_header.setOnClickListener(this);
        ssv_name.setFlag(member.data.name);
        ssv_phone.setFlag(member.data.account);
        // The avatar path is joined to the server base address. The placeholder shows until Glide
        // has loaded the image.
        Glide.with(this).load("http://app.host.example/" + member.data.avatar).placeholder(R.drawable.ic_unset_header).centerCrop().crossFade().into(iv_photo);
    }

    private void initTitle() {
        title.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending request stops its callbacks from touching the HUD and views after
        // the activity is gone. The HUD is dismissed before super.onDestroy runs.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        hud.dismiss();
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    protected void goOut() {
        finish();
        // The transition is overridden right after finish so the exit slides out to the right.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The picker was limited to one image in onClick, so getImage returns that single result.
        TImage image = result.getImage();
        // The compressed path is used because compression is enabled before every pick.
        path = image.getCompressPath();
        // The picked image is shown at once, before any upload. It stays visible even when there
        // is no network and nothing is uploaded.
        Glide.with(this).load(new File(path)).into(iv_photo);
        if (CommonTools.isNetConnected(this)) {
            upload(image.getCompressPath());
        } else {
            ToastView.showVerticalToastWithNoticeImage(this, "当前无网络，请稍后重试");
        }

    }

    private void upload(String path) {
        // The HUD shown here is dismissed only in onError or onNext.
        hud.setLabel("正在上传...").show();
        // The whole compressed file is base64-encoded and sent as one request parameter.
        String base64 = BitmapUtils.bitmap2Base64(path);
        LogUtils.info("--> " + base64);
        subscription = request
                .editUserInfo(member.data.id, member.sign, member.timestamp, base64)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks check the HUD before dismissing it, so a HUD that is
                        // already closed is left alone.
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        ToastView.showVerticalToastWithNoticeImage(UserInfoActivity.this, "修改失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        // Only a "success" reply replaces the cached member, is saved to AppConfig
                        // and is reported as RESULT_OK.
                        Member result = GsonUtils.parseGson(jsonObject, Member.class);
                        if (result != null && result.msg.equals("success")){
                            member = result;
                            AppConfig.setMember(member);
                            Glide.with(UserInfoActivity.this).load(new File(path)).into(iv_photo);
                            ToastView.showVerticalToast(UserInfoActivity.this, "修改成功", R.drawable.ic_success);
                            setResult(RESULT_OK);
                        }else {
                            ToastView.showVerticalToastWithNoticeImage(UserInfoActivity.this, "修改失败");
                        }
                    }
                });
    }

    /**
     * Picks the endpoint from path. When path is null or empty, only the name is sent through
     * editUserName. Otherwise the image is encoded and sent with the name through editUserInfo.
     * For example, path null and name "Tom" calls editUserName. The reply is handled like the
     * single-argument upload, except the image view is not reloaded.
     */
    private void upload(String path, String name) {
        hud.setLabel("正在上传...").show();
        Observable<JsonObject> observable;
        if (TextUtils.isEmpty(path))
            observable = request.editUserName(member.data.id, member.sign, member.timestamp, name);
        else {
            String base64 = BitmapUtils.bitmap2Base64(path);
            observable = request.editUserInfo(member.data.id, member.sign, member.timestamp, name, base64);
        }
        subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        ToastView.showVerticalToastWithNoticeImage(UserInfoActivity.this, "修改失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        // Only a "success" reply replaces the cached member, updates AppConfig and
                        // sets RESULT_OK. Any other reply only shows a failure toast.
                        Member result = GsonUtils.parseGson(jsonObject, Member.class);
                        if (result != null && result.msg.equals("success")) {
                            member = result;
                            AppConfig.setMember(member);
                            ToastView.showVerticalToast(UserInfoActivity.this, "修改成功", R.drawable.ic_success);
                            setResult(RESULT_OK);
                        } else {
                            ToastView.showVerticalToastWithNoticeImage(UserInfoActivity.this, "修改失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the header row has an action here. Taps on the name and phone rows reach this
        // method but do nothing.
        switch (view.getId()) {
            case R.id.layout_header:
                getTakePhoto().onEnableCompress(getCompressConfig(), true);
                // A limit of 1 means takeSuccess receives a single image. Compression was switched
                // on by the line above, before the pick starts.
                getTakePhoto().onPickMultipleWithCrop(1, getCropOptions());
                break;
        }
    }

    public void showSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Aspect 300:300 gives a square 1:1 crop, and the output is 300×300 pixels.
        builder.setAspectX(300).setAspectY(300);
        builder.setOutputX(300).setOutputY(300);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    public CompressConfig getCompressConfig() {
        // The size limit is 100 × 1024 = 102400 bytes, and the longest side is capped at 600
        // pixels. enableReserveRaw keeps the original file next to the compressed copy.
        return new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(600)
                .enableReserveRaw(true)
                .create();
    }
}
