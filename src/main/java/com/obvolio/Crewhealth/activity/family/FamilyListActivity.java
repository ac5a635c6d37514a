/*
 * Shows the signed-in user's family members in a list where one can be selected and called. setUp
 * registers with EventBus and requests the list. A successful fetch replaces the list, caches it
 * in the local database and clears the selection; on failure the cached rows for the same user are
 * shown. FamilyUpdateEvent, posted after an add, triggers a refetch.
 */
package com.obvolio.Crewhealth.activity.family;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.FamilyAdapter;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.FamilyTypeBean;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.chat.ChatHelper;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.db.utils.CommonDaoUtils;
import com.obvolio.Crewhealth.db.utils.DaoUtilsStore;
import com.obvolio.Crewhealth.eventbus.FamilyUpdateEvent;
import com.obvolio.Crewhealth.model.family.FamilyContract;
import com.obvolio.Crewhealth.model.family.FamilyPresenter;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyListActivity extends BaseAct<FamilyContract.Presenter, FamilyContract.Model> implements FamilyContract.View {
    @BindView(R.id.family_list)
    RecyclerView family_list;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.iv_right_info)
    ImageView iv_right_info;

    @BindView(R.id.tv_start_call)
    TextView tv_start_call;

    /**
     * The list the adapter shows; updateView swaps in each fresh server result.
     */
    private List<FamilyBean> beanList = new ArrayList<>();
    private FamilyAdapter mFamilyAdapter;
    private CommonDaoUtils<FamilyBean> familyBeanCommonDaoUtils;
    /**
     * Ids passed to startCall; it holds at most one id, because each new selection clears it
     * first.
     */
    private ArrayList<String> selectUserId = new ArrayList<>();
    /**
     * Adapter position of the highlighted row, or -1 when none is highlighted.
     */
    private int lastPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_list;
    }

    @Override
    protected FamilyPresenter createPresenter() {
        return new FamilyPresenter();
    }

    @Override
    protected void setUp() {
        familyBeanCommonDaoUtils = DaoUtilsStore.getInstance().getFamilyBeanDaoUtils();
        EventBus.getDefault().register(this);
        iv_right_info.setImageResource(R.drawable.manager_add);
        tv_common_title.setText(getString(R.string.family_list));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFamilyAdapter = new FamilyAdapter(R.layout.family_item,beanList);
        family_list.setLayoutManager(manager);
        family_list.setAdapter(mFamilyAdapter);
        mFamilyAdapter.bindToRecyclerView(family_list);
        mFamilyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: tapping the highlighted row does nothing. Otherwise the old
                // row's marker is hidden, the new one shown and lastPosition updated. For example,
                // tapping row 2 then row 5 leaves only row 5 marked and its id selected.
                // getViewByPosition can return null for a row that is not laid out, hence the null
                // checks.
                if (lastPosition == position) {
                    return;
                }
                if (lastPosition >= 0) {
                    View onLastView = mFamilyAdapter.getViewByPosition(lastPosition, R.id.view_select);
                    if (onLastView != null) {
                        onLastView.setVisibility(View.GONE);
                    }
                }
                String userId = mFamilyAdapter.getData().get(position).getRYUserId();
                View onNextView = mFamilyAdapter.getViewByPosition(position, R.id.view_select);
                if (onNextView != null) {
                    onNextView.setVisibility(View.VISIBLE);
                    selectUserId.clear();
                    // A member without a chat user id can be highlighted but leaves selectUserId
                    // empty, so the call button stays hidden.
                    if (!TextUtils.isEmpty(userId)) {
                        selectUserId.add(userId);
                    }
                }
                lastPosition = position;
                updateCallView();
            }
        });
        getFammilyList();
    }

    private void updateCallView() {
        if (selectUserId.size() > 0) {
            tv_start_call.setVisibility(View.VISIBLE);
        } else {
            tv_start_call.setVisibility(View.GONE);
        }
    }

    private void getFammilyList() {
        mPresenter.getFamilyList(ApiManager.getRequestData(new HashMap<>()));
    }

    @OnClick({R.id.iv_common_back, R.id.iv_right_info, R.id.tv_start_call})
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // 添加联系人
            case R.id.iv_right_info:
                startActivity(new Intent(this, AddFamilyActivity.class));
                break;
            case R.id.tv_start_call:
                if (selectUserId.size() > 0) {
                    ChatHelper.getInstance().startCall(this,selectUserId,0);
                } else {
                    ToastUtils.showShort(getString(R.string.not_select_peploe));
                }
                break;
        }
    }

    private void updateView(List<FamilyBean> familyBeans) {
        if (familyBeans != null && familyBeans.size() > 0) {
            // A fresh non-empty list resets the selection, because old positions may now point at
            // other members.
            beanList = familyBeans;
            saveFamilyBean();
            mFamilyAdapter.setNewData(beanList);
            lastPosition = -1;
            selectUserId.clear();
            updateCallView();
        } else {
            // An empty or null result keeps the adapter's current data and only sets the empty
            // view with the "no family members" text.
            View mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
            TextView empty_txt = mEmptyView.findViewById(R.id.empty_txt);
            empty_txt.setText(R.string.not_add_family_list);
            mFamilyAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * Wipes the whole cached table and then inserts each member, stamped with the current user's
     * id. The offline fallback in getFamilyListFailure queries by that id.
     */
    private void saveFamilyBean() {
        familyBeanCommonDaoUtils.deleteAll();
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setUserId(UserInfoManager.getInstance().getmUserInfoBean().getUserId());
            familyBeanCommonDaoUtils.insert(beanList.get(i));
        }
    }

    /**
     * Delivered on the main thread, so the refetch and the view updates it triggers run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateFamily(FamilyUpdateEvent event) {
        getFammilyList();
    }

    @Override
    public void addFamilyUserSuccess(CommonResult result) {

    }

    @Override
    public void addFamilyUserFailure(CommonResult result) {

    }

    @Override
    public void getFamilyListSuccess(List<FamilyBean> list) {
        LogUtil.d("get family data===" + list);
        updateView(list);
    }

    @Override
    public void getFamilyListFailure(CommonResult result) {
        int userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        // Reads back the rows saveFamilyBean stored for this user, with the int id bound as a
        // string, e.g. user 42 becomes "42".
        List<FamilyBean> familyBeans = familyBeanCommonDaoUtils.queryByNativeSql("where USER_ID = ?", new String[]{userId + ""});
        updateView(familyBeans);
    }

    @Override
    public void getFamilyTypeListFailure(CommonResult result) {

    }

    @Override
    public void getFamilyTypeListSuccess(List<FamilyTypeBean> list) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUp so the destroyed activity no longer receives
        // FamilyUpdateEvent.
        EventBus.getDefault().unregister(this);
    }
}
