/*
 * Shows the bank-card management screen, where a ViewPager pages between a debit-card list and a
 * credit-card list. Each list is a fragment served by MyTabAdapter through the activity's support
 * fragment manager. initData builds the pager and its fragments, and the back button finishes the
 * activity.
 */
package com.lormetor.yjt.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.adapter.MyTabAdapter;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.fragment.CreditCardFragment;
import com.lormetor.yjt.fragment.DebitCardFragment;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    private List<Fragment> fragments;
    private MyTabAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        tvTitle.setText("银行卡管理");
        // Looked up with findViewById instead of through a bound field, so the layout must already
        // be set when initData runs.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        Fragment debitCardFragment = new DebitCardFragment();
        Fragment creditCardFragment = new CreditCardFragment();
        // List order is page order, so page 0 is debit cards and page 1 is credit cards.
        fragments.add(debitCardFragment);
        fragments.add(creditCardFragment);
        adapter = new MyTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @OnClick(R.id.BackAction)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
        }
    }
}
