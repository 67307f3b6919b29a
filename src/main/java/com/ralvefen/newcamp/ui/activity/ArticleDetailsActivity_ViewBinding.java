/*
 * Wires the views of ArticleDetailsActivity's layout into its fields and clears them again on
 * unbind. The constructor binds the base class's views through super first. It then looks up each
 * id in source and casts it to the field's type, and a missing view makes the lookup fail. unbind
 * nulls every field it set, so the activity no longer holds these views afterwards.
 */
package com.ralvefen.newcamp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseClueActivity_ViewBinding;
import com.ralvefen.newcamp.view.SimpleImgView;
import com.ralvefen.newcamp.view.TitleView;
import com.winds.libsly.view.ListenedScrollView;
import com.winds.libsly.view.SpinView;

public class ArticleDetailsActivity_ViewBinding<T extends ArticleDetailsActivity> extends BaseClueActivity_ViewBinding<T> {
  @UiThread
  public ArticleDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mSpinView = Utils.findRequiredViewAsType(source, R.id.mSpinView, "field 'mSpinView'", SpinView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", WebView.class);
    target.siv_view = Utils.findRequiredViewAsType(source, R.id.siv_view, "field 'siv_view'", SimpleImgView.class);
    target.siv_zan = Utils.findRequiredViewAsType(source, R.id.siv_zan, "field 'siv_zan'", SimpleImgView.class);
    // layout_fun is declared as a plain View, so it is looked up without a type cast.
    target.layout_fun = Utils.findRequiredView(source, R.id.layout_fun, "field 'layout_fun'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ListenedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mSpinView = null;
    target.title = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.siv_view = null;
    target.siv_zan = null;
    target.layout_fun = null;
    target.mScrollView = null;
  }
}
