/*
 * Looks up six views of the addition screen by id (title bar, spinner, three edit views and the
 * confirm button) and stores them in the activity's fields; unbind clears them.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.NormalEditView;
import com.ralvefen.newcamp.view.TitleView;

public class AdditionActivity_ViewBinding<T extends AdditionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so the layout
    // must hold all six.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", Spinner.class);
    target.ndv_name = Utils.findRequiredViewAsType(source, R.id.ndv_name, "field 'ndv_name'", NormalEditView.class);
    target.ndv_account = Utils.findRequiredViewAsType(source, R.id.ndv_account, "field 'ndv_account'", NormalEditView.class);
    target.ndv_flag = Utils.findRequiredViewAsType(source, R.id.ndv_flag, "field 'ndv_flag'", NormalEditView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail fast; @CallSuper requires subclasses that
    // override this method to call it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mSpinner = null;
    target.ndv_name = null;
    target.ndv_account = null;
    target.ndv_flag = null;
    target.btn_confirm = null;
  }
}
