/*
 * Declares the contract for the family screen. The presenter loads the family list, adds a family
 * member with a photo as a multipart upload, and loads the family types. The view gets a success
 * and a failure callback for each request.
 */
package com.obvolio.Crewhealth.model.family;

import com.obvolio.Crewhealth.bean.FamilyTypeBean;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface FamilyContract {

    interface Model extends BaseModel {

    }
    interface View extends BaseView {

        /**
         * May receive null, which the presenter sends when the list payload is empty.
         */
        void getFamilyListSuccess(List<FamilyBean> lists);

        void getFamilyListFailure(CommonResult result);

        void addFamilyUserSuccess(CommonResult result);

        void addFamilyUserFailure(CommonResult result);

        void getFamilyTypeListSuccess(List<FamilyTypeBean> lists);

        void getFamilyTypeListFailure(CommonResult result);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFamilyList(Map map);

        /**
         * The fields are separate arguments rather than a map, so they travel alongside the photo
         * part.
         */
        public abstract void addFamilyUser(MultipartBody.Part photoPart, String familyUsername, String familyUserPhone, String familyId, int userId, String appId, int versionNo);

        public abstract void getFamilyTypeList(Map map);
    }
}
