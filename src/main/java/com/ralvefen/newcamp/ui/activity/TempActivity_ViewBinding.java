/*
 * Connects TempActivity's tab indicator and pager to their views, and sends taps on the close view
 * to the activity's close method. The fields are set in the constructor. unbind clears them and
 * removes the close listener, and it can succeed only once.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TempActivity_ViewBinding<T extends TempActivity> implements Unbinder {
  protected T target;

  private View viewClose;

  @UiThread
  public TempActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The close view is held in viewClose so unbind can remove the listener. The listener captures
    // target, which is why the constructor's parameter is final.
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
    // target becomes null at the start of the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    // Clearing the listener keeps the close view from holding the activity after unbind.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
