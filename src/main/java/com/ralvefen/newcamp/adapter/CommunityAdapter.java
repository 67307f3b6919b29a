/*
 * Pager adapter for the community tabs: titles in tList set the page count and labels, and
 * fragments in mList are returned for each position, so mList must hold at least as many entries
 * as tList. The pager's current page is recorded in setPrimaryItem for callers to read.
 */
package com.ralvefen.newcamp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.ralvefen.newcamp.ui.fragment.BaseCommunityFragment;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;

import java.util.List;

public class CommunityAdapter extends LazyFragmentPagerAdapter {
    private List<BaseCommunityFragment> mList;
    private List<String> tList;

    public CommunityAdapter(FragmentManager fm, List<BaseCommunityFragment> mList, List<String> tList) {
        super(fm);
        this.mList = mList;
        this.tList = tList;
    }

    /**
     * Zero and null until the pager first calls setPrimaryItem.
     */
    private int position;
    private BaseCommunityFragment fragment;

    public int getCurrentPosition() {
        return position;
    }

    public BaseCommunityFragment getCurrentFragment() {
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.position = position;
        // Every page object must be a BaseCommunityFragment or this cast fails.
        this.fragment = (BaseCommunityFragment) object;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return tList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged, so changed lists take effect.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tList.get(position);
    }
}
