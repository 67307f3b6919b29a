/*
 * Connects MeFragment_1's nine view fields to views found under an inflated layout, and later
 * clears them. The constructor looks up each id with Utils.findRequiredViewAsType, which throws an
 * IllegalStateException naming the field if the view is missing or of the wrong type. unbind nulls
 * every field and then its own target, so each binder can be unbound exactly once.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.SimpleShowView;

public class MeFragment_1_ViewBinding<T extends MeFragment_1> implements Unbinder {
    /**
     * Stays non-null from construction until unbind. Null is how unbind detects that it already
     * ran.
     */
    protected T target;

    @UiThread
    public MeFragment_1_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted description only appears in the exception message when the lookup fails.
        target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
        target.ssv_follow = Utils.findRequiredViewAsType(source, R.id.ssv_follow, "field 'ssv_follow'", SimpleShowView.class);
        target.ssv_enroll = Utils.findRequiredViewAsType(source, R.id.ssv_enroll, "field 'ssv_enroll'", SimpleShowView.class);
        target.ssv_member = Utils.findRequiredViewAsType(source, R.id.ssv_member, "field 'ssv_member'", SimpleShowView.class);
        target.ssv_info = Utils.findRequiredViewAsType(source, R.id.ssv_info, "field 'ssv_info'", SimpleShowView.class);
        target.ssv_borrow = Utils.findRequiredViewAsType(source, R.id.ssv_borrow, "field 'ssv_borrow'", SimpleShowView.class);
        target.ssv_about = Utils.findRequiredViewAsType(source, R.id.ssv_about, "field 'ssv_about'", SimpleShowView.class);
        target.ssv_version = Utils.findRequiredViewAsType(source, R.id.ssv_version, "field 'ssv_version'", SimpleShowView.class);
        target.ssv_quit = Utils.findRequiredViewAsType(source, R.id.ssv_quit, "field 'ssv_quit'", SimpleShowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails loudly here instead of silently nulling fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.layout_header = null;
        target.ssv_follow = null;
        target.ssv_enroll = null;
        target.ssv_member = null;
        target.ssv_info = null;
        target.ssv_borrow = null;
        target.ssv_about = null;
        target.ssv_version = null;
        target.ssv_quit = null;

        // Dropping the target is what arms the guard above, and it also releases this binder's
        // reference to the fragment.
        this.target = null;
    }
}
