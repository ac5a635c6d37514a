/*
 * Shows the saved on-board crew report entries and, for each one, routes taps to the report
 * editor, a virus detection screen or a summary screen. setUp wires the views, the adapter and its
 * click callbacks once. onResume reloads the report list and the two detection tables from shared
 * preferences each time the screen comes to the front. It then toggles between the list and the
 * empty placeholder. The detection screen is opened with an isCanAdd flag chosen by comparing
 * today with the entry's arrive_time.
 */
package com.obvolio.Crewhealth.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.activity.detection.VirusDetectionActivity;
import com.obvolio.Crewhealth.adapter.AbordReportListAdapter;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.utils.DateUtils;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AbordReportListActivity extends BaseAct {
    public Activity mAct;
    private SwipeRecyclerView swipeRecyclerView;
    private AbordReportListAdapter adapter;
    /**
     * Report entries shown in the list; each item callback indexes it by the adapter position p.
     * It is cleared and refilled in onResume, never reassigned.
     */
    private List<ReportInfoBean> AbordReportList = new ArrayList<>();
    /**
     * Both detection tables combined, Tb01 entries first and then Tb02; this is the same list
     * object handed to the adapter in setUp.
     */
    List<DetectionTb999> AllData = new ArrayList<>();
    /**
     * mDetectionTb1 and mDetectionTb2 are replaced on each onResume by whatever the preference
     * helpers return.
     */
    List<DetectionTb999> mDetectionTb1 = new ArrayList<>();
    List<DetectionTb999> mDetectionTb2 = new ArrayList<>();
    LinearLayout Ll_null;

    public String TAG = "新冠检测在船船员信息填报: ";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abordreport;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setUp() {
        mAct = this;
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        findViewById(R.id.add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtils.isFastDoubleClick reports true, so no editor is
                // started for that tap.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Started without extras, unlike an item tap, so ReportInfoActivity receives no
                // position or data here.
                startActivity(new Intent(AbordReportListActivity.this, ReportInfoActivity.class));
            }
        });
        swipeRecyclerView = findViewById(R.id.srv_list);
        Ll_null = findViewById(R.id.Ll_null);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        swipeRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), 10, 10));
        adapter = new AbordReportListAdapter(this, AbordReportList, AllData);
        swipeRecyclerView.setAdapter(adapter);
        adapter.setClickListenner(new AbordReportListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int p) {
                // ReportInfoBean must be Serializable at runtime for this cast to succeed;
                // itemT1Click opens the same editor with the same extras.
                startActivity(new Intent(AbordReportListActivity.this, ReportInfoActivity.class)
                        .putExtra("position", p)
                        .putExtra("data", (Serializable) AbordReportList.get(p)));
            }

            @Override
            public void itemT1Click(int p) {
                startActivity(new Intent(AbordReportListActivity.this, ReportInfoActivity.class)
                        .putExtra("position", p)
                        .putExtra("data", (Serializable) AbordReportList.get(p)));
            }

            @Override
            public void itemT2Click(int p) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = AbordReportList.get(p).arrive_time;
                // Starts as true, so if either parse throws ParseException the entry is treated as
                // before the time and gets isCanAdd 99999.
                boolean isBeforeThanTime = true;
                try {
                    // The log line parses arrive_time too, so a bad date throws here and skips the
                    // comparison below.
                    Log.i("接收数据==  ", new Date() + " / " + sdf.parse(time) + "  =  " + time);
                    isBeforeThanTime = DateUtils.isBeforeTheTime(new Date(), sdf.parse(time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // True from DateUtils.isBeforeTheTime(now, arrival) sends isCanAdd 99999; false
                // sends 0. Both branches pass the same route_id.
                if (isBeforeThanTime) {
                    Intent intent = new Intent(AbordReportListActivity.this, VirusDetectionActivity.class);
                    // Concatenating with "" turns route_id into a String extra whatever its field
                    // type.
                    intent.putExtra("route_id", "" + AbordReportList.get(p).route_id);
                    intent.putExtra("isCanAdd", 99999);
                    startActivity(intent);
                    Log.i("接收数据==  ", isBeforeThanTime + " / 99999");
                } else {
                    Intent intent = new Intent(AbordReportListActivity.this, VirusDetectionActivity.class);
                    intent.putExtra("route_id", "" + AbordReportList.get(p).route_id);
                    intent.putExtra("isCanAdd", 0);
                    startActivity(intent);
                    Log.i("接收数据==  ", isBeforeThanTime + " / 0");
                }
            }

            @Override
            public void itemT3Click(int p) {
                // The summary screen receives the same position and entry extras as the editor.
                startActivity(new Intent(AbordReportListActivity.this, SummaryActivity.class)
                        .putExtra("position", p)
                        .putExtra("data", (Serializable) AbordReportList.get(p)));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("AbordReportList", "onResume: ");
        // Cleared and refilled rather than reassigned, so the list references passed to the
        // adapter in setUp stay the same.
        AbordReportList.clear();
        AbordReportList.addAll(SharedPreferencesUtils.GetAbordinfoReportSPUtils(mAct));
        AllData.clear();
        mDetectionTb1 = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
        mDetectionTb2 = SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
        AllData.addAll(mDetectionTb1);
        AllData.addAll(mDetectionTb2);
        Log.i("AbordReportList", "setUp: AllData" + AllData.size());
        // On the empty branch the adapter is not notified; the placeholder is shown and the list
        // hidden instead.
        if (AbordReportList.size() > 0) {
            Ll_null.setVisibility(View.GONE);
            swipeRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            Ll_null.setVisibility(View.VISIBLE);
            swipeRecyclerView.setVisibility(View.GONE);
        }
    }

}
