/*
 * Binds the four views HuntingJobActivity declares with @BindView, after the base binding has
 * handled its own, and nulls them again on unbind. Each lookup uses findRequiredViewAsType, which
 * fails if the layout lacks that id or the view has another type. unbind copies target into a
 * local first, so the fields can still be cleared after the base class has unbound.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseClueActivity_ViewBinding;
import com.ralvefen.newcamp.view.TitleView;
import com.winds.libsly.view.SpinView;
import com.winds.libsly.view.refresh.NestedRefreshLayout;

public class HuntingJobActivity_ViewBinding<T extends HuntingJobActivity> extends BaseClueActivity_ViewBinding<T> {
  @UiThread
  public HuntingJobActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.mSpinView = Utils.findRequiredViewAsType(source, R.id.mSpinView, "field 'mSpinView'", SpinView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
    target.titleView = null;
    target.mSpinView = null;
  }
}
