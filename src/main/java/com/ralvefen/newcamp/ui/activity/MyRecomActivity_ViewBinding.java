/*
 * Binds MyRecomActivity's title bar, RecyclerView and SpinView fields from the source view in one
 * constructor, and releases all three in unbind().
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;
import com.winds.libsly.view.SpinView;

public class MyRecomActivity_ViewBinding<T extends MyRecomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyRecomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Every lookup here is required, so a layout without mSpinView fails at construction instead
    // of leaving the field null.
    target.mSpinView = Utils.findRequiredViewAsType(source, R.id.mSpinView, "field 'mSpinView'", SpinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once; the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;
    target.mSpinView = null;
  }
}
