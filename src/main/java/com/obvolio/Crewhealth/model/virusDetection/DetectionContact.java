/*
 * Declares the MVP contract for the detection list screen: the view receives a parsed list of
 * DetectionTb999 records, and the presenter fetches one page of them by user, route and paging
 * values.
 */
package com.obvolio.Crewhealth.model.virusDetection;

import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.List;

public interface DetectionContact {
    interface View extends BaseView {
        void covidlistSuccess(List<DetectionTb999> dto);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void covidlist(int userId, int page, int limit, int routeId);
    }
}
