/*
 * Declares the view and presenter contracts for two requests: a report upload and a maritime
 * bureau contact list. Each presenter method answers through one success or one failure method on
 * View. Only the success methods carry a parsed bean.
 */
package com.obvolio.Crewhealth.model.report;

import com.obvolio.Crewhealth.bean.MarineBean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.Map;

public interface ReportMaritimeBureauContact {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {

        void uploadAbordReportSuccess(ReportSuccessBean bean);

        void uploadAbordReportFailure();
        /**
         * 获取海事局联系方式列表
         */
        void getMarListSuccess(MarineBean marineBean);

        void getMarListFailure();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void uploadAbordReport(Map map);
        public abstract void getMarList();
    }
}
