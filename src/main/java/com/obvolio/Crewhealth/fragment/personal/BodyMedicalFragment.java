/*
 * Shows the current user's health files of one type as a paged list, with a local database copy
 * behind it. setUp reads the type, wires the list, refresh and scroll listeners, and asks the
 * presenter for page 1. The presenter answers through getHealthDataSuccess or
 * getHealthDataFailure. A successful page is written to the database first, and the stored rows
 * are handed to updateView. pageNo, loading and hasMore are shared by every path and decide which
 * page is asked for next and whether any more are asked for.
 */
package com.obvolio.Crewhealth.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.WebViewActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.PersonalFilesBean;
import com.obvolio.Crewhealth.bean.db.PersonalFilesBeanDb;
import com.obvolio.Crewhealth.bean.db.PersonalFilesBeanDbDao;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.common.base.BaseFmt;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.db.utils.DaoManager;
import com.obvolio.Crewhealth.eventbus.PersonalUpdateEvent;
import com.obvolio.Crewhealth.model.personalfiles.PersonalFilesContract;
import com.obvolio.Crewhealth.model.personalfiles.PersonalFilesPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Constant;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the personal files screen: the user's health files of one type (1 体检, 2 心电, 3 手检),
 * page by page. Every page is cached per user and type; when the first page fails the cache is
 * shown. AddPersonalFileActivity posts PersonalUpdateEvent on RongCloud's bus, which reloads the
 * list.
 */
