/*
 * Declares the contract for personal health records: the presenter either fetches the record list
 * from a request map or uploads multipart parts together with hosName, appoDate, userId, appId and
 * versionNo. The view has separate success and failure callbacks for each call, and all but one of
 * them receive the raw CommonResult.
 */
package com.obvolio.Crewhealth.model.personalfiles;

import com.obvolio.Crewhealth.bean.PersonalFilesBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface PersonalFilesContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getHealthDataList(Map map);

        public abstract void addHealthData(List<MultipartBody.Part> parts, String hosName,
                                           String appoDate, int userId, String appId, int versionNo);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {
        void getHealthDataSuccess(List<PersonalFilesBean> personalFilesBeans);

        void getHealthDataFailure(CommonResult commonResult);

        void addHealthDataSuccess(CommonResult commonResult);

        void addHealthDataFailure(CommonResult commonResult);

    }
}
