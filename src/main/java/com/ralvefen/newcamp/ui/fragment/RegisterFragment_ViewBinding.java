/*
 * Extends the login bindings with the register screen's name and recommender fields.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> extends LoginFragment_ViewBinding<T> {
  @UiThread
  public RegisterFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_recmd = Utils.findRequiredViewAsType(source, R.id.et_recmd, "field 'et_recmd'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() because the parent sets this.target to null. On a
    // second unbind the parent throws, so these lines do not run.
    T target = this.target;
    super.unbind();

    target.et_name = null;
    target.et_recmd = null;
  }
}
