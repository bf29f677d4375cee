/*
 * Shows two EV charge schedules and two off-peak power windows. initView binds one shared item
 * layout through two schedule includes and two off-peak includes and sets fixed titles. refreshUI
 * then fills each block from an AEReservChargeInfoBase, converting 24-hour times to 12-hour text
 * through HR24. It disables a schedule's lines when charging is not set. Every title is rebuilt by
 * appendScheduleSwitch with a coloured ON/OFF suffix, and a click posts a VehicleScheduleRefresh
 * event on the RxBus instead of fetching anything here.
 */
package com.teltara.bluelink.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalsania.servermodule.model.AEChargeReservation;
import com.dalsania.servermodule.model.AEOffpeakPowerInfo;
import com.dalsania.servermodule.model.AEReservChargeInfoBase;
import com.dalsania.servermodule.model.AETimeUnit;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.AEWeekdaysViewHelper;
import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.chargeschedule.HR24;
import com.teltara.bluelink.model.eventbus.VehicleScheduleRefresh;
import com.teltara.bluelink.util.EVCalculateUtil;

public class SDMAEScheduleFragment extends Fragment implements View.OnClickListener {

    private TextView mUpdateTimeTextView;

    private TextView mSchedule1TitleTextView;
    private TextView mSchedule1TimeTextView;
    private TextView mSchedule1TempTextView;
    private TextView mSchedule1ChargeTextView;
    private TextView mSchedule1DefrostTextView;

    private TextView mSchedule2TitleTextView;
    private TextView mSchedule2TimeTextView;
    private TextView mSchedule2TempTextView;
    private TextView mSchedule2ChargeTextView;
    private TextView mSchedule2DefrostTextView;

    private TextView mOffpeakTitleTextView;
    private TextView mOffpeak1TimeTextView;
    private TextView mOffpeak2TimeTextView;

    /**
     * Each helper drives the weekday row inside one schedule include: it marks the selected days
     * and enables or disables them.
     */
    private AEWeekdaysViewHelper mSchedule1WeekdayHelper;
    private AEWeekdaysViewHelper mSchedule2WeekdayHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aeschedule, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Both schedule includes contain the same child ids, so every lookup below must go through
        // the matching include root, not the fragment view, to reach the right copy.
        View schedule1View = view.findViewById(R.id.aeschedule_schedule1_include);
        View schedule2View = view.findViewById(R.id.aeschedule_schedule2_include);
        View offpeak1View = view.findViewById(R.id.aeschedule_scheduleoffpeak1_include);
        View offpeak2View = view.findViewById(R.id.aeschedule_scheduleoffpeak2_include);


        mUpdateTimeTextView = view.findViewById(R.id.aeschedule_update_time_txt);

        view.findViewById(R.id.aeschedule_refresh_img).setOnClickListener(this);

        //  schedule 1
        mSchedule1WeekdayHelper = new AEWeekdaysViewHelper(schedule1View.findViewById(R.id.aeschedule_item_week_ll));
        // This plain title is replaced by appendScheduleSwitch on each refreshUI call.
        mSchedule1TitleTextView = schedule1View.findViewById(R.id.aeschedule_item_title);
        mSchedule1TitleTextView.setText("Schedule 1");

        mSchedule1TimeTextView = schedule1View.findViewById(R.id.aeschedule_item_time);
        mSchedule1ChargeTextView =  schedule1View.findViewById(R.id.aeschedule_item_charge);
        mSchedule1TempTextView =  schedule1View.findViewById(R.id.aeschedule_item_temp);
        mSchedule1DefrostTextView =  schedule1View.findViewById(R.id.aeschedule_item_defrost);

        // schedule 2
        mSchedule2WeekdayHelper = new AEWeekdaysViewHelper(schedule2View.findViewById(R.id.aeschedule_item_week_ll));
        mSchedule2TitleTextView = schedule2View.findViewById(R.id.aeschedule_item_title);
        mSchedule2TitleTextView.setText("Schedule 2");

        mSchedule2TimeTextView = schedule2View.findViewById(R.id.aeschedule_item_time);
        mSchedule2ChargeTextView = schedule2View.findViewById(R.id.aeschedule_item_charge);
        mSchedule2TempTextView = schedule2View.findViewById(R.id.aeschedule_item_temp);
        mSchedule2DefrostTextView = schedule2View.findViewById(R.id.aeschedule_item_defrost);

