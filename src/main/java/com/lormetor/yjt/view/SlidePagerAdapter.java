/*
 * Leaves paging to PagerAdapter and adds one required method that reports the number of slides,
 * kept separate from getCount.
 */
package com.lormetor.yjt.view;

import android.support.v4.view.PagerAdapter;

/**
 * PagerAdapter for a slide show. getSlideCount is the number of slides, which CircleIndicator
 * draws as one dot each.
 */
public abstract class SlidePagerAdapter extends PagerAdapter {

    public abstract int getSlideCount();
}
