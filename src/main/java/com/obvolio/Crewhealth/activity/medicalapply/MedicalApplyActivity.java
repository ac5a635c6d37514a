/*
 * Shows the user's medical check appointments in a paged list with pull to refresh, and opens the
 * add screen from the header icon. Each request asks the presenter for one page. A successful
 * reply replaces the local database copy and feeds the adapter, while a failed first-page request
 * falls back to rows cached for the current user. pageNo is shared state: it resets to 1 on
 * refresh or on a HealthUpdateEvent from the add screen, and advances after each non-empty page.
 * Tapping a finished appointment opens its health file in a web view.
 */
package com.obvolio.Crewhealth.activity.medicalapply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.adapter.MedicalApplyAdapter;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.MedicalApplyBean;
import com.obvolio.Crewhealth.bean.MedicalTimeBean;
import com.obvolio.Crewhealth.bean.db.MedicalApplyBeanDb;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.db.utils.CommonDaoUtils;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.eventbus.HealthUpdateEvent;
import com.obvolio.Crewhealth.model.doctor.MedicalContract;
import com.obvolio.Crewhealth.model.doctor.MedicalPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Constant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalApplyActivity extends BaseAct<MedicalContract.Presenter, MedicalContract.Model> implements
        MedicalContract.View {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_right_info)
    ImageView iv_right_info;
    @BindView(R.id.medical_list)
    RecyclerView medical_list;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    private MedicalApplyAdapter applyAdapter;
    /**
     * pageNo is the next page to request, starting at 1; pageSize is sent with every request.
     */
    private int pageNo = 1, pageSize = 20;
    private CommonDaoUtils<MedicalApplyBeanDb> medicalApplyBeanDbCommonDaoUtils;


    @Override
    protected MedicalPresenter createPresenter() {
        return new MedicalPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_apply;
    }

    @Override
    protected void setUp() {
        medicalApplyBeanDbCommonDaoUtils = DaoUtilsStore.getInstance().getMedicalApplyBeanDaoUtils();
        // Registered here and unregistered in onDestroy so that updateList receives the events
        // AddMedicalActivity posts.
        EventBus.getDefault().register(this);
        iv_right_info.setImageResource(R.drawable.manager_add);
        if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance()
                .getmPhone()
                .equals("19900000001")) {
            tv_common_title.setText(getString(R.string.yi_jian_shen_test));
        } else {
            tv_common_title.setText(getString(R.string.yi_jian_shen));
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //默认垂直
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // No rows are supplied at creation; the first page arrives through getHealthListSuccess.
        applyAdapter = new MedicalApplyAdapter(R.layout.medical_apply_item, null);
        medical_list.setLayoutManager(mLayoutManager);
        medical_list.setAdapter(applyAdapter);
        getListData();
        initRefresh();
        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("apply click======="+position);
                // Only items with status 3 open a page; taps on other items do nothing. The URL is
                // the configured base URL plus a fixed path, and the item's medical_id is passed
                // along with it.
                if (applyAdapter.getData().get(position).getAppoStatus() == 3) {
                    int medical_id = applyAdapter.getData().get(position).getMedical_id();
                    String url = AppConfig.getBaseUrl() + Constant.HEALTH_URL;
                    String title = getString(R.string.health_files);
                    WebViewActivity.toWebViewActivity(url, MedicalApplyActivity.this, title, medical_id);
                }
            }
        });
    }

    private void initRefresh() {
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The loading indicator closes at once rather than on reply, and the page
                // requested is whatever pageNo already holds.
                refresh_layout.finishLoadMore();
                getListData();
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_layout.finishRefresh();
                // Restarting from page 1 makes updateView replace the list rather than append to
                // it.
                pageNo = 1;
                getListData();
            }
        });
    }

    private void getListData() {
        Map<String, Object> stringMap = new HashMap<>();
        // dataType is 1 for every request made from this screen.
        stringMap.put("dataType", 1);
        stringMap.put("pageNo", pageNo);
        stringMap.put("pageSize", pageSize);
        mPresenter.getHealthList(ApiManager.getRequestData(stringMap));
    }

    @OnClick({R.id.iv_common_back, R.id.iv_right_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_right_info:
                startActivity(new Intent(MedicalApplyActivity.this, AddMedicalActivity.class));
                break;
        }
    }


    /**
     * When rows arrive, page 1 replaces the adapter data and later pages append, and pageNo
     * advances only in that case; after pages 1 and 2 load, pageNo is 3. An empty page 1 clears
     * the list and shows an empty view, whose text follows the same phone check as the title. An
     * empty later page changes nothing, so pageNo stays put and the next load-more asks for the
     * same page again.
     */
    private void updateView(List<MedicalApplyBeanDb> medicalApplyBeanDbList) {
        if (medicalApplyBeanDbList != null && medicalApplyBeanDbList.size() > 0) {
            if (pageNo == 1) {
                applyAdapter.setNewData(medicalApplyBeanDbList);
            } else {
                applyAdapter.addData(medicalApplyBeanDbList);
            }
            pageNo++;
        } else {
            if (pageNo == 1) {
                View emptyView = LayoutInflater.from(MedicalApplyActivity.this).inflate(R.layout.empty_layout, null);
                TextView textView = emptyView.findViewById(R.id.empty_txt);
                if (!TextUtils.isEmpty(ConfigInfoManager.getInstance().getmPhone()) && ConfigInfoManager.getInstance()
                        .getmPhone()
                        .equals("19900000001")) {
                    textView.setText(R.string.no_health_data_test);
                } else {
                    textView.setText(R.string.no_health_data);
                }
                applyAdapter.setNewData(new ArrayList<MedicalApplyBeanDb>());
                applyAdapter.setEmptyView(emptyView);
            }
        }
    }


    /**
     * Calls deleteAll before storing the received page, so the cache keeps only the latest reply.
     * Each row is tagged with the current user id, which the failure fallback filters on.
     */
    private void saveMedicalApply(List<MedicalApplyBean> medicalApplyBeanList) {
        medicalApplyBeanDbCommonDaoUtils.deleteAll();
        List<MedicalApplyBeanDb> medicalApplyBeanDbList = new ArrayList<>();
        for (int i = 0; i < medicalApplyBeanList.size(); i++) {
            MedicalApplyBeanDb medicalApplyBeanDb = MedicalApplyBeanDb.getInstance(medicalApplyBeanList.get(i));
            medicalApplyBeanDb.setUserId(UserInfoManager.getInstance().getmUserInfoBean().getUserId());
            medicalApplyBeanDbCommonDaoUtils.insert(medicalApplyBeanDb);
            medicalApplyBeanDbList.add(medicalApplyBeanDb);
        }
        updateView(medicalApplyBeanDbList);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateList(HealthUpdateEvent healthUpdateEvent) {
        pageNo = 1;
        getListData();
    }

    @Override
    public void addHealthListFailure(CommonResult result) {

    }

    @Override
    public void addHealthListSuccess(CommonResult result) {

    }

    @Override
    public void getHealthTimeListFailure(CommonResult result) {

    }

    @Override
    public void getHealthTimeListSuccess(List<MedicalTimeBean> result) {

    }

    @Override
    public void getHealthListSuccess(List<MedicalApplyBean> result) {
        saveMedicalApply(result);
    }


    @Override
    public void getHealthListFailure(CommonResult result) {
        // Only a failed first page falls back to the cache; a failed later page leaves the list as
        // it is. Rows are selected by USER_ID, with the current user's id passed as a string
        // argument.
        if (pageNo == 1) {
            int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
            List<MedicalApplyBeanDb> medicalApplyBeanDbList = medicalApplyBeanDbCommonDaoUtils.queryByNativeSql(
                    "where USER_ID = ?",
                    new String[]{userId + ""}
            );
            updateView(medicalApplyBeanDbList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events no longer reach this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
