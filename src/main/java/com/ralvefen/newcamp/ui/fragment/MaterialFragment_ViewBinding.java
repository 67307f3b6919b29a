/*
 * Finds the three NormalEditView rows by id in an inflated layout and stores them in a
 * MaterialFragment's fields. unbind clears them and the target, and it may run only once.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.NormalEditView;

public class MaterialFragment_ViewBinding<T extends MaterialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.nsv_name = Utils.findRequiredViewAsType(source, R.id.nsv_name, "field 'nsv_name'", NormalEditView.class);
    target.nsv_card = Utils.findRequiredViewAsType(source, R.id.nsv_card, "field 'nsv_card'", NormalEditView.class);
    target.nsv_band = Utils.findRequiredViewAsType(source, R.id.nsv_band, "field 'nsv_band'", NormalEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target below makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nsv_name = null;
    target.nsv_card = null;
    target.nsv_band = null;

    this.target = null;
  }
}
