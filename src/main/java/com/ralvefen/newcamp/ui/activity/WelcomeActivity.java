/*
 * Acts as a welcome screen. A member already loaded by the base class is sent to MainActivity
 * after a short pause, and anyone else is shown an agreement line whose linked part opens
 * HyperLinkActivity. Tapping the select control toggles that line's selected state, and it moves
 * on to MainActivity only when the line becomes selected. The pending delayed move lives in the
 * handler, and onDestroy clears it.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseActivity;
import com.ralvefen.newcamp.utils.CustomUrlSpan;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.textView)
    TextView textView;

    private String hyperlinkTxt = "使用前是否同意";
    private String hyperlinkTxtUse = "《用户使用协议与隐私政策》";
    /**
     * One Handler per activity lets onDestroy remove exactly the callbacks this screen posted.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // member is read from AppConfig in the base onCreate before initView runs, so this branch
        // reflects the stored member at creation.
        if (member != null) {
            textView.setVisibility(View.GONE);
            // The 1500 ms pause keeps the welcome screen visible before navigating away.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUserInfo();
                }
            }, 1500);
        } else {
            textView.setVisibility(View.VISIBLE);
            setLink(hyperlinkTxt, hyperlinkTxtUse);
        }
    }

    public void setLink(String hyperlinkTxt, String hyperlinkTxtUse) {
        // The span covers only the second string: with the 7-character prompt and the 13-character
        // title, it runs from index 7 to 20 of the 20-character text.
        SpannableString sp = new SpannableString(hyperlinkTxt + hyperlinkTxtUse);
        final Intent userIntent = new Intent();
        userIntent.setClass(this, HyperLinkActivity.class);
        sp.setSpan(new CustomUrlSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(userIntent);
            }
        }, this), hyperlinkTxt.length(), (hyperlinkTxt.length() + hyperlinkTxtUse.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
        // LinkMovementMethod is what delivers taps on the span to CustomUrlSpan; without it the
        // text shows but the link does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getUserInfo() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the welcome screen, so Back from MainActivity does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Back during the delay: the pending move to MainActivity is dropped.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.select)
    public void onClick() {
        changeSelectStatus();
    }

    private void changeSelectStatus() {
        // Tapping when selected only clears the state; tapping when unselected selects it and
        // leaves at once.
        if (textView.isSelected()) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
            getUserInfo();
        }
    }
}
