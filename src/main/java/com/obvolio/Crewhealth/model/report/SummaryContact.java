/*
 * Declares the summary contract: the presenter sends a reporting request or a report-info query,
 * each built from a map. The view hears back through a success and failure pair per call.
 */
package com.obvolio.Crewhealth.model.report;

import com.obvolio.Crewhealth.bean.Summary02Bean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.Map;

public interface SummaryContact {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        /**
         * Takes no argument, so a successful report gives the view no server data.
         */
        void reportingSuccess();

        void reportingFailure();

        void reportinfoSuccess(Summary02Bean summary02Bean);

        void reportinfoFailure();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void reporting(Map map);
        public abstract void reportinfo(Map map);
    }
}
