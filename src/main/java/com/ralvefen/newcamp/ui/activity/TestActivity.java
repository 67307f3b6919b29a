/*
 * Test screen on BaseActivity: it supplies activity_test as its layout and opens
 * LoginRegisterActivity from showDialog1.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseActivity;
import com.ralvefen.newcamp.view.TabSwitchView;

public class TestActivity extends BaseActivity
{
    private TabSwitchView mTabSwitchView;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * Takes a View argument, the signature Android needs for a method named in a layout's onClick
     * attribute.
     */
    public void showDialog1(View view) {
        startActivity(new Intent(this, LoginRegisterActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }
}
