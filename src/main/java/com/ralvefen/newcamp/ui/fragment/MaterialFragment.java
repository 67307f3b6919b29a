/*
 * Builds a profile-editing page from three NormalEditView rows, and a tap on a row calls that
 * row's getFocus. MaterialFragment_ViewBinding assigns the rows and initView then registers their
 * listeners, so binding must run before initView. A photo action sheet can launch the system
 * camera, which writes its picture to TMP_PATH under the external storage root. onActivityResult
 * rebuilds that same path and logs it in a one-element list.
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
import com.ralvefen.newcamp.view.NormalEditView;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 *通过个人资料编辑
 */
public class MaterialFragment extends BaseFragment implements View.OnClickListener, LazyFragmentPagerAdapter.Laziable {

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult; they
     * must stay distinct so that a camera result is not read as a gallery one.
     */
    private final int CAMERA_PICKER = 0x01;
    private final int GALLERY_PICKER = 0x02;
    private ArrayList<String> list;
    /**
     * File name relative to the external storage root; startCamera and onActivityResult each build
     * the full path from it, so both must keep using this one value.
     */
    public static final String TMP_PATH = "temp.jpg";

    /**
     * Package-visible because the binding class in this package assigns these fields directly.
     */
    @BindView(R.id.nsv_name)
    NormalEditView nsv_name;

    @BindView(R.id.nsv_card)
    NormalEditView nsv_card;

    @BindView(R.id.nsv_band)
    NormalEditView nsv_band;

    public static MaterialFragment newInstance() {
        return new MaterialFragment();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_material_1;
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nsv_card:
                nsv_card.getFocus();
                break;

            case R.id.nsv_name:
                nsv_name.getFocus();
                break;

            case R.id.nsv_band:
                nsv_band.getFocus();
                break;
        }
    }

    //选择照片操作
    private void showPhotoSheet() {
        new ActionSheetDialog(mActivity)
                .builder().setTitle("请选择操作", R.color.colorMainText)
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
        // EXTRA_OUTPUT asks the camera app to save the full image to the given file, so the
        // picture is read back from that path rather than from the result Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_PATH)));
        startActivityForResult(intent, CAMERA_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture returns here and leaves list as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_PICKER:
                // Built the same way startCamera chose the file: the external root, then "/", then
                // TMP_PATH. A root of /sdcard gives /sdcard/temp.jpg. Each camera result replaces
                // list with a fresh one.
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
