/*
 * Lets the user pick a transaction state and a date range, then returns both to the calling
 * activity as a result. initView sets the defaults and installs two radio-group listeners: one
 * maps the state choice to selectedState, and the other fills tvDate1 and tvDate2 with a preset
 * range. Tapping either date field opens one shared TimePickerView, which writes into the tapped
 * field. The query button, BackAction and the hardware back key all put the values into
 * resultIntent and finish with RESULT_OK.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 查询页面
 */
public class SelectActivity extends BaseActivity {

    @BindView(R.id.MidTitleLabel)
    TextView tvTitle;
    @BindView(R.id.rg_select2)
    RadioGroup rgSelect2;
    @BindView(R.id.rb_date1)
    RadioButton rbDate1;
    @BindView(R.id.rb_date2)
    RadioButton rbDate2;
    @BindView(R.id.rb_date3)
    RadioButton rbDate3;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.rg_select1)
    RadioGroup rgSelect1;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_succee)
    RadioButton rbSuccee;
    @BindView(R.id.rb_failure)
    RadioButton rbFailure;

    // 时间选择器
    private TimePickerView datePicker;
    /**
     * Shared by the three exit paths, each of which sets its extras on it just before setResult.
     */
    Intent resultIntent = new Intent();
    /**
     * Empty means all states, while "1" comes from rbSuccee and "2" from rbFailure. The empty
     * default matches rbAll, which initView checks.
     */
    private String selectedState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected void initView() {
        tvTitle.setText("交易查询");

        // Both defaults are checked before the listeners are attached, so the listeners do not
        // fire for them. The initial value of selectedState and setDefaultDates supply the
        // matching state and the seven-day range instead.
        rbAll.setChecked(true);
        rbDate2.setChecked(true);
        setDefaultDates();
        initDatePicker();

        rgSelect1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rbAll.getId() == checkedId) {
                    selectedState = "";
                } else if (rbSuccee.getId() == checkedId) {
                    selectedState = "1";
                } else if (rbFailure.getId() == checkedId) {
                    selectedState = "2";
                }
            }
        });

        rgSelect2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rbDate1.getId() == checkedId) {
                    tvDate1.setText(formatDate(new Date()));
                    tvDate2.setText(formatDate(new Date()));
                } else if (rbDate2.getId() == checkedId) {
                    // 7 days in ms is 604,800,000, which is below the int maximum of
                    // 2,147,483,647, so this int product does not overflow.
                    long sevenDayTimeStamp = new Date().getTime() - 60 * 60 * 24 * 7 * 1000;
                    tvDate1.setText(formatDate(new Date(sevenDayTimeStamp)));
                    tvDate2.setText(formatDate(new Date()));
                } else if (rbDate3.getId() == checkedId) {
                    // The arithmetic is done in seconds because 30 days in ms, 2,592,000,000,
                    // exceeds the int maximum. 2,592,000 s stays in range and is scaled back to ms
                    // below, and dropping the milliseconds first does not change the printed day.
                    long thirtyDayTimeStamp = new Date().getTime() / 1000 - 60 * 60 * 24 * 30;
                    tvDate1.setText(formatDate(new Date(thirtyDayTimeStamp * 1000)));
                    tvDate2.setText(formatDate(new Date()));
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Gives the same range as rbDate2, from today minus 7 days to today, so the display matches
     * the preselected button.
     */
    private void setDefaultDates() {
        long sevenDayTimeStamp = new Date().getTime() - 60 * 60 * 24 * 7 * 1000;
        tvDate1.setText(formatDate(new Date(sevenDayTimeStamp)));
        tvDate2.setText(formatDate(new Date()));
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 mean the first and last month of the year.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        // The view passed to datePicker.show comes back as v, so the chosen date lands in
        // whichever date field was tapped. setType shows only the year, month and day columns.
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText("请选择日期")
                .setCancelText(" ")
                .setTitleColor(getResources().getColor(R.color.themeColor))
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
     * yyyy-MM-dd gives a four-digit year and a two-digit month and day joined by hyphens.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @OnClick({R.id.BackAction, R.id.tv_date1, R.id.tv_date2, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                // BackAction differs from tv_query only by the backCode extra "0"; both end with
                // RESULT_OK.
                resultIntent.putExtra("backCode", "0");
                resultIntent.putExtra("state", selectedState);
                resultIntent.putExtra("startDate", tvDate1.getText().toString());
                resultIntent.putExtra("endDate", tvDate2.getText().toString());
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.tv_date1:
                // Opens the shared picker bound to this field.
                datePicker.show(tvDate1);
                break;
            case R.id.tv_date2:
                datePicker.show(tvDate2);
                break;
            case R.id.tv_query:
                resultIntent.putExtra("state", selectedState);
                resultIntent.putExtra("startDate", tvDate1.getText().toString());
                resultIntent.putExtra("endDate", tvDate2.getText().toString());
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with a result. "state" is not put on this path.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Like BackAction, this sets backCode "0" and the dates, then finishes; the event is still
        // passed to the parent handler afterwards.
        resultIntent.putExtra("backCode", "0");
        resultIntent.putExtra("startDate", tvDate1.getText().toString());
        resultIntent.putExtra("endDate", tvDate2.getText().toString());
        setResult(RESULT_OK, resultIntent);
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
