/*
 * Binds MeFragment's thirteen view fields to views under an inflated layout and clears them again
 * on unbind. Besides the rows it shares with MeFragment_1, it binds a cash-out row, name and phone
 * text views, and a header image. The constructor must see every id present and type-compatible,
 * because findRequiredViewAsType throws IllegalStateException on any mismatch. unbind nulls the
 * fields in the same order they were bound and then clears target, so a second call throws.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.view.SimpleShowView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MeFragment_ViewBinding(T target, View source) {
        // The target is kept so that unbind can reach the same fragment's fields later.
        this.target = target;

        target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
        target.ssv_follow = Utils.findRequiredViewAsType(source, R.id.ssv_follow, "field 'ssv_follow'", SimpleShowView.class);
        target.ssv_enroll = Utils.findRequiredViewAsType(source, R.id.ssv_enroll, "field 'ssv_enroll'", SimpleShowView.class);
        target.ssv_member = Utils.findRequiredViewAsType(source, R.id.ssv_member, "field 'ssv_member'", SimpleShowView.class);
        target.ssv_info = Utils.findRequiredViewAsType(source, R.id.ssv_info, "field 'ssv_info'", SimpleShowView.class);
        target.ssv_borrow = Utils.findRequiredViewAsType(source, R.id.ssv_borrow, "field 'ssv_borrow'", SimpleShowView.class);
        target.ssv_cash_out = Utils.findRequiredViewAsType(source, R.id.ssv_cash_out, "field 'ssv_cash_out'", SimpleShowView.class);
        target.ssv_about = Utils.findRequiredViewAsType(source, R.id.ssv_about, "field 'ssv_about'", SimpleShowView.class);
        target.ssv_version = Utils.findRequiredViewAsType(source, R.id.ssv_version, "field 'ssv_version'", SimpleShowView.class);
        // Here ssv_quit is looked up as a TextView, unlike the SimpleShowView used in
        // MeFragment_1's binder. The view at this id in MeFragment's layout must therefore be a
        // TextView or a subclass of it.
        target.ssv_quit = Utils.findRequiredViewAsType(source, R.id.ssv_quit, "field 'ssv_quit'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // Any ImageView subclass at civ_header passes the type check.
        target.civ_header = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civ_header'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null here means unbind already ran once on this binder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.layout_header = null;
        target.ssv_follow = null;
        target.ssv_enroll = null;
        target.ssv_member = null;
        target.ssv_info = null;
        target.ssv_borrow = null;
        target.ssv_cash_out = null;
        target.ssv_about = null;
        target.ssv_version = null;
        target.ssv_quit = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.civ_header = null;

        // Clearing target both releases the fragment and makes any later unbind call hit the guard
        // above.
        this.target = null;
    }
}
