/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of their titles.
 */
package com.ralvefen.newcamp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments; page i is titled tList[i].
 */
public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private List<String> tList;

    public TabAdapter(FragmentManager fm, List<Fragment> mList, List<String> tList) {
        super(fm);
        this.mList = mList;
        this.tList = tList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list only, so tList must have at least as many
        // entries or getPageTitle throws IndexOutOfBoundsException.
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tList.get(position);
    }
}
