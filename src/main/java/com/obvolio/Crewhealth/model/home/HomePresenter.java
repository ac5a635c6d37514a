/*
 * Each method builds one request, hands it to ApiManager's doRequest together with an anonymous
 * callback, and turns the reply into a call on the View. Replies arrive as a CommonResult whose
 * data is a JSON string, which ToolUtil turns into beans. Most methods show a loading dialog in
 * start and close it in success and failure; getSchoolList never touches the dialog, and
 * uploadDetectionPhoto closes it without opening it. The photo uploads build multipart parts from
 * file paths and send them with the user id, device id and app version code, and a reply of "[]"
 * counts as success. Arguments such as set are captured by the callbacks and handed back
 * unchanged.
 */
package com.obvolio.Crewhealth.model.home;

import android.text.TextUtils;
import android.util.Log;

import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.BannerListBean;
import com.obvolio.Crewhealth.bean.PicList01Bean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.SchoolListBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeBean;
import com.obvolio.Crewhealth.bean.db.HealthTypeListBean;
import com.obvolio.Crewhealth.bean.db.uploadDetectionPhotoBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Posts map as the request body and parses the data into a list of HealthTypeBean.
     */
    @Override
    public void getHealthTypeData(Map map) {

        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null){
                    mView.showLoadingDialog();
                }
            }
            @Override
            public void success(CommonResult<String> result) {
                Log.i("----success", result.toString());

                if (mView != null){
                    mView.dismissDialog();
                    // Null or empty data sends neither callback, so the view only sees the dialog
                    // close.
                    if (result.getData() == null || result.getData().isEmpty()){
                        return;
                    }else {
                        List<HealthTypeBean> list = ToolUtil.stringToList(result.getData(), HealthTypeBean.class);
                        mView.getHealthTypeDataSuccess(list);
                    }

                }

            }

            @Override
            public void failure(CommonResult<String> result) {
                super.failure(result);
                Log.i("----failure", result.toString());

                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.getHealthTypeDataFailure(result);
            }
        }, ApiManager.getInstance().getApiSercive().getHealthTypeData(
                BaseRequestBody.create(map)));
    }

    /**
     * Works like getHealthTypeData but parses the data into a list of HealthTypeListBean.
     */
    @Override
    public void getHealthTypeList(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null){
                    mView.showLoadingDialog();
                }
            }
            @Override
            public void success(CommonResult<String> result) {
                if (mView != null){
                    mView.dismissDialog();
                    // TextUtils.isEmpty treats null and "" alike, and both leave the view with
                    // neither callback.
                    if (TextUtils.isEmpty(result.getData())){
                        return;
                    }else {
                        List<HealthTypeListBean> list = ToolUtil.stringToList(result.getData(), HealthTypeListBean.class);
                        mView.getHealthTypeListSuccess(list);
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                super.failure(result);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.getHealthTypeListFailure(result);
            }
        }, ApiManager.getInstance().getApiSercive().getHealthTypeList(
                BaseRequestBody.create(map)));
    }

    /**
     * start is empty and no path calls dismissDialog, so this request never shows or closes the
     * loading dialog.
     */
    @Override
    public void getSchoolList(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
            }
            @Override
            public void success(CommonResult<String> result) {
                if (mView != null){
                    if (TextUtils.isEmpty(result.getData())){
                        return;
                    }else {
                        List<SchoolListBean> list = ToolUtil.stringToList(result.getData(), SchoolListBean.class);
                        mView.getSchoolListSuccess(list);
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                super.failure(result);
                if (mView == null) {
                    return;
                }
                mView.getSchoolListFailure(result);
            }
        }, ApiManager.getInstance().getApiSercive().getSchoolList(
                BaseRequestBody.create(map)));
    }

    /**
     * Sends detectionJson as the "data" field along with the user id, device id, version code and
     * route id; detectionJson01 is only logged. The reply is routed first by retCode and then by
     * whether data is present.
     */
    @Override
    public void add_corn(String detectionJson, String detectionJson01, String routeId, List<String> addMessageImages, int set) {

        // With no user bean the id falls back to 4; both photo uploads use the same fallback.
        int uid;
        if (UserInfoManager.getInstance().getmUserInfoBean() == null) {
            uid = 4;
        }else {
            uid = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        }

        String params = uid + " / ";
        Log.i("===接收离线待上传数据图片UserId ： ",params);

        String appId = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        int verCode = ToolUtil.getLocalVersionCode(MyApplication.getInstance());
        Log.i("接收离线待上传数据aaa ： ", detectionJson01 + "===");
        // The text "null" is sent as an empty route id. routeId itself must not be null, because
        // equals is called on it.
        if (routeId.equals("null")) { routeId = ""; }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", uid);
        map.put("appId", appId);
        map.put("versionno", verCode);
        map.put("route_id", routeId); //路由id
        map.put("data", detectionJson); //其他字段

        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if (mView != null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // The server's own retCode is passed through, so the view sees the same code the
                // failure carried.
                mView.add_cornFailure(result.getRetCode(), set);
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // 5002 is checked before data, so a reply with retCode 5002 and any data, for
                // example "abc", becomes add_cornFailure(5002, set) and the data is ignored.
                if (result.getRetCode() == 5002) {
                    mView.add_cornFailure(5002, set);
                    return;
                }else {
                    String params = result.getData() + " / ";
                    Log.i("===接收离线待上传数据success ： ",params);
                }

                // Null data is reported as failure code 1. Any non-null data, even an empty
                // string, goes to add_cornSuccess along with the original image list.
                if (result.getData() == null){
                    mView.add_cornFailure(1, set);
                }else {
                    mView.add_cornSuccess(result.getData(), addMessageImages, set);
                }

            }

            @Override
            public void networkFailure() {
                if (mView != null){
                    mView.dismissDialog();
                }
            }

        }, ApiManager.getInstance().getApiSercive().add_corn_new02(
                BaseRequestBody.create(map)));
    }

    @Override
    public void uploadDetectionPhoto(String str, List<String> images, int set) {

        int uid;
        if (UserInfoManager.getInstance().getmUserInfoBean() == null) {
            uid = 4;
        }else {
            uid = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        }

        String params = uid + " / ";
        Log.i("===接收离线待上传数据图片aaa ： ",params);

        String appId = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        int verCode = ToolUtil.getLocalVersionCode(MyApplication.getInstance());

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Parts are named by position, so two paths become hosPics0 and hosPics1, each keeping its
        // own file name. An empty list sends no parts at all.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("hosPics" + i, file.getName(), requestBody);
        }
        MultipartBody multipartBody = builder.build();
        // Only the parts list is passed to the service; the built body serves just to produce it.
        List<MultipartBody.Part> parts = multipartBody.parts();

        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                String params = result.getRetCode() + " / " + result.getMsg() + " = " + result.getData();
                Log.i("===接收离线待上传数据图片failure ：",params);
                // A failed request gives the view an empty list, the same thing it gets for null
                // data below, so sId alone cannot tell the two cases apart.
                mView.uploadDetectionPhotoFailure(set, new ArrayList<uploadDetectionPhotoBean>());
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();

                String params = result.getRetCode() + " / " + result.getMsg() + " = " + result.getData();
                Log.i("===接收离线待上传数据图片success ：",params);

                // Data of exactly "[]" (after trimming) counts as success. Any other data is
                // parsed as a list of uploadDetectionPhotoBean and handed to the failure callback.
                // Null data is reported like a failed request.
                if (result.getData() == null){
                    mView.uploadDetectionPhotoFailure(set, new ArrayList<uploadDetectionPhotoBean>());
                }else if (result.getData().trim().equals("[]")){
                    mView.uploadDetectionPhotoSuccess(set);
                }else {
                    List<uploadDetectionPhotoBean> list = ToolUtil.stringToList(result.getData(), uploadDetectionPhotoBean.class);
                    mView.uploadDetectionPhotoFailure(set, list);
                }

            }

        }, ApiManager.getInstance().getApiSercive().addCovidPhotoForList(
                parts,
                str,
                uid,
                appId,
                verCode));

    }

    @Override
    public void uploadAbordReport(Map map, String detectionJson, String detectionJson01, String routeId, List<String> images, int set) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if (mView != null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();

                // Null data ends with no callback. uploadAbordReportFailure fires only when
                // non-null data does not turn into a ReportSuccessBean.
                if (result.getData() == null) {
                    return;
                }

                ReportSuccessBean mDate = ToolUtil.stringToObject(result.getData(), ReportSuccessBean.class);
                if (mDate != null) {
                    mView.uploadAbordReportSuccess(mDate, detectionJson, detectionJson01, routeId, images, set);
                } else {
                    mView.uploadAbordReportFailure(set);
                }

            }

        }, ApiManager.getInstance().getApiSercive().uploadAbordReport(
                BaseRequestBody.create(map)));
    }

    @Override
    public void getBannerList(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null){
                    mView.showLoadingDialog();
                }
            }
            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();

                if (result.getData() == null) {
                    return;
                }
                List<BannerListBean> list = ToolUtil.stringToList(result.getData(), BannerListBean.class);
                // Data that parses to no entries goes to getBannerListFailure, while null data,
                // checked above, sends neither callback.
                if (list.size() > 0) {
                    mView.getBannerListSuccess(list);
                } else {
                    mView.getBannerListFailure();
                }

            }

        }, ApiManager.getInstance().getApiSercive().getBannerList(
                BaseRequestBody.create(map)));

    }

    @Override
    public void uploadDetectionPhoto01(PicList01Bean mPicBean, int set, int sum, int number, String tsat) {
        List<String> sId = new ArrayList<>();
        // The one-item list is sent through its toString form, so an id "12" goes out as "[12]".
        sId.add(mPicBean.getIds());

        Log.i("接收离线待上传数据图片 单张准备数据：",mPicBean.getIds() + " getImgPaths= " + mPicBean.getImgPaths() + " sId= " + sId.toString() + " sum= " + sum + " number= " + number);

        int uid;
        if (UserInfoManager.getInstance().getmUserInfoBean() == null) {
            uid = 4;
        }else {
            uid = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        }
        String appId = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        int verCode = ToolUtil.getLocalVersionCode(MyApplication.getInstance());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(mPicBean.getImgPaths());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("hosPics" + 0, file.getName(), requestBody);
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();

        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                Log.i("接收离线待上传数据图片failure 单张：",result.getRetCode() + " / " + result.getMsg() + " = " + result.getData() + "  mPicBean.getImgPaths() "+mPicBean.getImgPaths() + "  sId.toString() " + sId.toString());
                // Unlike the other methods, the view callback runs before dismissDialog here, and
                // on the success path as well.
                mView.uploadDetectionPhoto01Failure(set, mPicBean, sum, number, "failure", tsat);
                mView.dismissDialog();
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                Log.i("接收离线待上传数据图片success 单张：",result.getRetCode() + " / " + result.getMsg() + " = " + result.getData() + "  mPicBean.getImgPaths() "+mPicBean.getImgPaths() + "  sId.toString() " + sId.toString());

                // Data is trimmed, so " [] " also counts as success. Unlike uploadDetectionPhoto,
                // null data or any other data is a failure with an empty str, and the data is not
                // parsed.
                if (result.getData() != null && "[]".equals(result.getData().trim())){
                    mView.uploadDetectionPhoto01Success(set, mPicBean, sum, number, tsat);
                }else {
                    mView.uploadDetectionPhoto01Failure(set, mPicBean, sum, number, "", tsat);
                }
                mView.dismissDialog();
            }
        }, ApiManager.getInstance().getApiSercive().addCovidPhotoForList(
                parts,
                sId.toString(),
                uid,
                appId,
                verCode));
    }
}
