/*
 * Edits the day-off, week and custom-date-range settings of a group-buy entry and hands them back
 * to the caller. The screen receives an EditGroupBean.ListBean under "intent_data", a
 * TuanListBean.ListBean under "intent_type" and a source id under "intent_id". initData loads
 * these into the three switches and the two date labels, replacing any missing bean with an empty
 * one. The switch listeners write each change into editItem, and also into tuanItem when sourceId
 * is 0. Tapping the start or end row opens MyDatePicker, whose submit button routes back to
 * onClick. The save button checks the custom range, then returns both beans with result code 1.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.EditGroupBean;
import com.selrero.groupbuy.model.bean.TuanListBean;
import com.selrero.groupbuy.ui.controls.MyDatePicker;
import com.selrero.groupbuy.ui.controls.SwitchButton;
import com.zenrofen.base.ui.BaseActivity;

public class UnUserTimeActivity extends BaseActivity implements View.OnClickListener {
    private SwitchButton holidaySwitch;
    private SwitchButton weekSwitch;
    private SwitchButton customSwitch;
    private LinearLayout timeLayout;
    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    /**
     * The custom range is kept as date strings in the format FormatUtils.timestampToDate produces.
     * Both start as today's date.
     */
    private String startDate;
    private String endDate;
    private MyDatePicker datePicker;
    /**
     * 1 means the picker is choosing the start date and 0 the end date. It is set each time a row
     * is tapped and read by the submit branch.
     */
    private int pickTarget;
    /**
     * Read from "intent_id". Only the value 0 makes the week and custom switches also update
     * tuanItem.
     */
    int sourceId;
    /**
     * Set only when a start date is confirmed in the picker during this visit, so dates loaded
     * from the beans do not unlock the end row.
     */
    private boolean startPicked;
    private long startTime;
    private long endTime;
    /**
     * The latest allowed custom date, taken at save time from the end_date of the beans.
     */
    private long activityEndTime;
    EditGroupBean.ListBean editItem;
    TuanListBean.ListBean tuanItem;
    /**
     * Copy of tuanItem taken in initData and compared with tuanItem by reference in onRightClick.
     */
    private TuanListBean.ListBean originalTuanItem;

    @Override
    protected int layoutResId() {
        return R.layout.activity_un_user_time;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_UnUserTimeActivity), "保存");
        bindViews();
    }

    @Override
    public void onRightClick(View title) {
        super.onRightClick(title);
        if (editItem != null
                && editItem.end_date != null) {
            // tuanItem's end_date is read second, so it wins when both beans carry one. If neither
            // does, the value from the previous save stays, which is 0 on the first save.
            activityEndTime = FormatUtils.dateToTimestamp(editItem.end_date);
        }
        if (tuanItem != null && tuanItem.end_date != null) {
            activityEndTime = FormatUtils.dateToTimestamp(tuanItem.end_date);
        }

        // initData replaces missing items with empty beans, so editItem and tuanItem are non-null
        // here. Both branches below accept equal start and end dates.
        if (editItem.is_custom != null
                && editItem.is_custom.is_custom == 1) {
            // Both timestamps are derived again from the stored strings, since startTime and
            // endTime otherwise hold only picker results. Start and end on the same day give equal
            // values and pass.
            startTime = FormatUtils.dateToTimestamp(startDate);
            endTime = FormatUtils.dateToTimestamp(endDate);
            if (endTime < startTime) {
                showMessage("开始时间不能大于结束时间");
                return;
            }

            // The range must end by the activity's end date. If either bound is past it, the save
            // is blocked and the screen stays open.
            if (startTime > activityEndTime || endTime > activityEndTime) {
                showMessage("自定义的开始时间或结束时间不能大于活动结束时间");
                return;
            }
        }
        // The same checks run for tuanItem, so either bean having the custom flag on triggers
        // them.
        if (tuanItem.is_custom != null
                && tuanItem.is_custom.is_custom == 1) {
            startTime = FormatUtils.dateToTimestamp(startDate);
            endTime = FormatUtils.dateToTimestamp(endDate);
            if (endTime < startTime) {
                showMessage("开始时间不能大于结束时间");
                return;
            }

            if (startTime > activityEndTime || endTime > activityEndTime) {
                showMessage("自定义的开始时间或结束时间不能大于活动结束时间");
                return;
            }
        }
        if (editItem.is_custom != null) {
            // Copies the dates shown in the labels into editItem. The labels hold the picked or
            // loaded range even when the switch is off.
            editItem.is_custom.is_custom_bg_date = startTimeText.getText().toString();
            editItem.is_custom.is_custom_end_date = endTimeText.getText().toString();
        }
        Intent data = new Intent();
        data.putExtra("intent_data", editItem);
        // This is a reference comparison, so tuanItem is added whenever it is not the very object
        // stored as originalTuanItem, whatever its fields. When no tuanItem came in,
        // originalTuanItem is null and the empty bean from initData is sent.
        if (tuanItem != null && tuanItem != originalTuanItem) {
            data.putExtra("intent_type", tuanItem);
        }
        // Result code 1 carries one bean under "intent_data" and, if added, the other under
        // "intent_type", the same keys this screen read them from.
        setResult(1, data);
        finish();
    }

    /**
     * Binds views and listeners only; the beans are filled later in initData. The listeners
     * dereference editItem, so they rely on it being set before any switch changes.
     */
    private void bindViews() {
        holidaySwitch = (SwitchButton) findViewById(R.id.holiday_switchButton);
        weekSwitch = (SwitchButton) findViewById(R.id.week_switchButton);
        customSwitch = (SwitchButton) findViewById(R.id.custom_switchButton);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        endLayout = (LinearLayout) findViewById(R.id.ll_end);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        holidaySwitch.setOnCheckedChangeListener(UnUserTimeCheckedChangeListener.create(this));
        weekSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editItem.is_week = 1;
                    // tuanItem's flag changes only for source 0; for other sources it keeps the
                    // value loaded in initData.
                    if (sourceId == 0 && tuanItem != null) {
                        tuanItem.is_week = 1;
                    }
                } else {
                    editItem.is_week = 0;
                    if (sourceId == 0 && tuanItem != null) {
                        tuanItem.is_week = 0;
                    }
                }
            }
        });
        customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Once initData has run, editItem.is_custom holds at least an empty
                    // IsCustomBean here. The date rows are shown when the switch is on and hidden
                    // when it is off.
                    editItem.is_custom.is_custom = 1;
                    timeLayout.setVisibility(View.VISIBLE);
                    if (sourceId == 0 && tuanItem != null && tuanItem.is_custom != null) {
                        tuanItem.is_custom.is_custom = 1;
                    }
                } else {
                    editItem.is_custom.is_custom = 0;
                    timeLayout.setVisibility(View.GONE);
                    if (sourceId == 0 && tuanItem != null && tuanItem.is_custom != null) {
                        tuanItem.is_custom.is_custom = 0;
                    }
                }
            }
        });
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
    }

    /**
     * Needs the views from bindViews. editItem is loaded first and tuanItem second, so when both
     * are passed, tuanItem's flags decide the final switch states. setChecked calls may reach the
     * listeners above, which is why editItem is assigned before them.
     */
    @Override
    protected void initData() {
        //默认当前日期为选中项
        startDate = FormatUtils.timestampToDate(System.currentTimeMillis() / 1000 + "");
        endDate = startDate;
        // The picker starts with today's date for both of its date arguments.
        datePicker = new MyDatePicker(this, startDate, startDate);
        startTimeText.setText(startDate);
        endTimeText.setText(startDate);

        editItem = (EditGroupBean.ListBean) getIntent().getSerializableExtra("intent_data");
        sourceId = getIntent().getIntExtra("intent_id", 0);
        if (editItem != null) {
            if (editItem.is_day_off == 0) {
                holidaySwitch.setChecked(false);
            } else {
                holidaySwitch.setChecked(true);
            }
            if (editItem.is_week == 0) {
                weekSwitch.setChecked(false);
            } else {
                weekSwitch.setChecked(true);
            }
            if (editItem.is_custom != null) {
                if (editItem.is_custom.is_custom == 0) {
                    customSwitch.setChecked(false);
                } else {
                    startDate = TextUtils.isEmpty(editItem.is_custom.is_custom_bg_date) ? startDate : editItem.is_custom.is_custom_bg_date;
                    // An empty end date falls back to startDate, which may already hold the loaded
                    // start date, giving a one-day range.
                    endDate = TextUtils.isEmpty(editItem.is_custom.is_custom_end_date) ? startDate : editItem.is_custom.is_custom_end_date;
                    startTimeText.setText(startDate);
                    endTimeText.setText(endDate);
                    customSwitch.setChecked(true);
                }
            } else {
                // An empty IsCustomBean keeps the switch listeners and the submit branch from
                // meeting a null is_custom.
                editItem.is_custom = new EditGroupBean.ListBean.IsCustomBean();
            }
        } else {
            editItem = new EditGroupBean.ListBean();
            editItem.is_custom = new EditGroupBean.ListBean.IsCustomBean();
        }
        tuanItem = (TuanListBean.ListBean) getIntent().getSerializableExtra("intent_type");
        try {
            if (tuanItem != null) {
            // The clone is the reference point for onRightClick. If cloning throws,
            // originalTuanItem is left unassigned.
            originalTuanItem = (TuanListBean.ListBean) tuanItem.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (tuanItem != null) {
            if (tuanItem.is_day_off == 0) {
                holidaySwitch.setChecked(false);
            } else {
                holidaySwitch.setChecked(true);
            }
            if (tuanItem.is_week == 0) {
                weekSwitch.setChecked(false);
            } else {
                weekSwitch.setChecked(true);
            }
            if (tuanItem.is_custom != null) {
                if (tuanItem.is_custom.is_custom == 0) {
                    customSwitch.setChecked(false);
                } else {
                    startDate = TextUtils.isEmpty(tuanItem.is_custom.is_custom_bg_date) ? startDate : tuanItem.is_custom.is_custom_bg_date;
                    endDate = TextUtils.isEmpty(tuanItem.is_custom.is_custom_end_date) ? startDate : tuanItem.is_custom.is_custom_end_date;
                    startTimeText.setText(startDate);
                    endTimeText.setText(endDate);
                    customSwitch.setChecked(true);
                }
            } else {
                tuanItem.is_custom = new TuanListBean.ListBean.IsCustomBean();
            }
        } else {
            // With no incoming tuanItem, an empty one is used so the date writes in onClick have a
            // target.
            tuanItem = new TuanListBean.ListBean();
            tuanItem.is_custom = new TuanListBean.ListBean.IsCustomBean();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:
                pickTarget = 1;
                // The submit listener is set again each time the popup opens, routing the button
                // back into this onClick.
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                datePicker.btn_submit.setOnClickListener(this);
                break;
            case R.id.ll_end:
                // The end row stays locked until a start date has been confirmed, and a message
                // asks for one first.
                if (!startPicked) {
                    showMessage("请先选择开始时间");
                    break;
                }
                pickTarget = 0;
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                datePicker.btn_submit.setOnClickListener(this);
                break;
            case R.id.submit:
                if (pickTarget == 1) {
                    // Copies the pick into both beans and the label, and keeps its timestamp for
                    // the end-date check below.
                    startDate = datePicker.selectedDate;
                    editItem.is_custom.is_custom_bg_date = startDate;
                    tuanItem.is_custom.is_custom_bg_date = startDate;
                    startTimeText.setText(startDate);
                    startPicked = true;
                    startTime = FormatUtils.dateToTimestamp(startDate);
                } else {
                    endDate = datePicker.selectedDate;
                    endTime = FormatUtils.dateToTimestamp(endDate);
                    // An end date before the start is rejected, and the break skips dismiss, so
                    // the popup stays open for another pick. An equal date is accepted.
                    if (endTime < startTime) {
                        showMessage("开始时间不能大于结束时间");
                        break;
                    }
                    editItem.is_custom.is_custom_end_date = endDate;
                    tuanItem.is_custom.is_custom_end_date = endDate;
                    endTimeText.setText(endDate);
                }
                datePicker.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        datePicker = null;
    }

}
