/*
 * Requests the music list through the ApiManager instance and hands the result to the view,
 * showing a loading dialog on start and dismissing it on either outcome. On success the data
 * string is converted into a list of MusicModel entries. On failure the whole response is passed
 * on, unlike the health code presenter, which sends no details.
 */
package com.obvolio.Crewhealth.model.music;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.MusicModel;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.List;
import java.util.Map;

public class MusicPresenter extends MusicContract.Presenter {

    @Override
    public void getMusicList(Map map) {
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
                            // With empty data the method returns after closing the dialog, so
                            // getMusicListSuccess is not called and the view receives no callback
                            // at all.
                            if (TextUtils.isEmpty(response.getData())) return;
                            List<MusicModel> musicModelList = ToolUtil.stringToList(response.getData(), MusicModel.class);
                            mView.getMusicListSuccess(musicModelList);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        super.failure(response);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.getMusicListFailure(response);
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().getMusicList(BaseRequestBody.create(map))
        );
    }
}
