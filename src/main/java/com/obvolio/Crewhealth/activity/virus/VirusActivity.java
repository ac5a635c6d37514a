/*
 * Collects a crisis report (title, occurrence date, overview and a scope picked by radio button)
 * and hands it to VirusPresenter. It also replays reports whose upload failed earlier; these are
 * stored as one Gson JSON list in SharedPreferences under a single key. The presenter's callbacks
 * carry a size and a flag: size 0 marks a direct submission, and a replay of n stored reports
 * sends each report with size n and flag 1 to n. uploadCisdDetailFailure writes failed direct
 * submissions into the stored queue, and uploadCisdDetailSuccess rewrites that queue from
 * failedReplays once the callback whose flag equals size arrives. Outcomes that finish a
 * submission or a replay clear the form and open VirusHistoryActivity with a "sub" extra of 0 or
 * 1.
 */
package com.obvolio.Crewhealth.activity.virus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.rtc.utils.NetUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.model.virus.VirusContact;
import com.obvolio.Crewhealth.model.virus.VirusPresenter;
import com.obvolio.Crewhealth.utils.DateUtil;
import com.obvolio.Crewhealth.wight.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VirusActivity extends BaseAct<VirusPresenter, VirusContact.Model> implements VirusContact.View, View.OnClickListener {
    private Button historyBtn;
    private EditText eventTitleView;
    private EditText eventOverviewView;
    private TextView occurrenceView;
    private int userId;
    private Calendar selectDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Scope sent with each new report. 3 is the default and also the value for any checked button
     * other than radio_big_virus (1) and radio_center_virus (2), so an untouched group submits 3.
     */
    private int scope = 3;
    InputMethodManager inputMethod;
    /**
     * Queue last parsed from the stored JSON. It is replaced by the parse result whenever a stored
     * string is found, and otherwise keeps whatever it held before.
     */
    List<CrisisReportTb> pendingReports = new ArrayList<CrisisReportTb>();
    /**
     * Reports from the current replay whose upload failed. They are kept in the stored queue.
     */
    List<CrisisReportTb> failedReplays = new ArrayList<CrisisReportTb>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.submit_fish).setOnClickListener(this);
        eventTitleView = findViewById(R.id.event_title_et);
        eventOverviewView = findViewById(R.id.event_overview_et);
        occurrenceView = findViewById(R.id.occurrence_tv);

        //历史记录按钮
        historyBtn = findViewById(R.id.title_right_btn);
        historyBtn.setText(R.string.enter_history);
        historyBtn.setOnClickListener(this);


        occurrenceView.setOnClickListener(this);
        RadioGroup group = this.findViewById(R.id.radio_select_virus);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radio_big_virus) {
                    scope = 1;
                } else if (checkedId == R.id.radio_center_virus) {
                    scope = 2;
                } else {
                    scope = 3;
                }
            }
        });
    }

    @Override
    protected VirusPresenter createPresenter() {
        return new VirusPresenter();
    }

    @Override
    protected void setUp() {
        userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        // selectDate starts at the current moment and is updated by each picker selection, so
        // reopening the picker starts at the last chosen date.
        selectDate = Calendar.getInstance();
        selectDate.add(Calendar.YEAR, 0);

        // The picker accepts dates from 100 years before to 30 years after the moment setUp runs.
        startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);

        endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 30);

        // Used when the date field is tapped, to close the soft keyboard before the picker opens.
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Opens a picker limited to startDate..endDate and preset to selectDate. A selection updates
     * selectDate and writes the date, formatted by DateUtil.getDetailYmd, into occurrenceView;
     * that text is the value submitReport sends.
     */
    private void showTime() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate.setTime(date);
                occurrenceView.setText(DateUtil.getDetailYmd(date.getTime()));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.calender_color))//确定按钮文字颜色
                .setDate(selectDate)
                .setCancelColor(getResources().getColor(R.color.calender_color))//取消按钮文字颜色
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    /**
     * Builds a new report from the trimmed form fields, with id, status and report status 0, plus
     * the scope and the user's department from UserInfoManager. It passes size 0 and flag 0 so the
     * callbacks treat it as a direct submission, not a replay.
     */
    private void submitReport() {
        mPresenter.uploadCisdDetail(new CrisisReportTb(0, userId, eventTitleView.getText().toString().trim(),
                occurrenceView.getText().toString().trim(), 0,
                eventOverviewView.getText().toString().trim(), scope, UserInfoManager.getInstance().getmUserInfoBean().getUserDeptName(),
                UserInfoManager.getInstance().getmUserInfoBean().getUserDeptid(), 0), 0, 0);
    }

    /**
     * Returns true after a toast for the first empty field, checked in the order title, date,
     * overview. False means all three hold text and submission may go ahead.
     */
    private boolean isNull() {
        if (TextUtils.isEmpty(eventTitleView.getText())) {
            Toast.makeText(this, R.string.input_title, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(occurrenceView.getText())) {
            Toast.makeText(this, R.string.select_date, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(eventOverviewView.getText())) {
            Toast.makeText(this, R.string.input_event_overview, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Empties the three inputs; it runs before each move to the history screen, so the form is
     * blank when the user comes back.
     */
    private void setTextNull() {
        eventTitleView.setText("");
        occurrenceView.setText("");
        eventOverviewView.setText("");
    }

    @Override
    public void onClick(View v) {
        // Returns without acting when ClickUtils.isFastDoubleClick() reports true.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.title_right_btn:
                Log.i("危机干预录入历史 ： ", "==" + NetUtils.isNetConnected(this));
                //有网
                if (NetUtils.isNetConnected(this)) {
                    //获取SharedPreferences对象
                    pendingReports.clear();
                    // Both lists are emptied first, so a replay works only on what is stored now
                    // and the later write-back holds only this round's failures.
                    failedReplays.clear();
                    SharedPreferences sharedPreferences = getSharedPreferences("SP_WJGYStrInt01", Activity.MODE_PRIVATE);
                    String strInt = sharedPreferences.getString("KEY_WJGYStrInt01_DATA", "");
                    Log.i("危机干预未上传的数据 ： ", strInt);
                    // When a stored string is present, Gson parses it into a fresh list that
                    // replaces pendingReports.
                    if (strInt != "") {
                        Gson gson = new Gson();
                        pendingReports = gson.fromJson(strInt, new TypeToken<List<CrisisReportTb>>() {
                        }.getType());
                    }
                    Log.i("危机干预未上传的数据个数 ： ", pendingReports.size() + " == ");
                    if (pendingReports.size() > 0) {
                        // Each stored report is resent as a copy of all its fields, tagged with
                        // the queue length and a 1-based index. For three stored reports the
                        // callbacks carry (3,1), (3,2) and (3,3), and only the last index equals
                        // size. The move to history then waits for the callbacks instead of
                        // happening here.
                        for (int i = 0; i < pendingReports.size(); i++) {
                            mPresenter.uploadCisdDetail(new CrisisReportTb(pendingReports.get(i).getCrisis_id(),
                                    pendingReports.get(i).getU_id(),
                                    pendingReports.get(i).getCisd_title(),
                                    pendingReports.get(i).getHappen_time(),
                                    pendingReports.get(i).getCisd_status(),
                                    pendingReports.get(i).getCisd_desc(),
                                    pendingReports.get(i).getCisd_scope(),
                                    pendingReports.get(i).getDept_name(),
                                    pendingReports.get(i).getCisd_deptid(),
                                    pendingReports.get(i).getReport_status()),
                                    pendingReports.size(), i + 1);
                        }
                    } else {
                        // With nothing stored, history opens at once with "sub" 0.
                        Log.i("危机干预没有本地离线数据 ： ", "有网络啊");
                        setTextNull();
                        Intent intent = new Intent(this, VirusHistoryActivity.class);
                        intent.putExtra("sub", 0);
                        startActivity(intent);
                    }
                } else {
                    // Offline, no replay is tried and the stored queue is left as it is.
                    Log.i("危机干预没有本地离线数据 ： ", "没有网络啊");
                    setTextNull();
                    Intent intent = new Intent(this, VirusHistoryActivity.class);
                    intent.putExtra("sub", 0);
                    startActivity(intent);
                }

                break;
            case R.id.occurrence_tv: {
                inputMethod.hideSoftInputFromWindow(occurrenceView.getWindowToken(), 0);
                showTime();
            }
            break;
            case R.id.submit_btn: {
                // Stops here if any field is empty; isNull has already shown the matching toast.
                if (isNull()) {
                    return;
                }
                submitReport();
            }
            break;
            case R.id.submit_fish: {
                finish();
            }
            break;
        }
    }

    /**
     * Handles a successful upload. Size 0 means a direct submission from the form; size above 0
     * means a replayed report, with flag its 1-based index.
     */
    @Override
    public void uploadCisdDetailSuccess(int size, int flag) {
        Log.i("危机干预", size + " - " + flag + "成功");
        if (size > 0) {
            // Only the callback whose index equals the queue length replaces the stored queue with
            // the replays that failed and leaves the screen. Earlier successes only log.
            if (size == flag) {
                Log.i("危机干预", "最好一条了");
                //清除本地集合
                SharedPreferences.Editor editor1 = getSharedPreferences("SP_WJGYStrInt01", Activity.MODE_PRIVATE).edit();
                // Example: replaying three reports where (3,2) fails before (3,3) succeeds leaves
                // failedReplays holding that one report, so it alone is written back. With no
                // failures the key is removed.
                if (failedReplays.isEmpty()) {
                    editor1.remove("KEY_WJGYStrInt01_DATA");
                } else {
                    editor1.putString("KEY_WJGYStrInt01_DATA", new Gson().toJson(failedReplays));
                }
                // commit writes synchronously, so the re-read just below sees the new value.
                editor1.commit();

                //获取SharedPreferences对象
                SharedPreferences sharedPreferences = getSharedPreferences("SP_WJGYStrInt01", Activity.MODE_PRIVATE);
                String strInt = sharedPreferences.getString("KEY_WJGYStrInt01_DATA", "");
                Log.i("危机干预未上传的数据 ： ", strInt);
                if (strInt != "") {
                    Gson gson = new Gson();
                    pendingReports = gson.fromJson(strInt, new TypeToken<List<CrisisReportTb>>() {
                    }.getType());
                }
                Log.i("危机干预未上传的数据 都传完了： ", pendingReports.size() + " 条");

                setTextNull();
                Intent intent = new Intent(this, VirusHistoryActivity.class);
                intent.putExtra("sub", 1);
                startActivity(intent);
            }
        } else {
            // A direct submission succeeded. Both dialog buttons clear the form and open history
            // with "sub" 0; only the confirm button also adds "ok" 1 to the intent.
            TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.notify_now_crisis_intervention_group),
                    getString(R.string.cancel), getString(R.string.confirm), "提交成功");
            dialog.setOnButtonClickListener(new TwoButtonDialog.OnButtonClickListener() {
                @Override
                public void onSureClick() {
                    dialog.dismiss();
                    setTextNull();
                    Intent intent = new Intent(VirusActivity.this, VirusHistoryActivity.class);
                    intent.putExtra("sub", 0);
                    intent.putExtra("ok", 1);
                    startActivity(intent);
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                    setTextNull();
                    Intent intent = new Intent(VirusActivity.this, VirusHistoryActivity.class);
                    intent.putExtra("sub", 0);
                    startActivity(intent);
                }
            });
            dialog.show();
        }


    }

    /**
     * Handles a failed upload. A replayed report (size above 0) is first recorded in
     * failedReplays, for the write-back done by uploadCisdDetailSuccess.
     */
    @Override
    public void uploadCisdDetailFailure(CrisisReportTb crisisReportTb, int size, int flag) {
        Log.i("危机干预", size + " - " + flag + "失败");
        if (size > 0) {
            failedReplays.add(crisisReportTb);
        }
        //提交失败，存入本地离线数据
        if (size == 0 || !NetUtils.isNetConnected(this)) {
            // A failed direct submission is always stored, with or without a network. A replayed
            // report is already in the stored queue, so an online replay failure is not queued
            // again, and the user is sent to history with "sub" 0.
            List<CrisisReportTb> queue = new ArrayList<CrisisReportTb>();
            if (size == 0) {
                queue.add(crisisReportTb);
            }
            //获取SharedPreferences对象
            SharedPreferences sharedPreferences = getSharedPreferences("SP_WJGYStrInt01", Activity.MODE_PRIVATE);
            String strInt = sharedPreferences.getString("KEY_WJGYStrInt01_DATA", "");
            Log.i("危机干预已有未上传的数据 ： ", strInt);
            // pendingReports takes the stored list when one is present, so the rewrite below keeps
            // every report already queued.
            if (strInt != "") {
                Gson gson = new Gson();
                pendingReports = gson.fromJson(strInt, new TypeToken<List<CrisisReportTb>>() {
                }.getType());
            }
            Log.i("危机干预已有未上传的数据 MF都传完了： ", pendingReports.size() + " 条");

            // A failed direct submission goes first, ahead of everything already stored, and the
            // whole list is rewritten under the same key.
            queue.addAll(pendingReports);

            //获取SharedPreferences对象
            SharedPreferences preferences = getSharedPreferences("SP_WJGYStrInt01", Activity.MODE_PRIVATE);
            //利用Gson将List集合转换成字符串：
            Gson gson = new Gson();
            String GsonData = gson.toJson(queue);
            //存储List集合到SharedPreferences
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("KEY_WJGYStrInt01_DATA", GsonData);
            editor.commit();
            Log.i("危机干预没网络村本地数据 ", GsonData);


            // A replay opens history with "sub" 1 only at its last index; a failed direct
            // submission always does.
            if (size > 0) {
                if (size == flag) {
                    setTextNull();
                    Intent intent = new Intent(this, VirusHistoryActivity.class);
                    intent.putExtra("sub", 1);
                    startActivity(intent);
                }
            } else {
                setTextNull();
                Intent intent = new Intent(this, VirusHistoryActivity.class);
                intent.putExtra("sub", 1);
                startActivity(intent);
            }

        } else if (size == flag) {
            setTextNull();
            Intent intent = new Intent(this, VirusHistoryActivity.class);
            intent.putExtra("sub", 0);
            startActivity(intent);
        }
    }

    /**
     * The list and process callbacks belong to VirusContact.View and have no work on this screen.
     */
    @Override
    public void getCisdListSuccess(List<HistoryResult.DataDTO.ListDTO> listDTOS) {

    }

    @Override
    public void getCisdListFailure() {

    }

    @Override
    public void getCisdProcess(List<VirusDisposeResult.Result> data) {

    }

    @Override
    public void uploadCisdProcessSuccess() {

    }
}
