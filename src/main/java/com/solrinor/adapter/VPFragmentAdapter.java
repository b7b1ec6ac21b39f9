/*
 * Feeds a ViewPager a fixed list of pages. Position n gets the list's n-th fragment, and the page
 * count is the list's size.
 */
package com.solrinor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrinor.lib.base.BaseLazyFragment;

import java.util.List;

/**
 * Hands the home pager its fragments, one page each.
 */
public class VPFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Kept as it was passed in; getItem and getCount read it on each call.
     */
    private final List<BaseLazyFragment> fragments;

    public VPFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
