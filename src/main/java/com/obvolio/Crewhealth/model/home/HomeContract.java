/*
 * Defines the contract for the home screen in a model-view-presenter setup: the Presenter's
 * methods start the requests, and the View's paired success and failure callbacks receive the
 * outcome of each one. Values passed into a presenter call, such as the int set, image paths and
 * counters, come back unchanged in the matching callback, so the caller can tell which request a
 * reply belongs to. The Model adds nothing of its own.
 */
package com.obvolio.Crewhealth.model.home;

import com.obvolio.Crewhealth.bean.BannerListBean;
import com.obvolio.Crewhealth.bean.PicList01Bean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.SchoolListBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;
import com.obvolio.Crewhealth.bean.db.uploadDetectionPhotoBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.List;
import java.util.Map;

public interface HomeContract {

    /**
     * No members beyond BaseModel; HomePresenter sends every request straight through ApiManager
     * instead.
     */
    interface Model extends BaseModel{

    }

    interface View extends BaseView{

        void getHealthTypeDataSuccess(List<HealthTypeBean> list);
        void getHealthTypeDataFailure(CommonResult commonResult);

        void getHealthTypeListSuccess(List<HealthTypeListBean> list);
        void getHealthTypeListFailure(CommonResult commonResult);

        void getSchoolListSuccess(List<SchoolListBean> list);
        void getSchoolListFailure(CommonResult commonResult);

        /**
         * On success, data is the server's data string and pics is the image list given to
         * add_corn; on failure, retCode is the server's code, 5002 as returned, or 1 when the
         * reply had no data.
         */
        void add_cornSuccess(String data, List<String> pics, int set);
        void add_cornFailure(int retCode, int set);

        void uploadDetectionPhotoSuccess(int set);
        /**
         * sId holds the entries parsed from a reply other than "[]", or an empty list when the
         * request failed or the reply had no data.
         */
        void uploadDetectionPhotoFailure(int set, List<uploadDetectionPhotoBean> sId);

        /**
         * Apart from mDate, every argument is echoed unchanged from the uploadAbordReport call.
         */
        void uploadAbordReportSuccess(ReportSuccessBean mDate, String str, String corn_id, String route_id, List<String> images, int set);
        void uploadAbordReportFailure(int set);

        void getBannerListSuccess(List<BannerListBean> list01);
        void getBannerListFailure();

        void uploadDetectionPhoto01Success(int set, PicList01Bean mPicBean, int sum, int number, String tsat);
        /**
         * str is "failure" when the request itself failed and "" when the server replied with
         * anything other than "[]"; the other values come back as they were passed to
         * uploadDetectionPhoto01.
         */
        void uploadDetectionPhoto01Failure(int set, PicList01Bean mPicBean, int sum, int number, String str, String tsat);

    }

    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getHealthTypeData(Map map);

        public abstract void getHealthTypeList(Map map);

        public abstract void getSchoolList(Map map);

        public abstract void add_corn(String detectionJson, String detectionJson01, String routeId, List<String> addMessageImages, int set);

        public abstract void uploadDetectionPhoto(String str, List<String> images, int set);

        public abstract void uploadAbordReport(Map map, String detectionJson, String detectionJson01, String routeId, List<String> images, int set);

        public abstract void getBannerList(Map map01);

        public abstract void uploadDetectionPhoto01(PicList01Bean mPicBean, int set, int sum, int number, String tsat);

    }
}
