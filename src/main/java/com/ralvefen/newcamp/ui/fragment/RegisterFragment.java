/*
 * Reuses the login screen's send-code and submit handling but swaps in the register layout and
 * sends a register request with the extra name and recommender fields.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ralvefen.newcamp.R;

import rx.Observable;

/**
 * Registration: account, name, the SMS code and an optional recommender's account.
 */
public class RegisterFragment extends LoginFragment {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_recmd)
    EditText et_recmd;

    /**
     * The register layout must also hold et_account, et_code, btn_send and btn_submit, because the
     * inherited login bindings require them.
     */
    @Override
    public int getViewResourceId() {
        return R.layout.fragment_register;
    }

    @Override
    protected Observable<JsonObject> submit(String account) {
        // Every field is trimmed; an empty recommender field goes out as an empty string.
        return request.register(account, et_name.getText().toString().trim(), et_code.getText().toString().trim(),
                et_recmd.getText().toString().trim());
    }
}
