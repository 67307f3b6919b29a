/*
 * Binds a LoginFragment's account and code fields and its send and submit buttons to views found
 * under the given source view, and undoes all of it in unbind. Both buttons route their clicks to
 * the fragment's one onClick method. The constructor needs the inflated layout, and each id must
 * be present in it. unbind works only once: it clears target first, so a second call throws. The
 * two button views are held only so unbind can detach their listeners.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View viewBtnSend;

  private View viewBtnSubmit;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Both buttons call the same target.onClick, so the fragment must tell them apart by the
    // clicked view's id. DebouncingOnClickListener drops a click that follows another before
    // clicks are re-enabled on the main thread.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here before it touches any
    // cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on.
    target.et_account = null;
    target.et_code = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
