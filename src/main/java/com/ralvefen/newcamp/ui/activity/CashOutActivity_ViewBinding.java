/*
 * Extends the BorrowActivity binding with CashOutActivity's balance label and add-account button,
 * and clears both after the superclass has unbound.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;

public class CashOutActivity_ViewBinding<T extends CashOutActivity> extends BorrowActivity_ViewBinding<T> {
  @UiThread
  public CashOutActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() runs, so the two fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tv_money = null;
    target.tv_add = null;
  }
}
