/*
 * Stores the RecyclerView with id mRecyclerView from the source view in the PrizeFragment field,
 * and clears it again in unbind.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;

public class PrizeFragment_ViewBinding<T extends PrizeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrizeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
