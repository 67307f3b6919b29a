/*
 * Shows a profile page of four NormalShowView rows and two card image views, and lets either image
 * open a photo action sheet. Choosing the camera item starts the system camera with CAMERA_PICKER
 * and an output file of TMP_PATH under the external storage root. onActivityResult rebuilds that
 * path on success and logs it in a one-element list. MaterialFragment_1_ViewBinding assigns the
 * views, and initView registers the listeners, so binding must come first.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.ActionSheetDialog;
import com.ralvefen.newcamp.view.NormalShowView;
import com.ralvefen.newcamp.view.SimpleImageView;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 摄像机上传完善个人资料类
 */
public class MaterialFragment_1 extends BaseFragment implements View.OnClickListener, LazyFragmentPagerAdapter.Laziable {

    /**
     * Request codes set when starting the camera and matched in onActivityResult; the two values
     * must differ so the cases stay apart.
     */
    private final int CAMERA_PICKER = 0x01;
    private final int GALLERY_PICKER = 0x02;
    private ArrayList<String> list;
    /**
     * Shared by startCamera and onActivityResult to name the same file under the external storage
     * root.
     */
    public static final String TMP_PATH = "temp.jpg";

    @BindView(R.id.nsv_name)
    NormalShowView nsv_name;

    @BindView(R.id.nsv_card)
    NormalShowView nsv_card;

    @BindView(R.id.nsv_band)
    NormalShowView nsv_band;

    @BindView(R.id.nsv_address)
    NormalShowView nsv_address;

    /**
     * Front and back card images; onClick routes both to the photo sheet.
     */
    @BindView(R.id.siv_card_positive)
    SimpleImageView siv_card_positive;

    @BindView(R.id.siv_card_opposite)
    SimpleImageView siv_card_opposite;

    public static MaterialFragment_1 newInstance() {
        return new MaterialFragment_1();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_material;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //添加事件
        initEvent();
    }

    private void initEvent() {
        nsv_name.setOnClickListener(this);
        nsv_card.setOnClickListener(this);
        nsv_band.setOnClickListener(this);
        nsv_address.setOnClickListener(this);

        siv_card_positive.setOnClickListener(this);
        siv_card_opposite.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two card image ids have cases; any other view id matches no case and has no
        // effect.
        switch (view.getId()) {
            case R.id.siv_card_positive:
                // Both images open the same sheet and the camera uses a single request code, so a
                // result does not say which side was tapped.
                showPhotoSheet();
                break;

            case R.id.siv_card_opposite:
                showPhotoSheet();
                break;
        }
    }

    //选择照片操作
    private void showPhotoSheet() {
        new ActionSheetDialog(mActivity)
                .builder().setTitle("请选择操作")
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .addSheetItem("选取本地", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).addSheetItem("拍摄照片", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startCamera();
                    }
                })
                .show();
    }

    //打开相机
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this file rather than return
        // it in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_PATH)));
        startActivityForResult(intent, CAMERA_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture returns early and leaves list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_PICKER:
                // Mirrors the file chosen in startCamera: root, "/", then TMP_PATH, so a root of
                // /sdcard yields /sdcard/temp.jpg. A new list replaces any earlier one on each
                // camera result.
                String tmpPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + TMP_PATH;
                list = new ArrayList<>();
                list.add(tmpPath);
                LogUtils.info(list.toString());
                break;
            case GALLERY_PICKER:

                LogUtils.info(list.toString());
                break;
        }
    }
}
