/*
 * Gives each fragment its host activity, a CampService and the current Member, and sets the order
 * of setup. onAttach keeps the activity. onCreateView inflates, binds the views, registers on the
 * bus and loads request and member. onViewCreated then calls initView. member is reloaded on
 * resume and on a bus event whose sign is 1. onDestroyView unregisters from the bus and unbinds.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.lib.BusFactory;
import com.ralvefen.newcamp.lib.CampFactory;
import com.ralvefen.newcamp.lib.CampService;
import com.ralvefen.newcamp.model.BusEvent;
import com.ralvefen.newcamp.model.Member;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment base: inflates getViewResourceId, binds its views, registers on the bus and hands
 * the view to initView.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Cast from the attach context, so the host has to be an Activity or onAttach throws.
     */
    protected Activity mActivity;
    public Member member;
    public CampService request;
    private Unbinder binder;

    public abstract int getViewResourceId();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewResourceId(), container, false);
        // Binding happens before initView, so @BindView fields are already set when subclasses use
        // them.
        binder = ButterKnife.bind(this, view);
        // Registers once per created view. onDestroyView unregisters, so re-creating the view does
        // not register twice.
        BusFactory.getInstance().register(this);
        request = CampFactory.getRequestSingleton();
        // Read after request so that initView, which runs next, has both.
        member = AppConfig.getMember();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on resume so a member saved while another screen was showing is picked up on
        // return.
        member = AppConfig.getMember();
    }

    @Subscribe
    public void subscribeEvent(BusEvent busEvent) {
        // LoginFragment posts BusEvent(1) after storing a new member. Other sign values leave
        // member unchanged.
        if (busEvent.sign == 1) {
            member = AppConfig.getMember();
        }
    }

    @Override
    public void onDestroyView() {
        // The bus is unregistered before the views are cleared. The null check allows a view whose
        // binding never happened.
        BusFactory.getInstance().unregister(this);
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroyView();
    }
}
