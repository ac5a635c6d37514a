/*
 * Defines the contract for the main screen's version check: the presenter takes a request Map, and
 * the view receives either the parsed version data or the failure result.
 */
package com.obvolio.Crewhealth.model.main;

import com.obvolio.Crewhealth.bean.VersionBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.Map;

public interface MainContract {

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

        //获取最新版本号
        void getVersionSuccess(VersionBean versionBean);

        /**
         * Gets the raw result rather than a bean.
         */
        void getVersionFailure(CommonResult commonResult);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        //获取最新版本号
        public abstract void getVersion(Map map);
    }
}
