/*
 * Shows a full-screen first-run guide: four slide layouts page through a ViewPager with a circle
 * indicator, and the start button appears only on the last page. Pressing the button records in
 * the first_pref preferences that the guide has been seen, then opens MainActivity or
 * LoginActivity depending on the stored isLogin flag, and finishes. slideLayouts sets both the
 * adapter's page count and the last-page check, so it is filled before the adapter and the page
 * listener are attached.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.CircleIndicator;
import com.lormetor.yjt.view.SlidePagerAdapter;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.mStartAction)
    Button mStartAction;

    /**
     * One layout id per page, where the index equals the page position.
     */
    private int[] slideLayouts;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        public void onPageSelected(int position) {
            // With four slides the button shows only at position 3; swiping back to an earlier
            // page hides it again.
            if (position == slideLayouts.length - 1) {
                mStartAction.setVisibility(View.VISIBLE);
            } else {
                mStartAction.setVisibility(View.GONE);

            }
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binding runs after setContentView so the annotated ids resolve in the inflated layout.
        ButterKnife.bind(this);
        slideLayouts = new int[]{R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3, R.layout.welcome_slide4};

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // binding circleIndicator to viewpager
        mCircleIndicator.setViewPager(mViewPager);


    }

    @OnClick({R.id.mStartAction})
    public void onViewClicked() {
        SharedPreferences pref = getSharedPreferences("first_pref", MODE_PRIVATE);
        // 将是否第一次启动更改为false
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isFirstIn", false);
        // apply() writes to disk in the background, so starting the next screen does not wait on
        // the write.
        editor.apply();
        Boolean isLogin = SpUtils.getBoolean(this, "isLogin");
        Intent intent = new Intent();
        if (isLogin) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();

    }

    public class GuideViewPagerAdapter extends SlidePagerAdapter {
        private LayoutInflater inflater;

        /**
         * Inflates slideLayouts[position] without attaching it, then adds it to the container
         * itself. The View is returned as the page key, which isViewFromObject compares by
         * identity.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the View returned by instantiateItem, so it can be cast and removed
            // directly.
            View view = (View) object;
            container.removeView(view);
        }

        public int getCount() {
            return slideLayouts.length;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Reports the same slide count as getCount.
         */
        @Override
        public int getSlideCount() {
            return slideLayouts.length;
        }

    }
}
