/*
 * Fetches one page of detection records from the server and hands the result to the attached view
 * as a list of DetectionTb999. The request is built from the paging and route arguments plus the
 * logged-in user id, a device id and the app version code. The callback then parses the string
 * payload and calls covidlistSuccess. Both a null payload and a network failure give the view an
 * empty list.
 */
package com.obvolio.Crewhealth.model.virusDetection;

import android.util.Log;

import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectionPresenter extends DetectionContact.Presenter {
    /**
     * 获取新冠检测 列表数据
     */
    @Override
    public void covidlist(int userId, int page, int limit, int routeId) {
        AbsHttpCallBack absHttpCallBack = new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void success(CommonResult<String> result) {
                Log.i("获取新冠检测 列表数据 状态 ", "" + result.getRetCode());
                // The view can be detached before the response arrives, so the callback checks
                // mView first and does nothing without it.
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                if (result.getData() != null) {
                    // The data field is a JSON string; if parsing gives null, only a log line is
                    // written and the view is not told.
                    List<DetectionTb999> dto = ToolUtil.stringToList(result.getData(), DetectionTb999.class);
                    if (dto != null) {
                        mView.covidlistSuccess(dto);
                    } else {
                        Log.i("dto ", "null");
                    }
                } else {
                    mView.covidlistSuccess(new ArrayList<>());
                    Log.i("result.getData() ", "null");
                }
            }

            @Override
            public void networkFailure() {
                //无网络 返回空列表
                if (mView != null) {
                    mView.showLoadingDialog();
                    List<DetectionTb999> list = new ArrayList<>();
                    //set value to view
                    mView.covidlistSuccess(list);
                    mView.dismissDialog();
                }
            }
        };
        ApiManager.getInstance().doRequest(absHttpCallBack,
                ApiManager.getInstance().getApiSercive().covidlist(
                        page, limit, UserInfoManager.getInstance().getmUserInfoBean().getUserId(), UniqueIDUtils.getUniqueID(MyApplication.getInstance()), ToolUtil.getLocalVersionCode(MyApplication.getInstance()), routeId));
    }
}