public class BodyMedicalFragment extends BaseFmt<PersonalFilesContract.Presenter, PersonalFilesContract.Model> implements
        PersonalFilesContract.View {

    /**
     * Bundle key written by newInstance and read back in setUp.
     */
    private static final String KEY_TYPE = "type";

    private SwipeRefreshLayout srl_body_medical;
    private RecyclerView rv_body_medical;
    private FilesAdapter filesAdapter;

    private int mType;
    /**
     * pageNo is the next page to request and only moves forward in updateView. pageSize also sets
     * hasMore: a page of 20 rows keeps paging, a page of 19 ends it.
     */
    private int pageNo = 1, pageSize = 20;
    private boolean loading;
    private boolean hasMore = true;

    /**
     * The type travels in the fragment arguments rather than a field, so a fragment the system
     * re-creates still knows its tab.
     */
    public static BodyMedicalFragment newInstance(int type) {
        BodyMedicalFragment fragment = new BodyMedicalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_body_medical;
    }

    @Override
    protected PersonalFilesContract.Presenter createPresenter() {
        return new PersonalFilesPresenter();
    }

    @Override
    protected void setUp(View contentView) {
        // Missing arguments or a missing key both fall back to type 1.
        mType = getArguments() == null ? 1 : getArguments().getInt(KEY_TYPE, 1);
        // A recreated view starts again from the first page with a new adapter.
        pageNo = 1;
        hasMore = true;
        loading = false;
        srl_body_medical = contentView.findViewById(R.id.srl_body_medical);
        rv_body_medical = contentView.findViewById(R.id.rv_body_medical);
        filesAdapter = new FilesAdapter(R.layout.medical_apply_item, null);
        rv_body_medical.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_body_medical.setAdapter(filesAdapter);
        filesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows, so the id comes from the same list
                // the user sees, whether from the network or the cache.
                int files_id = filesAdapter.getData().get(position).getFiles_id();
                String url = AppConfig.getBaseUrl() + Constant.HEALTH_URL;
                WebViewActivity.toWebViewActivity(url, getContext(), getString(R.string.health_files), files_id);
            }
        });
        srl_body_medical.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the response arrives, and a pull
                // made while a request is running is dropped.
                srl_body_medical.setRefreshing(false);
                if (loading) {
                    return;
                }
                // Going back to page 1 makes saveFiles replace the cached rows and updateView
                // replace the adapter data instead of appending.
                pageNo = 1;
                getListData();
            }
        });
        // Scrolling to the end asks for the next page, while the last page was a full one.
        rv_body_medical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once nothing is left below, and dy > 0 limits
                // this to downward scrolls.
                if (dy > 0 && hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    getListData();
                }
            }
        });
        // Paired with unregister in onDestroyView. RongCloud's bus finds onEventMainThread by name.
        EventBus.getDefault().register(this);
        getListData();
    }

    private void getListData() {
        // loading is cleared in both presenter callbacks; while it is set, refresh and scroll
        // paging send nothing.
        loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", mType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        mPresenter.getHealthDataList(ApiManager.getRequestData(map));
    }

    private PersonalFilesBeanDbDao getDao() {
        return DaoManager.getInstance().getDaoSession().getPersonalFilesBeanDbDao();
    }

    /**
     * Page 1 replaces this user's cached files of this type; later pages are added to them.
     */
    private List<PersonalFilesBeanDb> saveFiles(List<PersonalFilesBean> list) {
        int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        PersonalFilesBeanDbDao dao = getDao();
        // pageNo still holds the page just fetched, because updateView increments it only
        // afterwards. After page 1 succeeds pageNo becomes 2, the next scroll requests page 2, and
        // this test then sees 2 and appends.
        if (pageNo == 1) {
            dao.queryBuilder()
                    .where(PersonalFilesBeanDbDao.Properties.UserId.eq(userId),
                            PersonalFilesBeanDbDao.Properties.DataType.eq(mType))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        List<PersonalFilesBeanDb> dbList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PersonalFilesBeanDb personalFilesBeanDb = PersonalFilesBeanDb.getInstance(list.get(i));
                // Rows are tagged with the user and the tab type, so the offline fallback can
                // filter by both.
                personalFilesBeanDb.setUserId(userId);
                personalFilesBeanDb.setDataType(mType);
                dao.insert(personalFilesBeanDb);
                dbList.add(personalFilesBeanDb);
            }
        }
        return dbList;
    }

    private void updateView(List<PersonalFilesBeanDb> list) {
        // An empty later page leaves pageNo as it is. hasMore is already false by then, so
        // scrolling does not ask again.
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                filesAdapter.setNewData(list);
            } else {
                filesAdapter.addData(list);
            }
            pageNo++;
        } else if (pageNo == 1) {
            filesAdapter.setNewData(new ArrayList<PersonalFilesBeanDb>());
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
            TextView textView = emptyView.findViewById(R.id.empty_txt);
            textView.setText("暂无档案");
            filesAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getHealthDataSuccess(List<PersonalFilesBean> personalFilesBeans) {
        loading = false;
        // A full page means more may follow: 20 rows gives true, while 7 rows or null gives false.
        hasMore = personalFilesBeans != null && personalFilesBeans.size() >= pageSize;
        // saveFiles must run before updateView, since both test pageNo and updateView increments
        // it.
        updateView(saveFiles(personalFilesBeans));
    }

    @Override
    public void getHealthDataFailure(CommonResult commonResult) {
        loading = false;
        // Only a failed first page falls back to the cache.
        if (pageNo == 1) {
            int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
            List<PersonalFilesBeanDb> list = getDao().queryBuilder()
                    .where(PersonalFilesBeanDbDao.Properties.UserId.eq(userId),
                            PersonalFilesBeanDbDao.Properties.DataType.eq(mType))
                    .list();
            // The cached rows may span several pages, so paging stops here. A pull to refresh
            // tries page 1 again.
            hasMore = false;
            updateView(list);
        }
    }

    @Override
    public void addHealthDataSuccess(CommonResult commonResult) {

    }

    @Override
    public void addHealthDataFailure(CommonResult commonResult) {

    }

    /**
     * A file added in AddPersonalFileActivity reloads the list from page 1.
     */
    public void onEventMainThread(PersonalUpdateEvent event) {
        // Unlike the refresh listener, this does not check loading before sending the request.
        pageNo = 1;
        getListData();
    }

    @Override
    public void updateData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * File rows: name and date (the status column of the shared row layout is left empty).
     */
    static class FilesAdapter extends BaseQuickAdapter<PersonalFilesBeanDb, BaseViewHolder> {

        FilesAdapter(int layoutResId, List<PersonalFilesBeanDb> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalFilesBeanDb item) {
            helper.setText(R.id.tv_name, item.getAppoName())
                    .setText(R.id.tv_date, item.getAppoDate());
        }
    }
}
