/*
 * Declares the contract for updating the user's profile: the presenter takes a map of fields, and
 * the view only learns whether the update succeeded or failed, without any data.
 */
package com.obvolio.Crewhealth.model.personal_information;

import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.Map;

public interface PersonalInformationContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void updateuserinfo(Map map);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {
        void updateuserinfoFailure();
        void updateuserinfoSuccess();
    }
}
