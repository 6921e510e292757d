/*
 * Feeds a ViewPager pages from a list of fragments and tab titles from a parallel array. The page
 * count comes from the list alone, so titles must have at least as many entries as there are
 * fragments, or getPageTitle throws for the extra pages.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：第 i 页是 fragments.get(i)，标题是 titles[i]
 */
public class MyViewPaperAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public MyViewPaperAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
