/*
 * Shows earlier uploaded records in a list. setUp reads the saved user's id, role, device id,
 * token and version code, attaches an empty CrisisHistoryAdapter, and starts GetListThread with 1,
 * 100 and the role id. The thread posts the result back to mHandler, which hands the list to the
 * adapter.
 */
package com.obvolio.Crewhealth.activity.crisis;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.CrisisHistoryAdapter;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.common.ConfigInfoManager;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.thread.GetListThread;
import com.obvolio.Crewhealth.thread.bean.CrisisHistoryBean;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;

import java.util.ArrayList;
import java.util.List;

public class CrisisHistoryActivity extends BaseAct {
    private static final String TAG = "CrisisHistoryActivity";
    @BindView(R.id.back_crisis_history)
    ImageView iv_back;              //返回
    @BindView(R.id.show_crisis_history)
    RecyclerView rv_list;

    private CrisisHistoryAdapter mAdapter;
    private List<CrisisHistoryBean.DataDTO.ListDTO> mListDTOS = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crisis_history;
    }


    /**
     * Case 31 replaces mListDTOS with the fetched list and passes it to the adapter. Other message
     * codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 31:
                    mListDTOS = (List<CrisisHistoryBean.DataDTO.ListDTO>) msg.obj;
                    mAdapter.setData(mListDTOS);
                    break;
            }
        }
    };

    @Override
    protected void setUp() {
        String role = UserInfoManager.getInstance().getmUserInfoBean().getUser_role();
        Log.i(TAG, "setUp: role --->" + role);
        // The role is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException and stops setUp before the list is set up.
        int role_id = Integer.parseInt(role);
        String userId = String.valueOf(UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        String appid = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        String token = ConfigInfoManager.getInstance().getToken();
        int appVersionCode = ToolUtil.getLocalVersionCode(MyApplication.getInstance());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        // The adapter is attached before the fetch starts, so mAdapter is already set when
        // mHandler receives case 31 on the UI thread.
        mAdapter = new CrisisHistoryAdapter();
        rv_list.setAdapter(mAdapter);
        new GetListThread(userId,appid,appVersionCode,token,1,100,role_id,mHandler).start();
    }


    @OnClick({R.id.back_crisis_history})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_crisis_history://返回
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
