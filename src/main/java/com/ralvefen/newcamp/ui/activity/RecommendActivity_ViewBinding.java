/*
 * Connects RecommendActivity's title bar and its name and mobile fields to their views in the
 * layout, and sends taps on the commit view to onCommit. The constructor has to run on the UI
 * thread before the activity reads those fields. unbind later clears the fields and detaches the
 * commit listener.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  private View viewTvCommit;

  @UiThread
  public RecommendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The commit view is kept in viewTvCommit so that unbind can detach its listener later. A
    // missing id throws here instead of leaving the tap unhandled.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onCommit'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the start of the first unbind, so a second call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etName = null;
    target.etMobile = null;

    // The listener is detached so the view no longer refers back to the activity through target.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
