/*
 * Fills LoginRegisterActivity's tab switch field and routes clicks on the close view to its
 * close() method through a debouncing listener. The close view is kept in viewClose so that
 * unbind() can detach the listener and release both references.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TabSwitchView;

public class LoginRegisterActivity_ViewBinding<T extends LoginRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the click listener, since the activity has no field for this
   * view.
   */
  private View viewClose;

  @UiThread
  public LoginRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabSwitchView = Utils.findRequiredViewAsType(source, R.id.mTabSwitchView, "field 'mTabSwitchView'", TabSwitchView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSwitchView = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // reaches the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
