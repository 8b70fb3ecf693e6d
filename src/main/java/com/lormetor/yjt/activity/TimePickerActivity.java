/*
 * Shows a date-range screen with two text fields for a start date and an end date, both set to
 * today in yyyy-MM-dd form. Tapping either field opens one shared wheel picker. Its select
 * callback writes the chosen date into whichever view was passed to show, so one picker serves
 * both fields. The screen ends through the back icon, the back key or the submit button. Each of
 * these copies both field texts into resultIntent and sets RESULT_OK, and the two back paths also
 * add backCode "0" so the caller can tell a back exit from a submit.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * One Intent is reused by every exit path and filled only just before finish.
     */
    Intent resultIntent = new Intent();


    /**
     * Built once in initTimePicker and shared by both date fields. It stays null until initViews
     * has run, so the field clicks depend on initData having happened first.
     */
    private TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_picker;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        tvTitle.setText("明细查询");
        ivBack.setVisibility(View.VISIBLE);
        setDefaultTimes();
        initTimePicker();
    }

    /**
     * Both fields start on the same day, so a submit without any picking returns identical start
     * and end text.
     */
    private void setDefaultTimes() {
        tvStartTime.setText(formatDate(new Date()));
        tvEndTime.setText(formatDate(new Date()));

    }

    /**
     * The ViewBinding class routes clicks from four views here, and the view id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_start_time, R.id.tv_end_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                resultIntent.putExtra("backCode", "0");//返回
                resultIntent.putExtra("startTime", tvStartTime.getText().toString());//开始时间
                resultIntent.putExtra("endTime", tvEndTime.getText().toString());//结束时间
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.tv_start_time:
                // The view given to show comes back as v in onTimeSelect, which is how the
                // callback knows which field to update.
                timePicker.show(tvStartTime);
                break;
            case R.id.tv_end_time:
                timePicker.show(tvEndTime);
                break;
            // Unlike the two back paths, submit puts no backCode, so the caller finds that extra
            // absent.
            case R.id.btn_submit:
                resultIntent.putExtra("startTime", tvStartTime.getText().toString());//开始时间
                resultIntent.putExtra("endTime", tvEndTime.getText().toString());//结束时间
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    /**
     * Calendar months are zero-based, so 0 is January and 11 is December. The allowed range runs
     * from the first day of the lower year to the last day of the upper year, and the wheels open
     * on the current moment.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        // setType turns on year, month and day and turns off hour, minute and second, so only
        // whole days can be chosen. The empty labels and the blank cancel text keep the wheels
        // bare.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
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
     * Uses one zero-padded year-month-day pattern for both the defaults and the picker callback,
     * so both fields always hold text in the same shape.
     */
    private String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current dates with backCode "0" and ends the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        resultIntent.putExtra("backCode", "0");//返回
        resultIntent.putExtra("startTime", tvStartTime.getText().toString());//开始时间
        resultIntent.putExtra("endTime", tvEndTime.getText().toString());//结束时间
        setResult(RESULT_OK, resultIntent);
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
