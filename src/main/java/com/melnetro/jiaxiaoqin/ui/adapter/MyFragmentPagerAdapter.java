/*
 * Serves a fixed array of fragments to a ViewPager: the page count is the array length and page i
 * is fragments[i].
 */
package com.melnetro.jiaxiaoqin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per fragment, in the order given.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount() limits valid positions to 0 through length-1; any other index throws.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
