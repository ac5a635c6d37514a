/*
 * Sends the map-built request to the qrcode service call and passes the outcome to the view. A
 * loading dialog is shown on start and dismissed on either outcome, and on success the data string
 * is parsed into a ShipHealthCodeBean. Each callback checks that the inherited view is not null
 * before touching it.
 */
package com.obvolio.Crewhealth.model.me.shc;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.ShipHealthCodeBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.Map;

public class ShipHealthCodePresenter extends ShipHealthCodeContract.Presenter {

    @Override
    public void qrcode(Map map) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                        if (mView != null) mView.showLoadingDialog();
                    }

                    @Override
                    public void success(CommonResult<String> response) {
                        if (mView != null) {
                            mView.dismissDialog();
                            // An empty data string ends here after the dialog is closed, so the
                            // view gets neither qrcodeSuccess nor qrcodeFailure.
                            if (TextUtils.isEmpty(response.getData())) return;
                            ShipHealthCodeBean shipHealthCodeBean = ToolUtil.stringToObject(response.getData(), ShipHealthCodeBean.class);
                            mView.qrcodeSuccess(shipHealthCodeBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        // The base failure handling runs before the view is told.
                        super.failure(response);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.qrcodeFailure();
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().qrcode(BaseRequestBody.create(map))
        );
    }
}
