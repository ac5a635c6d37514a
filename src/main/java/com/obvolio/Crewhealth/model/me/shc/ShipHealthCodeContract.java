/*
 * Declares the contract for fetching a health code: the presenter takes a request map, and the
 * view receives either the parsed bean or a bare failure signal that carries no details.
 */
package com.obvolio.Crewhealth.model.me.shc;

import com.obvolio.Crewhealth.bean.ShipHealthCodeBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.Map;

public interface ShipHealthCodeContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void qrcode(Map map);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {
        void qrcodeFailure();
        void qrcodeSuccess(ShipHealthCodeBean shipHealthCodeBean);
    }
}
