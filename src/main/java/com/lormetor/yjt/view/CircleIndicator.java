/*
 * Draws a row of dots for a ViewPager and repaints when the selected page changes. setViewPager
 * reads the dot count and start page once and registers a page listener. onMeasure asks for a
 * height of four radii, and onDraw centres the row horizontally and colours the dot at current.
 */
package com.lormetor.yjt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lormetor.yjt.R;

/**
 * Row of page dots under a ViewPager. The dot of the selected page is drawn in the theme colour,
 * the others in grey.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converted from dp to pixels, so a 4 dp radius is 8 px at density 2.
        radius = 4 * density;
        // Distance between dot centres, not the space between dot edges.
        gap = 14 * density;
    }

    /**
     * The adapter must already be set. A SlidePagerAdapter gives the dot count through
     * getSlideCount, any other adapter through getCount.
     */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is read only here, so the dots do not follow later changes in the adapter's
        // size.
        count = adapter instanceof SlidePagerAdapter ? ((SlidePagerAdapter) adapter).getSlideCount() : adapter.getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is four radii, 16 dp, unless the parent fixes or caps it; width takes what the
        // parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the span between the first and last dot centres. With 3 dots, a 28 px gap and a
        // 300 px width, the span is 56, so the centres fall at 122, 150 and 178. While count is 0,
        // before setViewPager, nothing is drawn.
        float startX = (getWidth() - (count - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == current ? R.color.themeColor : R.color.home_tab_gray));
            canvas.drawCircle(startX + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
