/*
 * Connects CompanyDetailsActivity to its layout: six views are assigned to fields, and the follow
 * and enroll views both send their clicks to the activity's onClick. The follow view is both a
 * field and a click source, so it is found once and then cast to TextView. The enroll view gets
 * only a listener. unbind clears the fields, removes both listeners and drops the saved views, so
 * the views no longer point back at the activity.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class CompanyDetailsActivity_ViewBinding<T extends CompanyDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View viewTvFollow;

  private View viewTvEnroll;

  @UiThread
  public CompanyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is found as a plain View first so the same instance can receive the listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread, which damps double taps on follow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message names only the method, because the activity has no field for tv_enroll.
    view = Utils.findRequiredView(source, R.id.tv_enroll, "method 'onClick'");
    viewTvEnroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvSalary = null;
    target.tvExplain = null;
    target.mRecyclerView = null;
    target.tvFollow = null;

    // The listeners are cleared before the references are dropped; otherwise the views would keep
    // calling onClick on a released target.
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvEnroll.setOnClickListener(null);
    viewTvEnroll = null;
  }
}
