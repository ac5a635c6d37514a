/*
 * Shows a list of test records for one route and opens ScanInfoActivity to add a record or view
 * one. setUp reads route_id and isCanAdd from the Intent, binds the views and the adapter, and
 * wires the add buttons and item clicks. onResume picks a data source: with a network it asks the
 * presenter for covidlist, and without one it calls showOfflineData, which rebuilds the list from
 * two SharedPreferences tables. covidlistSuccess merges offline table 01 with the server rows,
 * saves the server rows as table 02, sorts by id and refreshes the list. Both loaders refill
 * mData, the list the adapter was built on, and depend on the views bound in setUp.
 */
package com.obvolio.Crewhealth.activity.detection;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.rtc.utils.NetUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.DetectionInfoAdapter;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ReportInfoBean;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.common.widget.OnItemClickedListener;
import com.obvolio.Crewhealth.model.virusDetection.DetectionContact;
import com.obvolio.Crewhealth.model.virusDetection.DetectionPresenter;
import com.obvolio.Crewhealth.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 新冠试剂检测列表：有网时调用接口 covidlist，无网时通过 showOfflineData() 展示本地2个表数据
 * 这个界面点击可以新增 ScanInfoActivity 界面
 * 这个界面需要加载账号的id  和route_id
 */

public class VirusDetectionActivity extends BaseAct<DetectionPresenter, DetectionContact.Model> implements DetectionContact.View {

    public String TAG = "新冠试剂检测列表: ";
    public Activity mAct;
    RecyclerView recyclerView;
    private DetectionInfoAdapter adapter;

    LinearLayout Ll_null;

    /**
     * The adapter keeps this exact list instance, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<DetectionTb999> mData = new ArrayList<>();
    /**
     * Records read from stored table 01, the rows added while offline; reloaded on each
     * showOfflineData or covidlistSuccess call.
     */
    List<DetectionTb999> mDetectionTb01 = new ArrayList<>();
    /**
     * Records read from stored table 02, which covidlistSuccess overwrites with the latest server
     * rows.
     */
    List<DetectionTb999> mDetectionTb02 = new ArrayList<>();

    private AtomicInteger page = new AtomicInteger(1);
    /**
     * Page size passed to covidlist; onResume always requests page 1 with up to 100 rows.
     */
    private final int pageCount = 100;
    /**
     * Scratch lists: data1 collects copies of table 01 rows, and data2 collects copies of table 02
     * or server rows, before they are combined into mData.
     */
    ArrayList<DetectionTb999> data1 = new ArrayList<>();
    ArrayList<DetectionTb999> data2 = new ArrayList<>();