        // off peak schedule
        mOffpeakTitleTextView = view.findViewById(R.id.aeschedule_offpeak_title);
        mOffpeakTitleTextView.setText("Off Peak Schedule");
        TextView offpeak1SubTitleTextView = offpeak1View.findViewById(R.id.aeschedule_offpeak_item_subtitle);
        offpeak1SubTitleTextView.setText("Weekdays");
        TextView offpeak2SubTitleTextView = offpeak2View.findViewById(R.id.aeschedule_offpeak_item_subtitle);
        offpeak2SubTitleTextView.setText("Weekend");
        mOffpeak1TimeTextView = offpeak1View.findViewById(R.id.aeschedule_offpeak_item_time);
        mOffpeak2TimeTextView = offpeak2View.findViewById(R.id.aeschedule_offpeak_item_time);
    }

    public void refreshUI(AEReservChargeInfoBase reservChargeInfoBase) {
        if (reservChargeInfoBase != null) {
            // The shown update time is the phone's clock at refresh, not a timestamp from the
            // data.
            mUpdateTimeTextView.setText(EVCalculateUtil.getLastUpdateTime(System.currentTimeMillis()));

            AEChargeReservation reservationSchedule1 = reservChargeInfoBase.getSchedule1();
            // A missing schedule only resets its title to OFF; its time, temperature, charge and
            // defrost lines keep whatever text they held before.
            if (reservationSchedule1 != null) {
                boolean chargeSet = reservationSchedule1.isChargeSet();
                mSchedule1WeekdayHelper.setSelectedDays(reservationSchedule1.getDay());
                // chargeSet alone decides the enabled state of every line in this block, the
                // weekday row included.
                mSchedule1WeekdayHelper.setEnableViews(chargeSet);

                String schedule1Time = reservationSchedule1.getStartTime();
                // An empty start time leaves the previous time text in place.
                if (!TextUtils.isEmpty(schedule1Time)) {
                    HR24 time24 = new HR24(schedule1Time);
                    mSchedule1TimeTextView.setText(time24.toHR12().toString());
                }

                mSchedule1TimeTextView.setEnabled(chargeSet);
                appendScheduleSwitch(mSchedule1TitleTextView, "Schedule 1", chargeSet);

                int airCtrl = reservationSchedule1.getAirCtrl();

                // Air control counts as on only when airCtrl is non-zero and a temperature value
                // is present; otherwise the line reads OFF. This expects getAirTemp() to be
                // non-null.
                boolean enableAir = airCtrl != 0 && !TextUtils.isEmpty(reservationSchedule1.getAirTemp().getValue());

                mSchedule1TempTextView.setEnabled(chargeSet);
                // E.g. a value of "72" gives "Temperature: 72" followed by the temperature_unit
                // string.
                mSchedule1TempTextView.setText("Temperature: " + (enableAir ? reservationSchedule1.getAirTemp().getValue() + getString(R.string.temperature_unit) : "OFF"));

                mSchedule1ChargeTextView.setEnabled(chargeSet);
                // This mirrors chargeSet, so the line reads OFF exactly when it is also disabled.
                mSchedule1ChargeTextView.setText("Charge: " + (reservationSchedule1.isChargeSet() ? "ON" : "OFF"));

                mSchedule1DefrostTextView.setEnabled(chargeSet);
                mSchedule1DefrostTextView.setText("Defrost: " + (reservationSchedule1.isDefrost() ? "ON" : "OFF"));

            } else {
                appendScheduleSwitch(mSchedule1TitleTextView, "Schedule 1", false);
            }

            AEChargeReservation reservationSchedule2 = reservChargeInfoBase.getSchedule2();
            // Schedule 2 repeats schedule 1's steps with its own views and helper.
            if (reservationSchedule2 != null) {

                boolean chargeSet = reservationSchedule2.isChargeSet();
                mSchedule2WeekdayHelper.setSelectedDays(reservationSchedule2.getDay());
                mSchedule2WeekdayHelper.setEnableViews(chargeSet);

                String schedule2Time = reservationSchedule2.getStartTime();
                if (!TextUtils.isEmpty(schedule2Time)) {
                    HR24 time24 = new HR24(schedule2Time);
                    mSchedule2TimeTextView.setText(time24.toHR12().toString());
                }

                mSchedule2TimeTextView.setEnabled(chargeSet);
                appendScheduleSwitch(mSchedule2TitleTextView, "Schedule 2", chargeSet);

                int airCtrl2 = reservationSchedule2.getAirCtrl();

                boolean enableAir2 = airCtrl2!= 0  && !TextUtils.isEmpty(reservationSchedule2.getAirTemp().getValue());


                mSchedule2TempTextView.setEnabled(chargeSet);
                mSchedule2TempTextView.setText("Temperature: " + (enableAir2? reservationSchedule2.getAirTemp().getValue() + getString(R.string.temperature_unit) : "OFF"));

                mSchedule2ChargeTextView.setEnabled(chargeSet);
                mSchedule2ChargeTextView.setText("Charge: " + (reservationSchedule2.isChargeSet() ? "ON" : "OFF"));

                mSchedule2DefrostTextView.setEnabled(chargeSet);
                mSchedule2DefrostTextView.setText("Defrost: " + (reservationSchedule2.isDefrost() ?"ON" : "OFF"));

            } else {
                appendScheduleSwitch(mSchedule2TitleTextView, "Schedule 2", false);
            }

            // With no off-peak info, the off-peak title and both time rows keep their earlier
            // text.
            AEOffpeakPowerInfo powerInfo = reservChargeInfoBase.getOffpeakPowerInfo();
            if (powerInfo != null) {
                int schedule = powerInfo.getOffPeakPowerFlag();
                // Any non-zero flag shows ON.
                appendScheduleSwitch(mOffpeakTitleTextView, "Off Peak Schedule", schedule != 0);

                AETimeUnit timeUnit1 = powerInfo.getOffPeakPowerTime1();
                // Both start and end must be non-empty, or the row shows the NA_txt string.
                // getOffPeakPowerTime1() is expected to be non-null.
                if (!TextUtils.isEmpty(timeUnit1.getStartTime()) && !TextUtils.isEmpty(timeUnit1.getEndTime())) {
                    String start1Time = new HR24(timeUnit1.getStartTime()).toHR12().toString();
                    String end1Time = new HR24(timeUnit1.getEndTime()).toHR12().toString();
                    // Joined as "start - end", each end in 12-hour form.
                    String offpeak1Time = start1Time + " - " + end1Time;
                    mOffpeak1TimeTextView.setText(offpeak1Time);
                } else {
                    mOffpeak1TimeTextView.setText(R.string.NA_txt);
                }

                AETimeUnit timeUnit2 = powerInfo.getOffPeakPowerTime2();
                if (!TextUtils.isEmpty(timeUnit2.getStartTime()) && !TextUtils.isEmpty(timeUnit2.getEndTime())) {
                    String start2Time = new HR24(timeUnit2.getStartTime()).toHR12().toString();
                    String end2Time = new HR24(timeUnit2.getEndTime()).toHR12().toString();
                    String offpeak2Time = start2Time + " - " + end2Time;
                    mOffpeak2TimeTextView.setText(offpeak2Time);
                } else {
                    mOffpeak2TimeTextView.setText(R.string.NA_txt);
                }
            }
        }
    }

    /**
     * Rebuilds the title from scratch: setText clears it, then a light-blue " • " and an ON/OFF
     * word are appended as separately coloured spans. Because of the reset, repeated calls never
     * stack suffixes. ON uses DarkBlue and OFF a fixed ARGB colour. getActivity() must be
     * non-null, so call this only while attached.
     */
    private void appendScheduleSwitch(TextView textView, String preTitle, boolean enable) {
        textView.setText(preTitle);
        SpannableString one = new SpannableString(" • ");
        // Exclusive-exclusive bounds keep the colour on this piece only; text appended after it
        // does not take on the colour.
        one.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.LightBlue)), 0, one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(one);
        int currentTextColor = ContextCompat.getColor(getActivity(), R.color.DarkBlue);
        SpannableString two = new SpannableString(enable ? "ON" : "OFF");
        two.setSpan(new ForegroundColorSpan(enable ? currentTextColor : Color.parseColor("#E6D6D6D6")), 0, two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(two);
    }

    @Override
    public void onClick(View v) {
        // Posts the refresh event for any click, with no id check; only the refresh icon registers
        // this listener.
        RxBus.getDefault().post(new VehicleScheduleRefresh(true));
    }
}
