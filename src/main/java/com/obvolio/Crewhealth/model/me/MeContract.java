package com.obvolio.Crewhealth.model.me;

import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.UserInfoBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract for the me screen: user info, avatar upload, outDeluser, the call-shift setting and
 * feedback reports.
 */
public interface MeContract {

    interface Model extends BaseModel {

    }

    /**
     * updateservicenumSuccess receives the value the caller sent, not one read from the response.
     */
    interface View extends BaseView {

        //请求用户信息
        void getUserInfoSuccess(UserInfoBean userInfoBean);

        void getUserInfoFailure(CommonResult commonResult);//获取用户信息失败

        //上传用户头像
        void uploadUserPhotoSuccess(CommonResult commonResult);

        void uploadUserPhotoFailure(CommonResult commonResult);

        //退出登录成功
        void outDeluserSuccess();

        //退出登录失败
        void outDeluserFailure();

        //更新tmail,更新叫班方式成功
        void updateservicenumSuccess(String serviceNum);

        //更新tmail,更新叫班方式失败
        void updateservicenumFailure();

        //上传反馈问题成功
        void uploadAbordReportSuccess(ReportSuccessBean reportSuccessBean);

        //上传反馈问题失败
        void uploadAbordReportFailure();

    }

    /**
     * uploadUserPhoto passes its user id, app id and version number straight to the API call; the
     * other methods take a Map that becomes the request body.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        //请求用户信息
        public abstract void getUserInfo(Map map);

        //上传用户头像
        public abstract void uploadUserPhoto(MultipartBody.Part photoPart, int userId, String appId, int versionNo);

        //退出登录
        public abstract void outDeluser();

        //更新tmail,更新叫班方式
        public abstract void updateservicenum(Map map, String number);

        //上传反馈问题
        public abstract void uploadAbordReport(Map map);
    }

}
