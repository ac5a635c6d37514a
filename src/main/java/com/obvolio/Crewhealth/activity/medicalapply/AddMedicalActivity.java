/*
 * Lets the user pick a medical check date from today and the next 14 days, and a time slot fetched
 * for that date, then submits the appointment. setUp builds two index-aligned date lists, shows
 * the first date and requests its slots. Each date change resets the chosen slot and requests
 * slots again, and a non-empty reply fills the time wheel and preselects its first slot. The
 * chosen date, slot id and slot text are shared fields that addHealth reads. On success it posts
 * HealthUpdateEvent so the list screen reloads, then closes.
 */
package com.obvolio.Crewhealth.activity.medicalapply;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.bean.MedicalApplyBean;
import com.obvolio.Crewhealth.bean.MedicalTimeBean;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.eventbus.HealthUpdateEvent;
import com.obvolio.Crewhealth.model.doctor.MedicalContract;
import com.obvolio.Crewhealth.model.doctor.MedicalPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Utils;
import com.obvolio.Crewhealth.wight.WheelView;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMedicalActivity extends BaseAct<MedicalContract.Presenter, MedicalContract.Model> implements MedicalContract.View {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.date_wheelview)
    WheelView dateWheelview;
    @BindView(R.id.time_wheelview)
    WheelView timeWheelview;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;

    /**
     * selectDate holds the yyyy-MM-dd form sent to the server; selectTime holds the slot text that
     * the time wheel shows.
     */
    private String selectDate, selectTime;
    /**
     * dateList holds the display labels and correctDateList the request form. They are
     * index-aligned, so one wheel index picks the same day in both.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> correctDateList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private List<MedicalTimeBean> correctTimeList = new ArrayList<>();
    /**
     * Zero means no slot is chosen; addHealth refuses to submit while this is zero or less.
     */
    private int selectTimeId = 0;


    @Override
    protected MedicalPresenter createPresenter() {
        return new MedicalPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_medical;
    }

    @Override
    protected void setUp() {
        // The title switches to a test string only when the stored phone equals this fixed number.
        // isEmpty also covers null, so equals is never reached for a missing phone.
        if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance()
                .getmPhone()
                .equals("19900000001")) {
            tv_common_title.setText(R.string.medical_date_ask_test);
        } else {
            tv_common_title.setText(R.string.medical_date_ask);
        }
        // getDateList fills correctDateList as a side effect, so it must run before index 0 of
        // that list is read below.
        dateList = getDateList(14);
        dateWheelview.setData(dateList);
        timeWheelview.setResetSelectedPosition(true);
        tv_select_date.setText(correctDateList.get(0));
        selectDate = correctDateList.get(0);
        getHealthTimeList();
        LogUtil.d("日期选择========currentDateList====" + correctDateList.size() + "====" + dateList.size());
        dateWheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object item, int index) {
                LogUtil.d("日期选择========" + index + "====" + item);
                // Ignores wheel indices that fall outside the date list.
                if (index >= correctDateList.size()) return;
                selectDate = correctDateList.get(index);
                tv_select_date.setText(correctDateList.get(index));
                // The old slot belonged to the previous date, so it is cleared until the new reply
                // arrives. If that reply is empty or fails, selectTimeId stays zero and submitting
                // stays blocked.
                selectTimeId = 0;
                selectTime = null;
                correctTimeList = new ArrayList<>();
                getHealthTimeList();
            }
        });
        timeWheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object item, int index) {
                // Ignores wheel indices beyond the current slot list, which may be shorter than
                // what the wheel last showed.
                if (index >= correctTimeList.size()) return;
                selectTimeId = correctTimeList.get(index).getAppoTimeid();
                selectTime = correctTimeList.get(index).getAppoTime();
            }
        });
    }

    /**
     * Sends only appDate; the reply returns through getHealthTimeListSuccess or
     * getHealthTimeListFailure.
     */
    private void getHealthTimeList() {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("appDate", selectDate);
        mPresenter.getHealthTimeList(ApiManager.getRequestData(stringMap));
    }

    /**
     * Checks the date and slot, then submits. appTimeId and appoTime come from the last slot
     * chosen on the time wheel, or from the slot initTimeWheelView preselected.
     */
    private void addHealth() {
        if (TextUtils.isEmpty(selectDate)) {
            ToastUtils.showShort("请选择日期");
            return;
        }
        if (selectTimeId <= 0) {
            ToastUtils.showShort("请选择医检时间");
            return;
        }
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("appDate", selectDate);
        stringMap.put("appTimeId", selectTimeId);
        stringMap.put("appoTime", selectTime);
        mPresenter.addHealthList(ApiManager.getRequestData(stringMap));
    }

    @OnClick({R.id.iv_common_back, R.id.btn_add})
    public void onClick(View view) {
        // Drops a second tap that comes too soon after the first, on top of the debouncing in the
        // bound click listeners.
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_add:
                addHealth();
                break;
        }
    }

    /**
     * Replaces the slot list and preselects index 0, so a user who never scrolls the time wheel
     * still submits the first slot. Callers must pass a non-empty list because get(0) is read.
     */
    private void initTimeWheelView(List<MedicalTimeBean> timeBeanList) {
        correctTimeList = timeBeanList;
        // drop the times of the previously selected date
        timeList.clear();
        for (int i = 0; i < timeBeanList.size(); i++) {
            timeList.add(timeBeanList.get(i).getAppoTime());
        }
        selectTimeId = correctTimeList.get(0).getAppoTimeid();
        selectTime = correctTimeList.get(0).getAppoTime();
        timeWheelview.setData(timeList);
    }

    @Override
    public void addHealthListFailure(CommonResult result) {

    }

    @Override
    public void addHealthListSuccess(CommonResult result) {
        // Tells subscribers such as MedicalApplyActivity to reload from page one before this
        // screen closes.
        EventBus.getDefault().post(new HealthUpdateEvent());
        finish();
    }

    @Override
    public void getHealthListFailure(CommonResult result) {

    }

    @Override
    public void getHealthListSuccess(List<MedicalApplyBean> result) {

    }

    @Override
    public void getHealthTimeListFailure(CommonResult result) {

    }

    @Override
    public void getHealthTimeListSuccess(List<MedicalTimeBean> result) {
        // A null or empty reply leaves no slot selected for the new date.
        if (result == null || result.size() <= 0) return;
        initTimeWheelView(result);
    }


    /**
     * Builds count + 1 days starting today, so count 14 gives 15 entries in each list. Each step
     * parses the previous display string back to a Date and adds one day through Calendar, so
     * month and year roll over; for example, 31 January is followed by 1 February.
     */
    @SuppressLint("SimpleDateFormat")
    private List<String> getDateList(int count) {
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年     MM月     dd日");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date().getTime());
        dateList.add(date);
        // The request form is appended to correctDateList at each step, in step with its display
        // label, which keeps the two lists aligned.
        correctDateList.add(sdf1.format(new Date().getTime()));
        for (int i = 0; i < count; i++) {
            Date currentDate = sdf.parse(date, new ParsePosition(0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, 1);
            date = sdf.format(calendar.getTime());
            dateList.add(date);
            correctDateList.add(sdf1.format(calendar.getTime()));
        }
        return dateList;
    }


}
