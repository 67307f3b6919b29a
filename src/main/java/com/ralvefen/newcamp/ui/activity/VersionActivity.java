package com.ralvefen.newcamp.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.view.TitleView;

import java.util.Calendar;

/**
 * version page
 */
public class VersionActivity extends BaseSwipeActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_copyright)
    TextView tv_copyright;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        // %1$d takes the year from Calendar when the page is built, so the line changes with the
        // device clock.
        tv_copyright.setText(String.format("版权所有 ©%1$d 示例公司", Calendar.getInstance().get(Calendar.YEAR)));
        // The app name is joined straight onto the version name with no separator between them.
        tv_version.setText(String.format(getString(R.string.app_name) + "%1$s", getVersion()));
    }

    private void initTitle() {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goOut();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Reads versionName for this package from PackageManager; the 0 flag asks for no extra package
     * details. Any exception is printed and null is returned, so callers get null rather than an
     * exception.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