    List<ReportInfoBean> mReportInfoBean = new ArrayList<>();
    /**
     * Sent to the server as an int, so it must stay a decimal string; "0" means no route was
     * given.
     */
    private String route_id = "0";
    private int isCanAdd = 0;// ==99999 表示不能新增

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_detection;
    }

    @Override
    public void onResume() {
        super.onResume();

            // A request goes out on every resume, including the return from ScanInfoActivity, so a
            // new record shows up without a manual refresh.
            if (NetUtils.isNetConnected(this)) {
                Log.i("接收数据", "onResume");
                // parseInt needs route_id to be numeric; setUp has already turned a null or empty
                // extra into "0" or a stored report's route_id.
                mPresenter.covidlist(UserInfoManager.getInstance().getmUserInfoBean().getUserId(), 1, pageCount, Integer.parseInt(route_id));
            }else {
                showOfflineData();
            }

    }

    @Override
    protected DetectionPresenter createPresenter() {
        return new DetectionPresenter();
    }

    @Override
    protected void setUp() {
        mAct = this;

        // getStringExtra returns null when the extra is absent; the check below maps both null and
        // "" to "0".
        route_id = getIntent().getStringExtra("route_id");
        isCanAdd = getIntent().getIntExtra("isCanAdd",0);
        Log.i("接收数据", route_id + " / " + isCanAdd);
        if ("".equals(route_id) || route_id == null){
            route_id = "0";
        }

        // isApp1 stays false until either add button is first tapped, so the add_ll01 prompt shows
        // only until then.
        boolean isApp1 =  SPUtils.getInstance().getBoolean("isApp1",false);
        if (!isApp1){
            findViewById(R.id.add_ll01).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VirusDetectionActivity.this.finish();
            }
        });
        // add_img and add_img01 run the same handler. A user id of 0 sends the user back to login
        // instead of opening the scan screen.
        findViewById(R.id.add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores a second tap that ClickUtils counts as too fast, so one tap does not
                // start two ScanInfoActivity screens.
                if (ClickUtils.isFastDoubleClick()){
                    return;
                }
                int id = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
                if (id != 0) {
                    Intent intent = new Intent(VirusDetectionActivity.this, ScanInfoActivity.class);
                    intent.putExtra("route_id", route_id);
                    startActivity(intent);

                    // Records that add was used, so later visits hide the prompt; it is also
                    // hidden right away on this screen.
                    SPUtils.getInstance().put("isApp1",true);
                    findViewById(R.id.add_ll01).setVisibility(View.GONE);
                } else {
                    Toast.makeText(VirusDetectionActivity.this, "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }
            }
        });
        findViewById(R.id.add_img01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()){
                    return;
                }
                int id = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
                if (id != 0) {
                    Intent intent = new Intent(VirusDetectionActivity.this, ScanInfoActivity.class);
                    intent.putExtra("route_id", route_id);
                    startActivity(intent);
                    SPUtils.getInstance().put("isApp1",true);
                    findViewById(R.id.add_ll01).setVisibility(View.GONE);
                } else {
                    Toast.makeText(VirusDetectionActivity.this, "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }
            }
        });

        mReportInfoBean.clear();
        mReportInfoBean = SharedPreferencesUtils.GetAbordinfoReportSPUtils(mAct);
        // "0" means no route was passed in, so it falls back to the first stored report's route_id
        // when one exists. The add button and its prompt are hidden only when a specific route came
        // with isCanAdd 99999.
        if (route_id .equals("0")){
            if (mReportInfoBean.size() > 0) {
                // String concatenation turns the stored report's route_id into text, whatever its
                // type.
                route_id = "" + mReportInfoBean.get(0).route_id;
            }
        }else {
            if (isCanAdd == 99999) {
                findViewById(R.id.add_img).setVisibility(View.GONE);
                findViewById(R.id.add_ll01).setVisibility(View.GONE);
            }
        }

        recyclerView = findViewById(R.id.result_list_recycle);
        Ll_null = findViewById(R.id.Ll_null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mData itself, which is why the loaders only clear and refill
        // that list.
        adapter = new DetectionInfoAdapter(mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickedListener() {
            @Override
            public void onItemClicked(RecyclerView.Adapter adapter, View v, int position) {

                int id = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
                if (id != 0) {

                    // With isCanAdd set to 99999, tapping an item does nothing; otherwise the
                    // tapped record goes to ScanInfoActivity as a Serializable "data" extra
                    // together with route_id.
                    if ( isCanAdd != 99999) {                            // ==99999 表示不能新增
                        DetectionTb999 item = ((DetectionInfoAdapter) adapter).getItem(position);
                        Intent intent = new Intent(VirusDetectionActivity.this, ScanInfoActivity.class);
                        intent.putExtra("data", item);      // 传递DetectionTb999类到别的Activity
                        intent.putExtra("route_id", route_id);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(VirusDetectionActivity.this, "请求超时,请重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.getInstance().startLoginActivity();
                }

            }
        });

        // Offline, the list is filled here at once; onResume fills it again, which gives the same
        // result because showOfflineData clears before loading.
        if (!NetUtils.isNetConnected(this)) {
            showOfflineData();
        }
    }
    /**
     * 展示无网时的数据
     */
    public void showOfflineData() {

        // Clearing all three lists first keeps a repeated call from stacking duplicate rows.
        mData.clear();
        data1.clear();
        data2.clear();

        mDetectionTb01 = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);
        for (int i = 0; i < mDetectionTb01.size(); i++) {
            Log.i("船员姓名id无网离线添加 ", mDetectionTb01.get(i).getId() + "");
            // Each stored row is copied field by field into a new DetectionTb999, so mData never
            // holds the objects returned from storage.
            DetectionTb999 entity = new DetectionTb999(mDetectionTb01.get(i).getId(), mDetectionTb01.get(i).getConsumNo(), mDetectionTb01.get(i).getUserName(), mDetectionTb01.get(i).getHappen_time(), mDetectionTb01.get(i).getServicebook_num(), mDetectionTb01.get(i).getConsumResult(), mDetectionTb01.get(i).getImagePath(), mDetectionTb01.get(i).getRoute_id());
            data1.add(entity);
        }
        Log.i("接收离线已有数据多少 ： ", data1.size() + "条");
        mDetectionTb02 = SharedPreferencesUtils.GetSPDetectionTb02SPUtils(mAct);
        for (int i = 0; i < mDetectionTb02.size(); i++) {
            Log.i("船员姓名id无网在线添加 ", mDetectionTb02.get(i).getId() + "");
            Log.i("船员姓名id无网在线添加getId  ", mDetectionTb02.get(i).getId() + "");
            DetectionTb999 entity = new DetectionTb999(mDetectionTb02.get(i).getId(), mDetectionTb02.get(i).getConsumNo(), mDetectionTb02.get(i).getUserName(), mDetectionTb02.get(i).getHappen_time(), mDetectionTb02.get(i).getServicebook_num(), mDetectionTb02.get(i).getConsumResult(), mDetectionTb02.get(i).getImagePath(), mDetectionTb02.get(i).getRoute_id());
            data2.add(entity);
        }
        Log.i("接收线线已有数据多少 ： ", data2.size() + "条");

        // Offline rows come first, then the last saved server rows, with no merging or sorting,
        // unlike covidlistSuccess.
        mData.addAll(data1);
        mData.addAll(data2);

        // An empty list hides the RecyclerView and shows the Ll_null placeholder instead; the
        // adapter is refreshed only when there is something to show.
        if (mData.size() > 0) {
            Ll_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            Ll_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override   // 每次接口调用成功后，要对 mData 数据处理 和 sp 重新存储
     public void covidlistSuccess(List<DetectionTb999> data ) {

        mDetectionTb01.clear();
        mData.clear();
        data1.clear();
        data2.clear();

        // sp 中无网时新增的数据
        mDetectionTb01 = SharedPreferencesUtils.GetSPDetectionTb01SPUtils(mAct);

        if (mDetectionTb01.size() > 0) {
            for (int i = 0; i < mDetectionTb01.size(); i++) {
                Log.i("船员姓名id无网离线添加 ", mDetectionTb01.get(i).getId() + "");
                DetectionTb999 entity = new DetectionTb999(mDetectionTb01.get(i).getId(), mDetectionTb01.get(i).getConsumNo(), mDetectionTb01.get(i).getUserName(), mDetectionTb01.get(i).getHappen_time(), mDetectionTb01.get(i).getServicebook_num(), mDetectionTb01.get(i).getConsumResult(), mDetectionTb01.get(i).getImagePath(), mDetectionTb01.get(i).getRoute_id());
                data1.add(entity);
            }
            Log.i("接收离线已有数据多少 ： ", data1.size() + "条");
        }

        // If the server returns no rows, table 02 keeps its old contents and only the offline rows
        // are shown.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Log.i("有网的时候data： getId " , data.get(i).getId() + " getConsumNo "+ data.get(i).getConsumNo() + " getImagePath " + data.get(i).getImagePath() + " getUserName " + data.get(i).getUserName());
                DetectionTb999 entity = new DetectionTb999(data.get(i).getId(), data.get(i).getConsumNo(), data.get(i).getUserName(), data.get(i).getHappen_time(), data.get(i).getServicebook_num(), data.get(i).getConsumResult(), data.get(i).getImagePath(), data.get(i).getRoute_id());
                data2.add(entity);
            }

            // Saves the server rows as table 02, so showOfflineData can show them the next time
            // there is no network.
            SharedPreferencesUtils.SetSPDetectionTb02SPUtils(mAct, data2);
            Log.i("获取列表数据 合并： ", data1.size() + " / " + data2.size());
            // The set drops only entries that DetectionTb999's equals treats as equal. A HashSet
            // keeps no order, which is why the sort follows.
            Set<DetectionTb999> set = new HashSet<>(data1);
            set.addAll(data2);
            List<DetectionTb999> newList = new ArrayList<>(set);
            Log.i("获取列表数据 合并： ", newList.size() + "条");
            Log.i("获取列表数据： ", new Gson().toJson(newList));

            // Uses DetectionTb999.compareTo, giving descending numeric id: ids "12", "5" and "30"
            // come out as 30, 12, 5. Every id must parse as an int or this throws.
            Collections.sort(newList);
            mData.addAll(newList);

        }else {
            mData.addAll(data1);
        }

        // Same visibility rule as showOfflineData: the placeholder appears only when both sources
        // gave nothing.
        if (mData.size() > 0) {
            Ll_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            Ll_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
