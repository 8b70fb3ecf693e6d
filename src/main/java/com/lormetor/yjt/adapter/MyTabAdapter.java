/*
 * Feeds a list of fragments to a pager and names its pages from a fixed two-entry title array.
 */
package com.lormetor.yjt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyTabAdapter extends FragmentPagerAdapter {
    /**
     * Titles exist only for positions 0 and 1, while getCount follows the fragments list, so a
     * title is available only while the list holds two fragments or fewer.
     */
    private String[] titles = new String[]{"交易卡管理", "结算卡管理"};
    private List<Fragment> fragments;

    public MyTabAdapter(FragmentManager supportFragmentManager, List<Fragment> list) {
        super(supportFragmentManager);
        this.fragments = list;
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
