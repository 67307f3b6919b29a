/*
 * Connects SearchActivity's title bar, keyword field, hot-keyword container and result list to
 * their views, and sends taps on the search view to onSearch. All four fields are set before the
 * activity's initView can use them. unbind clears them and removes the search listener.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View viewTvSearch;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.layoutHot = Utils.findRequiredViewAsType(source, R.id.layout_hot, "field 'layoutHot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_search is kept in viewTvSearch only so unbind can remove its listener.
    // DebouncingOnClickListener debounces rapid repeated taps before they reach onSearch.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call throws here before touching a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etKeyword = null;
    target.layoutHot = null;
    target.mRecyclerView = null;

    // Removing the listener breaks the view's reference to the activity through the anonymous
    // class.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
