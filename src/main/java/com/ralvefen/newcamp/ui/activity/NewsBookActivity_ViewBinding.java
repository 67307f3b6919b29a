/*
 * Binds NewsBookActivity's four view fields to the views with matching ids after the base binding
 * has run, and sets them back to null on unbind.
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

public class NewsBookActivity_ViewBinding<T extends NewsBookActivity> extends BaseClueActivity_ViewBinding<T> {
    @UiThread
    public NewsBookActivity_ViewBinding(T target, View source) {
        // The base binding runs first, so inherited fields are bound before these four.
        super(target, source);

        // findRequiredViewAsType throws when an id is missing from source or the view has another
        // type, so a layout without one of these views fails here rather than on first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TitleView.class);
        target.mSpinView = Utils.findRequiredViewAsType(source, R.id.mSpinView, "field 'mSpinView'", SpinView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so the four fields can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        // After this the fields are null, which is what the null checks on mNestedRefreshLayout in
        // NewsBookActivity allow for.
        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
        target.titleView = null;
        target.mSpinView = null;

    }
}
