/*
 * Fills MaterialActivity's title bar, two tab labels and view pager from the source view, and
 * nulls all four in unbind(). Each lookup fails with the quoted field name if its id is missing or
 * is of another type.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class MaterialActivity_ViewBinding<T extends MaterialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.tv_tab_edit = Utils.findRequiredViewAsType(source, R.id.tv_tab_edit, "field 'tv_tab_edit'", TextView.class);
    target.tv_tab_photo = Utils.findRequiredViewAsType(source, R.id.tv_tab_photo, "field 'tv_tab_photo'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() throws rather than nulling the
    // fields twice.
    this.target = null;

    target.titleView = null;
    target.tv_tab_edit = null;
    target.tv_tab_photo = null;
    target.pager = null;
  }
}
