/*
 * Binds MyQuizActivity's single title bar field from the source view and nulls it in unbind(). The
 * constructor throws if that id is absent or is not a TitleView, and a second unbind() throws too.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class MyQuizActivity_ViewBinding<T extends MyQuizActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuizActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
