/*
 * Looks up CommunityActivity's title bar, tab row and pager by id in the source view and assigns
 * them to the activity's fields. unbind nulls all three fields and releases the target.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.TitleView;

public class CommunityActivity_ViewBinding<T extends CommunityActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings are
   * cleared.
   */
  protected T target;

  @UiThread
  public CommunityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, makes the constructor
    // throw with the field named in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
    target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'layoutTabs'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.layoutTabs = null;
    target.mViewPager = null;
  }
}
