/*
 * Editable profile screen for a member. The member is taken from the launch intent's "member"
 * extra when present, otherwise from AppConfig. Picking an image through TakePhoto only previews
 * it and stores its compressed path. Tapping the name row switches that row to edit mode and opens
 * the keyboard. Tapping the title's right text is the save step: it calls upload(path, name),
 * which sends only the name when no image was picked, or the name plus a base64 avatar. A
 * "success" reply replaces the member in AppConfig and sets RESULT_OK. SwipeBackHelper lifecycle
 * calls and request cancellation in onDestroy follow the same pattern as the non-editable screen.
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

public class UserInfoActivity_1 extends TakePhotoActivity implements View.OnClickListener {
    /**
     * Supplies the id, sign and timestamp for every edit request. After a successful save it is
     * replaced by the server's reply.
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
     * Set by takeSuccess and never cleared, so every later save sends this same image again along
     * with the name.
     */
    private String path;
    /**
     * Holds only the latest request, which onDestroy cancels.
     */
    private Subscription subscription;

    public static Intent getIntent(Context context, Member member) {
        Intent intent = new Intent(context, UserInfoActivity_1.class);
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
        // The extra is cast to Member, so a caller must put a Serializable Member under "member".
        // Without the extra, AppConfig must already hold a member, because member.data is read
        // just below.
        member = getIntent().hasExtra("member") ? (Member) getIntent().getSerializableExtra("member") : AppConfig.getMember();
        request = CampFactory.getRequestSingleton();
        hud = KProgressHUD.create(this);
        initTitle();
        ssv_phone.setOnClickListener(this);
        ssv_name.setOnClickListener(this);
        layout_header.setOnClickListener(this);
        // The name row shows data.pen, and whatever text it holds is sent as the name on save.
        ssv_name.setFlag(member.data.pen);
        ssv_phone.setFlag(member.data.account);
        // Glide shows the placeholder until the avatar loaded from the server base address
        // arrives.
        Glide.with(this).load("http://app.host.example/" + member.data.avatar).placeholder(R.drawable.ic_unset_header).centerCrop().crossFade().into(iv_photo);
    }

    private void initTitle() {
        title.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The title's right text goes through onClick as well, where it triggers the save.
        title.title_right_txt.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        hud.dismiss();
        // The request is cancelled and the HUD dismissed before super.onDestroy, so no callback
        // runs on a destroyed screen.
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
        TImage image = result.getImage();
        path = image.getCompressPath();
        // Only a preview: nothing is sent until the save action passes this path to upload.
        Glide.with(this).load(new File(path)).into(iv_photo);
    }

    private void upload(String path) {
        hud.setLabel("正在上传...").show();
        String base64 = BitmapUtils.bitmap2Base64(path);
        LogUtils.info("--> " + base64);
        // Sends only the avatar, as base64 of the compressed file, with the member's credentials.
        subscription = request
                .editUserInfo(member.data.id, member.sign, member.timestamp, base64)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks dismiss the HUD only when it exists and is showing.
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        ToastView.showVerticalToastWithNoticeImage(UserInfoActivity_1.this, "修改失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        // Only a "success" reply replaces the cached member, is stored and sets
                        // RESULT_OK.
                        Member result = GsonUtils.parseGson(jsonObject, Member.class);
                        if (result != null && result.msg.equals("success")){
                            member = result;
                            AppConfig.setMember(member);
                            ToastView.showVerticalToast(UserInfoActivity_1.this, "修改成功", R.drawable.ic_success);
                            setResult(RESULT_OK);
                        }else {
                            ToastView.showVerticalToastWithNoticeImage(UserInfoActivity_1.this, "修改失败");
                        }
                    }
                });
    }

    private void upload(String path, String name) {
        hud.setLabel("正在上传...").show();
        Observable<JsonObject> observable;
        // TextUtils.isEmpty treats both null and "" as no image. For example, a save with no
        // picked image calls editUserName with just the name.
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
                        // On a network or parse error the HUD is closed and a failure toast is
                        // shown. member and the result code stay unchanged.
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        ToastView.showVerticalToastWithNoticeImage(UserInfoActivity_1.this, "修改失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        // Only a "success" reply replaces the cached member, updates AppConfig and
                        // returns RESULT_OK.
                        Member result = GsonUtils.parseGson(jsonObject, Member.class);
                        if (result != null && result.msg.equals("success")) {
                            member = result;
                            AppConfig.setMember(member);
                            ToastView.showVerticalToast(UserInfoActivity_1.this, "修改成功", R.drawable.ic_success);
                            setResult(RESULT_OK);
                        } else {
                            ToastView.showVerticalToastWithNoticeImage(UserInfoActivity_1.this, "修改失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_header:
                // Compression is switched on before the pick starts, so takeSuccess can read a
                // compressed path.
                getTakePhoto().onEnableCompress(getCompressConfig(), true);
                // A limit of 1 means result.getImage in takeSuccess returns the single picked
                // image.
                getTakePhoto().onPickMultipleWithCrop(1, getCropOptions());
                break;
            case R.id.ssv_name:
                // Switches the name row into edit mode, then requests the keyboard for its text
                // field.
                ssv_name.performEditClick();
                showSoftKeyboard(ssv_name.tv_flag);
                break;
            case R.id.title_right_txt:
                // Reads whatever the name row holds at tap time. An offline device gets only a
                // toast, and no request is made.
                String name = ssv_name.getFlagText();
                if (CommonTools.isNetConnected(this))
                upload(path, name);
                else ToastView.showVerticalToastWithNoticeImage(this, "当前无网络，请稍后重试");
                break;
        }
    }

    public void showSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 asks for the keyboard with no extra options.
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
