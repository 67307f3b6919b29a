/*
 * Binds QuizTipsActivity's title bar, name and text labels and replies container from the source
 * view, and nulls all four in unbind(). Each lookup throws with the quoted field name if its id is
 * missing or of another type.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class QuizTipsActivity_ViewBinding<T extends QuizTipsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuizTipsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // Must be a LinearLayout, since the activity appends reply rows to it.
    target.layoutReplies = Utils.findRequiredViewAsType(source, R.id.layout_replies, "field 'layoutReplies'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw.
    this.target = null;

    target.titleView = null;
    target.tvName = null;
    target.tvText = null;
    target.layoutReplies = null;
  }
}
