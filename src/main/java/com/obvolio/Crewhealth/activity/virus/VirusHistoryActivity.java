/*
 * Shows the current user's crisis-intervention history as a paged list and opens a detail screen
 * for a tapped row. onCreate reads three intent flags: "data" picks which screen a tap opens, and
 * "ok" equal to 1 brings up a bottom sheet with a call button. setUp wires the adapter to mData
 * and asks the presenter for the first page, and scrolling to the last row asks for more. Each
 * successful page is saved as JSON in SharedPreferences. When a request fails with no network, the
 * list is rebuilt from that saved page plus a separately stored list of reports not yet uploaded.
 */
package com.obvolio.Crewhealth.activity.virus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.rtc.utils.NetUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.VirusHistoryAdapter;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.common.widget.OnItemClickedListener;
import com.obvolio.Crewhealth.model.virus.VirusContact;
import com.obvolio.Crewhealth.model.virus.VirusPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VirusHistoryActivity extends BaseAct<VirusPresenter, VirusContact.Model>
                implements VirusContact.View, OnItemClickedListener
{

    /**
     * Rows the adapter shows. The adapter is built over this same list, so changes here appear
     * after notifyDataSetChanged.
     */
    private ArrayList<HistoryResult.DataDTO.ListDTO> mData = new ArrayList<>();

    /**
     * Page value sent to the presenter. It starts at 1 and each scroll to the end adds pageCount,
     * so requests go 1, 11, 21 and so on.
     */
    private volatile AtomicInteger page = new AtomicInteger(1);
    /**
     * Rows asked for per request, and also the step added to page.
     */
    private final int pageCount = 10;

    private VirusHistoryAdapter adapter;

    /**
     * Copied from the "data" extra. A value of 1 sends taps to VirusDisposeActivity; any other
     * value sends status 1 or 2 rows to ShowVirusActivity.
     */
    private int mOpenDispose = 0;
    /**
     * Read from the "sub" extra and here only written to the failure log.
     */
    private int Sub = 0;
    private int ok = 0;               // 为1时显示拨打电话弹窗
    private ArrayList<HistoryResult.DataDTO.ListDTO> mData02 = new ArrayList<>();
    // 离线存储
    List<CrisisReportTb> getWJGYTb01 = new ArrayList<>();         // 未上传
    List<CrisisReportTb> getWJGYTb02 = new ArrayList<>();         // 线上缓存

    /**
     * Created only when ok is 1, and the cancel button dismisses it.
     */
    private BottomSheetDialog mBottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra defaults to 0 when absent, which means no dispose mode and no call sheet.
        mOpenDispose = getIntent().getIntExtra("data", 0);
        Sub = getIntent().getIntExtra("sub", 0);
        ok = getIntent().getIntExtra("ok", 0);

        findViewById(R.id.title_right_btn).setVisibility(View.GONE);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils reports as a fast double click is dropped before finish.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        if (ok == 1)
        {
            SetCall();
        }

    }

    // ———————————————————————————————————————————
    private void SetCall()
    {
        // Builds the call sheet: the call button passes a tel URI to call, and the cancel button
        // closes the sheet.
        mBottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.set_call_layout, null);

        TextView tv_call = view.findViewById(R.id.tv_call);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call("tel:4000000000");
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // setContentView must come first, because the inflated view only gets a parent then, and
        // that parent's background is made transparent below. A failure there is printed and the
        // sheet is still shown.
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        // 弹窗背景设为透明
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        mBottomSheetDialog.show();
    }
    // ———————————————————————————————————————————

    @Override
    protected VirusPresenter createPresenter() {
        return new VirusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void setUp() {
        // userId is read once here and captured by the scroll listener, so every page request uses
        // the same user.
        final int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();

        adapter = new VirusHistoryAdapter(this, mData);
        adapter.setOnItemClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.list_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // More rows are requested only when scrolling stops with the last adapter row
                // fully visible. For example, with 10 rows, position 9 triggers a request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = manager.findLastCompletelyVisibleItemPosition();
                    if (position == adapter.getItemCount() - 1){
                        // Advances page before the request so the presenter gets the new value,
                        // e.g. 1 becomes 11.
                        page.set(page.get() + pageCount);
                        mPresenter.getCisdList(userId, page.get(), pageCount);
                    }
                }
            }

        });

        mPresenter.getCisdList(userId, 1, pageCount);
    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
        // The adapter passed in is the VirusHistoryAdapter registered in setUp, which is what
        // makes this cast hold.
        HistoryResult.DataDTO.ListDTO listDTO = ((VirusHistoryAdapter)adapter).getItem(position);
        if (mOpenDispose == 1)
        {
            Intent intent = new Intent(VirusHistoryActivity.this, VirusDisposeActivity.class);
            intent.putExtra("data", listDTO);
            startActivity(intent);
        }
        else {
            // Outside dispose mode, only status 1 or 2 opens ShowVirusActivity; status 0 and any
            // other value leave the tap without effect.
            if (listDTO.getCisd_status() == 1 || listDTO.getCisd_status() == 2)
            {
                Intent intent = new Intent(VirusHistoryActivity.this, ShowVirusActivity.class);
                intent.putExtra("data", listDTO);
                startActivity(intent);
            }
            else if (listDTO.getCisd_status() == 0)
            {

            }
        }
    }

    @Override
    public void getCisdListSuccess(List<HistoryResult.DataDTO.ListDTO> list) {
        Log.i("获取危机干预列表 ： ", "成功");
        // An empty page while rows are already shown only brings up a message. An empty first
        // result still goes on, saves the empty list and leaves the rows empty.
        if (list.isEmpty() && !mData.isEmpty()) {
            Toast.makeText(this, R.string.it_is_over, Toast.LENGTH_SHORT).show();
        } else {

            SharedPreferences preferences01;
            preferences01 = getSharedPreferences("SP_WJGYLISTStrInt01", MODE_PRIVATE);
            Gson gson01 = new Gson();
            String strJson01 = gson01.toJson(list);
            SharedPreferences.Editor editor = preferences01.edit();
            // The stored JSON is removed and rewritten on each success, so the cache holds the
            // most recent page only, not all pages loaded so far.
            editor.remove("KEY_WJGYLISTStrInt01_DATA");
            editor.commit();
            editor.putString("KEY_WJGYLISTStrInt01_DATA", strJson01);
            editor.commit();

            // The first page replaces the shown rows; later pages are appended to them.
            if (page.get() == 1) {
                mData.clear();
            }
            // Later pages are appended in arrival order, e.g. 10 rows then 10 more gives 20.
            mData.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCisdListFailure() {
        Log.i("危机干预列表 ", "失败" + NetUtils.isNetConnected(this) + " - " + Sub);
        // With a network connection, a failure leaves the list unchanged; only the offline case
        // rebuilds it from storage.
        if (!NetUtils.isNetConnected(this))
        {
            // 没有网络的情况
            SharedPreferences preferences01;
            // Reports not yet uploaded are read from their own preferences file, separate from the
            // online cache written by getCisdListSuccess.
            preferences01 = getSharedPreferences("SP_WJGYStrInt01", MODE_PRIVATE);
            Gson gson01 = new Gson();
            String strJson01 = preferences01.getString("KEY_WJGYStrInt01_DATA", "");    // 获取系统存储的参数
            Log.i("取出未上传的危机干预数据 ： ", strJson01);
            if (strJson01 != "")
            {
                // 不为空就拿出来  转为实体类List
                Type type01 = new TypeToken<List<CrisisReportTb>>(){}.getType();
                // The stored JSON is parsed as CrisisReportTb entries. When nothing is stored, the
                // field keeps whatever it held before.
                getWJGYTb01 = gson01.fromJson(strJson01, type01);
            }
            Log.i("取出未上传的危机干预数据 ： ", getWJGYTb01.size() + "条");

            SharedPreferences preferences02;
            // The online cache holds the page saved by getCisdListSuccess and is read back as
            // CrisisReportTb entries, so both stored lists map to rows the same way.
            preferences02 = getSharedPreferences("SP_WJGYLISTStrInt01", MODE_PRIVATE);
            Gson gson02 = new Gson();
            String strJson02 = preferences02.getString("KEY_WJGYLISTStrInt01_DATA", "");    // 获取系统存储的参数
            Log.i("取出线上缓存的危机干预数据 ： ", strJson02);
            if (strJson02 != "")
            {
                // 不为空就拿出来  转为实体类List
                Type type02 = new TypeToken<List<CrisisReportTb>>(){}.getType();
                getWJGYTb02 = gson02.fromJson(strJson02, type02);
            }
            Log.i("取出线上缓存的危机干预数据 ： ", getWJGYTb02.size() + "条");

            List<HistoryResult.DataDTO.ListDTO> listDTOList01 = new ArrayList<>();
            // Offline order: reports not yet uploaded come first (their id from U_ID), then cached
            // online rows, which keep the id they were cached with.
            if (getWJGYTb01.size() > 0)
            {
                // Each not-yet-uploaded report becomes a new row with the same title, time,
                // status, description, scope and department fields.
                for (int i = 0; i < getWJGYTb01.size(); i++)
                {
                    HistoryResult.DataDTO.ListDTO listDTO = new HistoryResult.DataDTO.ListDTO();
                    listDTO.setId(  getWJGYTb01.get(i).getU_id()  );        // U_ID 作为 id 使用
                    listDTO.setCisd_title(getWJGYTb01.get(i).getCisd_title());
                    listDTO.setHappen_time(getWJGYTb01.get(i).getHappen_time());
                    listDTO.setCisd_status(getWJGYTb01.get(i).getCisd_status());
                    listDTO.setCisd_desc(getWJGYTb01.get(i).getCisd_desc());
                    listDTO.setCisd_scope(getWJGYTb01.get(i).getCisd_scope());
                    listDTO.setDept_name(getWJGYTb01.get(i).getDept_name());
                    listDTO.setCisd_deptid(getWJGYTb01.get(i).getCisd_deptid());
                    listDTOList01.add(listDTO);
                }
            }

            List<HistoryResult.DataDTO.ListDTO> listDTOList02 = new ArrayList<>();
            if (getWJGYTb02.size() > 0)
            {
                for (int i = 0; i < getWJGYTb02.size(); i++)
                {
                    HistoryResult.DataDTO.ListDTO listDTO = new HistoryResult.DataDTO.ListDTO();
                    // Cached rows keep their stored id; intValue() needs getId() to be non-null.
                    listDTO.setId(  getWJGYTb02.get(i).getId().intValue()  );
                    listDTO.setCisd_title(getWJGYTb02.get(i).getCisd_title());
                    listDTO.setHappen_time(getWJGYTb02.get(i).getHappen_time());
                    listDTO.setCisd_status(getWJGYTb02.get(i).getCisd_status());
                    listDTO.setCisd_desc(getWJGYTb02.get(i).getCisd_desc());
                    listDTO.setCisd_scope(getWJGYTb02.get(i).getCisd_scope());
                    listDTO.setDept_name(getWJGYTb02.get(i).getDept_name());
                    listDTO.setCisd_deptid(getWJGYTb02.get(i).getCisd_deptid());
                    listDTOList02.add(listDTO);
                }
            }

            // Offline, the shown rows are replaced, not appended: e.g. 2 unsent reports and a
            // cached page of 10 give 12 rows.
            mData.clear();
            mData.addAll(listDTOList01);
            mData.addAll(listDTOList02);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The remaining VirusContact.View callbacks do nothing on this screen.
     */
    @Override
    public void uploadCisdDetailSuccess(int cisdId, int Sub) {

    }

    @Override
    public void getCisdProcess(List<VirusDisposeResult.Result> list) {

    }

    @Override
    public void uploadCisdProcessSuccess() {

    }

    @Override
    public void uploadCisdDetailFailure(CrisisReportTb crisisReportTb07, int cisdId, int Sub) {

    }
}
