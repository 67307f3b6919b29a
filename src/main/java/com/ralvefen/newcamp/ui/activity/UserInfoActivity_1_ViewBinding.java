/*
 * Binds five views of a UserInfoActivity_1 from a root view into the activity's own fields and
 * clears them again later. The constructor looks each view up by id under source and fails at once
 * on a missing or wrongly typed view. unbind may run only once, and it leaves the activity holding
 * no view references.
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

public class UserInfoActivity_1_ViewBinding<T extends UserInfoActivity_1> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoActivity_1_ViewBinding(T target, View source) {
    this.target = target;

    target.ssv_name = Utils.findRequiredViewAsType(source, R.id.ssv_name, "field 'ssv_name'", SimpleEditView.class);
    target.ssv_phone = Utils.findRequiredViewAsType(source, R.id.ssv_phone, "field 'ssv_phone'", SimpleShowView.class);
    // layout_header is looked up with findRequiredView, so it is checked only for presence and
    // stays a plain View.
    target.layout_header = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ssv_name = null;
    target.ssv_phone = null;
    target.layout_header = null;
    target.title = null;
    target.iv_photo = null;

    // Dropping the activity reference marks this binder as spent and lets the activity be
    // collected.
    this.target = null;
  }
}
