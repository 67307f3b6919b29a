/*
 * Binds the mSpinView field of a BaseClueActivity to the SpinView with that id under source,
 * throwing if it is absent or of another type, and nulls it on unbind.
 */
package com.ralvefen.newcamp.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.winds.libsly.view.SpinView;

public class BaseClueActivity_ViewBinding<T extends BaseClueActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseClueActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSpinView = Utils.findRequiredViewAsType(source, R.id.mSpinView, "field 'mSpinView'", SpinView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpinView = null;

    this.target = null;
  }
}
