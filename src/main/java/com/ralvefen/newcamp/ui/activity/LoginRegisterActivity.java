/*
 * Hosts the login and register fragments in one container, switching between them with a
 * two-position tab switcher, and starts on login. initWindow narrows the window to 90% of the
 * display width with a height that wraps its content. The close button behaves like the back key.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.fragment.LoginFragment;
import com.ralvefen.newcamp.ui.fragment.RegisterFragment;
import com.ralvefen.newcamp.view.TabSwitchView;

public class LoginRegisterActivity extends FragmentActivity {
    @BindView(R.id.mTabSwitchView)
    TabSwitchView mTabSwitchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        initWindow();
        // replace leaves only one fragment in the container, and each tab switch creates a new
        // fragment instance, so text typed into the other form is not kept.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commit();
        mTabSwitchView.setSwitcherListener(new TabSwitchView.SwitchListener() {
            @Override
            public void onSwitch(RadioGroup group, RadioButton button, int pos) {
                // Only positions 0 (login) and 1 (register) do anything; any other position leaves
                // the current fragment in place.
                switch (pos) {
                    case 0:
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commit();
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, new RegisterFragment()).commit();
                        break;
                }
            }
        });
    }

    private void initWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a display 1080 px wide gives a window 972 px wide.
        params.width = (int) (display.getWidth() * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @OnClick(R.id.close)
    public void close() {
        onBackPressed();
    }
}
