/*
 * Sends detection data to the server in three independent calls and reports each outcome to the
 * attached view. add_corn turns a string map into one record, serialises it as a one-element JSON
 * array and posts it with user id, device id, app version and route. uploadDetectionPhoto posts
 * image files as multipart parts together with an ids string, and uploadAbordReport posts a
 * caller-supplied map. The success and failure callbacks return early when no view is attached,
 * dismiss the loading dialog, then choose a view callback from the return code and the data
 * string.
 */
package com.obvolio.Crewhealth.model.virusDetection;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.activity.detection.DetectionTb888;
import com.obvolio.Crewhealth.activity.detection.DetectionTb999;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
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

public class MaritimeBureauPresenter extends MaritimeBureauContact.Presenter {

    @Override
    public void uploadDetectionPhoto(final DetectionTb999 detectionTb999, final String ids, List<String> pathList) {
        int userId;
        // With no user info loaded the id falls back to the fixed value 4 rather than failing.
        if (UserInfoManager.getInstance().getmUserInfoBean() == null) {
            userId = 4;
        } else {
            userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        }
        Log.i("===接收离线待上传数据图片aaa ：", userId + " / ");
        String uniqueID = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        int versionNo = ToolUtil.getLocalVersionCode(MyApplication.getInstance());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < pathList.size(); i++) {
            // 每个文件作为一个表单字段 hosPics0, hosPics1, ...
            File file = new File(pathList.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Each part takes the file's own name as its filename, e.g. a/x.jpg becomes part
            // hosPics0 with filename x.jpg; an empty path list yields no parts.
            builder.addFormDataPart("hosPics" + i, file.getName(), fileBody);
        }
        MultipartBody multipartBody = builder.build();
        // The form is built only to obtain its parts in order, and that list is what the upload
        // call receives.
        List<MultipartBody.Part> parts = multipartBody.parts();
        AbsHttpCallBack httpCallBack = new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                Log.i("===接收离线待上传数据图片failure ：", result.getRetCode() + " / " + result.getMsg() + " = " + result.getData());
                mView.uploadDetectionPhotoFailure02(detectionTb999);
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                Log.i("===接收离线待上传数据图片success ：", result.getRetCode() + " / " + result.getMsg() + " = " + result.getData());
                // A null, empty or [] payload counts as success; any other payload is parsed as a
                // list of uploadDetectionPhotoBean and reported through
                // uploadDetectionPhotoFailure.
                if (!TextUtils.isEmpty(result.getData())) {
                    if (result.getData().trim().equals("[]")) {
                        mView.uploadDetectionPhotoSuccess();
                    } else {
                        List<uploadDetectionPhotoBean> list = ToolUtil.stringToList(result.getData(), uploadDetectionPhotoBean.class);
                        mView.uploadDetectionPhotoFailure(list);
                    }
                } else {
                    mView.uploadDetectionPhotoSuccess();
                }
            }
        };
        ApiManager.getInstance().doRequest(httpCallBack,
                ApiManager.getInstance().getApiSercive().addCovidPhotoForList(parts, ids, userId,
                        uniqueID, versionNo));
    }

    @Override
    public void add_corn(final HashMap<String, String> hashMap) {
        Log.i("添加新冠检测数据 ", hashMap.toString());
        // String concatenation turns a missing key into the literal text null, so a map without
        // route_id gives the record a route of "null".
        final DetectionTb999 dto2999 = new DetectionTb999("" + hashMap.get("id"), "" + hashMap.get("consumNo"), "" + hashMap.get("userName"), "" + hashMap.get("happen_time"), "" + hashMap.get("servicebook_num"), "" + hashMap.get("consumResult"), "" + hashMap.get("imagePath"), "" + hashMap.get("route_id"));
        // The submitted record carries only the first six fields; imagePath and route_id stay on
        // dto2999, which is what the callbacks pass to the view.
        final DetectionTb888 dto2888 = new DetectionTb888("" + hashMap.get("id"), "" + hashMap.get("consumNo"), "" + hashMap.get("userName"), "" + hashMap.get("happen_time"), "" + hashMap.get("servicebook_num"), "" + hashMap.get("consumResult"));
        List<DetectionTb888> list = new ArrayList<DetectionTb888>();
        list.add(dto2888);
        Gson gson = new Gson();
        String data = gson.toJson(list);
        Log.i("===添加新冠检测数据 提交data里面数据 ", data);
        int userId;
        if (UserInfoManager.getInstance().getmUserInfoBean() == null) {
            userId = 4;
        } else {
            userId = UserInfoManager.getInstance().getmUserInfoBean().getUserId();
        }
        String uniqueID = UniqueIDUtils.getUniqueID(MyApplication.getInstance());
        int versionNo = ToolUtil.getLocalVersionCode(MyApplication.getInstance());

        String routeId = hashMap.get("route_id");
        // Both an absent key and the literal string null are sent as an empty route.
        if (routeId == null || routeId.equals("null")) {
            routeId = "";
        }

        //转map请求
        HashMap<String, Object> mmap = new HashMap<>();
        mmap.put("userId", userId);
        mmap.put("appId", uniqueID);
        mmap.put("versionno", versionNo);
        mmap.put("route_id", routeId);
        mmap.put("data", data);

        AbsHttpCallBack httpCallBack = new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                dto2999.setImagePath("" + hashMap.get("imagePath"));
                mView.add_cornFailure(dto2999, result.getRetCode());
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Return code 5002 is reported as a failure even though the request reached the
                // success callback, with the record and code passed back.
                if (result.getRetCode() == 5002) {
                    dto2999.setImagePath("" + hashMap.get("imagePath"));
                    mView.add_cornFailure(dto2999, result.getRetCode());
                } else {
                    // Any other code with null data shows an upload-failed error and reports
                    // failure; non-null data is passed on as the ids string.
                    if (result.getData() == null) {
                        mView.showErrorDialog(MyApplication.getInstance().getString(R.string.upload_failed));
                        dto2999.setImagePath("" + hashMap.get("imagePath"));
                        mView.add_cornFailure(dto2999, result.getRetCode());
                    } else {
                        dto2999.setImagePath("" + hashMap.get("imagePath"));
                        // The path argument is the raw map value, so it is null when imagePath is
                        // absent, unlike the record's path, which becomes "null".
                        mView.add_cornSuccess(dto2999, result.getData(), hashMap.get("imagePath"));
                    }

                }
            }

            // Without a network the view is asked to show its saving state between showing and
            // dismissing the loading dialog; neither add_cornSuccess nor add_cornFailure is
            // called.
            @Override
            public void networkFailure() {
                //无网络
                if (mView != null) {
                    mView.showLoadingDialog();
                    mView.showSaving();
                    mView.dismissDialog();
                }
            }
        };
        ApiManager.getInstance().doRequest(httpCallBack, ApiManager.getInstance().getApiSercive().add_corn_new02(BaseRequestBody.create(mmap)));
    }


    @Override
    public void uploadAbordReport(Map map) {

        AbsHttpCallBack absHttpCallBack = new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView == null) {
                    return;
                }
                mView.showLoadingDialog();
            }

            @Override
            public void failure(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.uploadAbordReportFailure();
            }

            @Override
            public void success(CommonResult<String> result) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Null data ends here with the dialog dismissed and no view callback; otherwise
                // the payload is parsed into a ReportSuccessBean and a null parse result is
                // reported as failure.
                if (result.getData() == null) return;
                ReportSuccessBean response = ToolUtil.stringToObject(result.getData(), ReportSuccessBean.class);
                if (response != null) {
                    mView.uploadAbordReportSuccess(response);
                } else {
                    mView.uploadAbordReportFailure();
                }
            }
        };
        ApiManager.getInstance().doRequest(absHttpCallBack,
                ApiManager.getInstance().getApiSercive().uploadAbordReport(BaseRequestBody.create(map)));
    }
}
