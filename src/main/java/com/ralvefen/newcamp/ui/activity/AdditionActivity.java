/*
 * Collects one entry (a way picked from a spinner, a name, a numeric account and a flag text) and
 * posts it to the server. The spinner listener stores the picked index in sign, and the confirm
 * click reads it to decide which checks apply and whether the flag is sent. Submitting needs a
 * logged-in member; without one, the confirm click opens the login screen instead. On a success
 * reply the activity sets RESULT_OK and finishes, so a caller that started it for a result can
 * react. Any other reply, or an error, leaves the screen open with a toast.
 */
package com.ralvefen.newcamp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.view.NormalEditView;
import com.ralvefen.newcamp.view.TitleView;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.ToastView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AdditionActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.mSpinner)
    Spinner mSpinner;
    @BindView(R.id.ndv_name)
    NormalEditView ndv_name;
    @BindView(R.id.ndv_account)
    NormalEditView ndv_account;
    @BindView(R.id.ndv_flag)
    NormalEditView ndv_flag;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Index of the picked way, or -1 while only the hint is showing; way 0 is the one whose flag
     * field is required and whose flag text is sent.
     */
    private int sign = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        initSpinnerAdapter();
        ndv_name.setOnClickListener(this);
        ndv_account.setOnClickListener(this);
        // The account field accepts digits only.
        ndv_account.setInputType(InputType.TYPE_CLASS_NUMBER);
        ndv_flag.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化 spinner
     */
    private void initSpinnerAdapter() {
        final CharSequence[] list = getResources().getTextArray(R.array.addition_way);
        // 最后一项作为提示，不在下拉列表中显示
        final ArrayAdapter adapter = new ArrayAdapter<CharSequence>(this, R.layout.item_spinner_view, list) {
            @Override
            public View getView(int position, View convertView, final ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public int getCount() {
                // Hides the last array entry from the dropdown; with three entries the list shows
                // indices 0 and 1, while index 2 stays selectable from code as the hint.
                return super.getCount() - 1;
            }
        };

        adapter.setDropDownViewResource(R.layout.item_spinner_view);
        mSpinner.setAdapter(adapter);
        // Selects index getCount(), which after the override above is the hidden last entry, so
        // the closed spinner shows the hint until the user picks a way.
        mSpinner.setSelection(adapter.getCount());
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // parent.getCount() is the reduced count, so this skips the hint position and the
                // initial hint selection leaves sign at -1; with three entries, only positions 0
                // and 1 get through.
                if (position != parent.getCount()) {
                    sign = position;
                    // Way 0 marks the flag field as required and every other way as optional; the
                    // confirm checks apply the same rule.
                    if (sign == 0) {
                        ndv_flag.setFlagHint("必填");
                    } else {
                        ndv_flag.setFlagHint("选填");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ndv_name:
                ndv_name.getFocus();
                break;
            case R.id.ndv_account:
                ndv_account.getFocus();
                break;
            case R.id.ndv_flag:
                ndv_flag.getFocus();
                break;
            case R.id.btn_confirm:
                // Without a logged-in member, nothing is validated or sent.
                if (member == null) {
                    startActivity(new Intent(this, LoginRegisterActivity.class));
                    return;
                }

                String name = ndv_name.getFlagText();
                String account = ndv_account.getFlagText();
                String flag = ndv_flag.getFlagText();
                // Checks run in this order and stop at the first failure. No way picked opens the
                // spinner; otherwise an empty name, then an empty account, then an empty flag for
                // way 0 only, each shows its own toast.
                if (sign == -1) {
                    mSpinner.performClick();
                } else if (TextUtils.isEmpty(name)) {
                    ToastView.showVerticalToastWithNoticeImage(this,"请输入真实姓名");
                } else if (TextUtils.isEmpty(account)) {
                    ToastView.showVerticalToastWithNoticeImage(this,"请输入帐号");
                } else if (sign == 0 && TextUtils.isEmpty(flag)) {
                    ToastView.showVerticalToastWithNoticeImage(this,"请输入银行卡开户行名称");
                } else {
                    addCashData(sign, name, account, flag);
                }
                break;
        }
    }

    /**
     * The sign parameter shadows the field. The member's id, sign and timestamp go along with the
     * entry, and the way index is sent as a string. The flag is sent only for way 0, with an empty
     * string otherwise. The subscription ends when the activity is destroyed, and its results are
     * handled on the main thread.
     */
    private void addCashData(int sign, String name, String account, String flag) {
        hud.setLabel("正在上传").show();
        request.addCashData(member.data.id, member.sign, member.timestamp, String.valueOf(sign), name, account, null, sign == 0 ? flag : "")
                .compose(this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks hide the progress dialog first, guarded in case it is
                        // already gone.
                        e.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        ToastView.showVerticalToastWithNoticeImage(AdditionActivity.this,"添加失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }

                        LogUtils.info(jsonObject.toString());
                        if (jsonObject != null) {
                            // The reply's msg decides the outcome, and its tip text is shown
                            // either way; only "success" reports RESULT_OK and closes the screen.
                            if (jsonObject.get("msg").getAsString().equals("success")) {
                                ToastView.showVerticalToast(AdditionActivity.this,jsonObject.get("tip").getAsString(), R.drawable.ic_success);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastView.showVerticalToastWithNoticeImage(AdditionActivity.this,jsonObject.get("tip").getAsString());
                            }
                        }
                    }
                });
    }
}
