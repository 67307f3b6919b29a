/*
 * Looks up six views by id in an inflated layout and stores them in the matching fields of a
 * MaterialFragment_1. unbind later clears those fields and the target reference. Call the
 * constructor once after inflation and unbind at most once.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.NormalShowView;
import com.ralvefen.newcamp.view.SimpleImageView;

public class MaterialFragment_1_ViewBinding<T extends MaterialFragment_1> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialFragment_1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the layout must hold all six ids.
    target.nsv_name = Utils.findRequiredViewAsType(source, R.id.nsv_name, "field 'nsv_name'", NormalShowView.class);
    target.nsv_card = Utils.findRequiredViewAsType(source, R.id.nsv_card, "field 'nsv_card'", NormalShowView.class);
    target.nsv_band = Utils.findRequiredViewAsType(source, R.id.nsv_band, "field 'nsv_band'", NormalShowView.class);
    target.nsv_address = Utils.findRequiredViewAsType(source, R.id.nsv_address, "field 'nsv_address'", NormalShowView.class);
    target.siv_card_positive = Utils.findRequiredViewAsType(source, R.id.siv_card_positive, "field 'siv_card_positive'", SimpleImageView.class);
    target.siv_card_opposite = Utils.findRequiredViewAsType(source, R.id.siv_card_opposite, "field 'siv_card_opposite'", SimpleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nsv_name = null;
    target.nsv_card = null;
    target.nsv_band = null;
    target.nsv_address = null;
    target.siv_card_positive = null;
    target.siv_card_opposite = null;

    this.target = null;
  }
}
