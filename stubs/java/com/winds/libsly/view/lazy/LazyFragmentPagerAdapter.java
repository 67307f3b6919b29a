// Stand-in for com.winds.libsly.view.lazy.LazyFragmentPagerAdapter (library not served by any registry): a pager
// adapter over support Fragments that adds a Laziable fragment only when its page becomes the primary item.
package com.winds.libsly.view.lazy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    public interface Laziable {
    }

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primary;
    private final SparseArray<Fragment> pending = new SparseArray<>(); // lazy pages not added yet

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = tag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            begin().attach(fragment);
        } else {
            fragment = getItem(container, position);
            if (fragment instanceof Laziable) {
                pending.put(position, fragment);
            } else {
                begin().add(container.getId(), fragment, name);
            }
        }
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int i = pending.indexOfValue((Fragment) object);
        if (i >= 0) {
            pending.removeAt(i);
        } else {
            begin().detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        int i = pending.indexOfValue(fragment);
        if (i >= 0) {
            begin().add(container.getId(), fragment, tag(container.getId(), pending.keyAt(i)));
            pending.removeAt(i);
        }
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction begin() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    private static String tag(int viewId, int position) {
        return "lazy:" + viewId + ":" + position;
    }
}
