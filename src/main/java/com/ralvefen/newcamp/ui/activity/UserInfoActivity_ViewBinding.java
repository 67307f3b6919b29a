/*
 * Looks up the same five views as the UserInfoActivity_1 binding, here for a UserInfoActivity, and
 * writes them into its fields. It nulls those fields on unbind. The constructor throws if any id
 * is missing under source or has another type, and a second unbind throws.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.SimpleEditView;
import com.ralvefen.newcamp.view.SimpleShowView;
import com.ralvefen.newcamp.view.TitleView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ssv_name = Utils.findRequiredViewAsType(source, R.id.ssv_name, "field 'ssv_name'", SimpleEditView.class);
    target.ssv_phone = Utils.findRequiredViewAsType(source, R.id.ssv_phone, "field 'ssv_phone'", SimpleShowView.class);
    // Only layout_header skips the type check; the other four are cast to their declared classes.
    target.layout_header = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The state check relies on target being set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ssv_name = null;
    target.ssv_phone = null;
    target.layout_header = null;
    target.title = null;
    target.iv_photo = null;

    // Clearing target last ensures the fields above were reset before the binder is marked as
    // cleared.
    this.target = null;
  }
}
