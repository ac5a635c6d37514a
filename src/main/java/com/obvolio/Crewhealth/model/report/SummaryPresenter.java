/*
 * Runs the two summary requests through ApiManager, each with a callback that shows a loading
 * dialog on start and dismisses it before telling the view the outcome. reporting only checks that
 * the response carries data. reportinfo also parses that data into Summary02Bean. Both turn null
 * data into the matching failure call, and both skip all UI work when mView is null.
 */
package com.obvolio.Crewhealth.model.report;

import com.obvolio.Crewhealth.bean.Summary02Bean;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.Map;

public class SummaryPresenter extends SummaryContact.Presenter {

    @Override
    public void reporting(Map map) {

        // The caller's map becomes the request body through BaseRequestBody.create, and the
        // service call is built before doRequest runs.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void failure(CommonResult<String> stringCommonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.reportingFailure();
            }

            @Override
            public void success(CommonResult<String> stringCommonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Any non-null data counts as success; its contents are never read.
                if (stringCommonResult.getData() == null) {
                    mView.reportingFailure();
                    return;
                }
                mView.reportingSuccess();

            }
        }, ApiManager.getInstance().getApiSercive().reporting(BaseRequestBody.create(map)));
    }

    @Override
    public void reportinfo(Map map) {
        // Uses the same body wrapping as reporting, but the response is parsed rather than only
        // checked for null.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if(mView !=null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void failure(CommonResult<String> stringCommonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.reportinfoFailure();
            }

            @Override
            public void success(CommonResult<String> stringCommonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                if (stringCommonResult.getData() == null) {
                    mView.reportinfoFailure();
                    return;
                }
                // A null from stringToObject, for example data that does not match Summary02Bean,
                // becomes reportinfoFailure, so reportinfoSuccess never gets null.
                Summary02Bean summary02Bean = ToolUtil.stringToObject(stringCommonResult.getData(), Summary02Bean.class);
                if (summary02Bean != null) {
                    mView.reportinfoSuccess(summary02Bean);
                } else {
                    mView.reportinfoFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().reportinfo(BaseRequestBody.create(map)));
    }
}
