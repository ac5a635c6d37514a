/*
 * Shows the processing entries recorded for one crisis item and lets the user add a new one. setUp
 * reads the item from the "data" intent extra, binds a RecyclerView to mData and asks
 * VirusPresenter for the entries, and getCisdProcess fills mData in place. Saving passes through a
 * confirmation dialog before uploadCisdProcess, and a successful upload calls getCisdProcess again
 * to reload the list.
 */
package com.obvolio.Crewhealth.activity.virus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.VirusDisposeAdapter;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.utils.ClickUtils;
import com.obvolio.Crewhealth.model.virus.VirusContact;
import com.obvolio.Crewhealth.model.virus.VirusPresenter;
import com.obvolio.Crewhealth.wight.SubmitTipsDialog;
import com.obvolio.Crewhealth.wight.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class VirusDisposeActivity extends BaseAct<VirusPresenter, VirusContact.Model> implements VirusContact.View {
    private int userId;
    private int mCisid;
    private VirusDisposeAdapter adapter;
    private ArrayList<VirusDisposeResult.Result> mData = new ArrayList<>();
    private SubmitTipsDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_dispose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_tv)).setText(com.obvolio.Crewhealth.R.string.event_title);
        EditText content = findViewById(R.id.edit_virus_dispose);
        Button btn_right = findViewById(R.id.title_right_btn);
        btn_right.setText(com.obvolio.Crewhealth.R.string.save);

        //提交确认弹窗
        TwoButtonDialog dialog = new TwoButtonDialog(this, "提交请点击确定",
                "取消", "确定", getString(com.obvolio.Crewhealth.R.string.cannot_be_modified));

        // Save rejects text that is blank after trimming, with a toast. Otherwise it only opens
        // the confirmation dialog; the upload happens in onSureClick.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                //是否填写内容
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    Toast.makeText(VirusDisposeActivity.this, com.obvolio.Crewhealth.R.string.input_event_overview,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.show();
            }
        });

        dialog.setOnButtonClickListener(new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onSureClick() {
                dialog.dismiss();
                //上传接口
                mPresenter.uploadCisdProcess(userId, mCisid, content.getText().toString().trim());

            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();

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
        // The launching intent must carry a HistoryResult.DataDTO.ListDTO under "data". Its id
        // becomes mCisid, which is used both for loading entries and for uploading new ones.
        HistoryResult.DataDTO.ListDTO crisisItem = (HistoryResult.DataDTO.ListDTO) getIntent().getSerializableExtra("data");
        mCisid = crisisItem.getId();
        // The adapter holds mData itself, so getCisdProcess refills that same list and calls
        // notifyDataSetChanged instead of building a new list.
        adapter = new VirusDisposeAdapter(mData);
        RecyclerView recyclerView = this.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPresenter.getCisdProcess(userId, crisisItem.getId());
    }

    /**
     * The report upload and list callbacks belong to VirusContact.View and have no work on this
     * screen.
     */
    @Override
    public void uploadCisdDetailSuccess(int size, int flag) {

    }

    @Override
    public void uploadCisdDetailFailure(CrisisReportTb crisisReportTb, int size, int flag) {

    }

    @Override
    public void getCisdListSuccess(List<HistoryResult.DataDTO.ListDTO> listDTOS) {

    }

    @Override
    public void getCisdListFailure() {

    }

    @Override
    public void getCisdProcess(List<VirusDisposeResult.Result> data) {
        // An empty result leaves the entries already on screen unchanged.
        if (!data.isEmpty()) {
            mData.clear();
            mData.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadCisdProcessSuccess() {
        Toast.makeText(this, com.obvolio.Crewhealth.R.string.upload_successfully, Toast.LENGTH_SHORT).show();
        // Reloads the entries after each successful upload, going through the same getCisdProcess
        // path that setUp uses.
        mPresenter.getCisdProcess(userId, mCisid);
    }
}
