/*
 * Declares the contract for the medical-record screen. The presenter fetches time entries, fetches
 * applications and submits a new entry, and the view gets one success and one failure callback per
 * request. Failure callbacks take the result wrapper, so the view can inspect the error result.
 */
package com.obvolio.Crewhealth.model.doctor;

import com.obvolio.Crewhealth.bean.MedicalApplyBean;
import com.obvolio.Crewhealth.bean.MedicalTimeBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.List;
import java.util.Map;

public interface MedicalContract {

    interface Model extends BaseModel {

    }
    interface View extends BaseView {

        void getHealthTimeListSuccess(List<MedicalTimeBean> lists);

        void getHealthTimeListFailure(CommonResult result);

        void getHealthListSuccess(List<MedicalApplyBean> lists);

        void getHealthListFailure(CommonResult result);

        /**
         * Submission success receives the wrapper itself, since no list is parsed for this call.
         */
        void addHealthListSuccess(CommonResult result);

        void addHealthListFailure(CommonResult result);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getHealthTimeList(Map map);

        public abstract void getHealthList(Map map);

        public abstract void addHealthList(Map map);
    }
}
