/*
 * Declares the server endpoints as a Retrofit interface. ApiManager builds its implementation, and
 * callers usually run each call through ApiManager.doRequest. Every method is a POST that returns
 * an RxJava Observable of CommonResult. CustomResponseBodyConverter rewrites each response so that
 * non-empty data arrives as text, which a CommonResult<String> receives directly. Values travel as
 * a caller-built RequestBody, as URL query parameters or query maps, or as multipart parts for
 * file uploads.
 */
package com.obvolio.Crewhealth.network;

import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit creates the implementation from these annotations. Each returned Observable is cold, so
 * no request is sent until something subscribes to it.
 */
public interface APISercive {

    /**
     * This constant and the next three hold the same paths as the uploadDetectionPhoto,
     * addCisdDetail, addCisdProcess and addCovidDetailByCap methods, but written with a leading
     * slash. As interface fields they are implicitly public static final.
     */
    String uploadDetectionPhoto = "/api/covid/uploadPhoto";

    String addCisdDetail = "/api/covid/addCisdDetail";

    String addCisdProcess = "/api/covid/addCisdProcess";

    String addCovidDetailByCap = "/api/covid/addCovidDetailByCap";


    /**
     * Both maps are expanded into the URL query string, with keys and values turned into text.
     * Splitting them lets integer values be passed without converting them first. Retrofit rejects
     * a null key or value in either map with an IllegalArgumentException, and the POST carries an
     * empty body.
     */
    @POST("api/covid/addCovidDetail")
    Observable<CommonResult<String>> addCovidDetail(@QueryMap HashMap<String, String> map, @QueryMap HashMap<String, Integer> intMap);

    /**
     * Uses the same parameter layout as addCovidDetail, sent to the path the addCovidDetailByCap
     * constant holds. A key present in both maps is sent twice.
     */
    @POST("api/covid/addCovidDetailByCap")
    Observable<CommonResult<String>> addCovidDetailByCap(@QueryMap HashMap<String, String> map, @QueryMap HashMap<String, Integer> intMap);


    /**学校列表*/
    @POST("/api/sch/getSchoolList")
    Observable<CommonResult<String>> getSchoolList(@Body RequestBody body);

    /**医生列表*/
    @POST("api/doc/getDoctorList")
    Observable<CommonResult<LoginInfoBean>> getDoctorList(@Body RequestBody body);

    /**指导音乐列表*/
    @POST("api/music/getMusicList")
    Observable<CommonResult<String>> getMusicList(@Body RequestBody body);

    /**注册*/
    @POST("api/userinfo/register")
    Observable<CommonResult<String>> register(@Body RequestBody body);

    /**忘记密码*/
    @POST("api/userinfo/forgetpwd")
    Observable<CommonResult<String>> forgetpwd(@Body RequestBody body);

    /**check列表*/
    @POST("api/covid/getCisdList")
    Observable<CommonResult<String>> getCisdList(@Query("page") int page, @Query("limit") int limit);

    /**banner列表*/
    @POST("api/banner/getBannerList")
    Observable<CommonResult<String>> getBannerList(@Body RequestBody body);

    /**check进度*/
    @POST("api/covid/getCisdProcess")
    Observable<CommonResult<String>> getCisdProcess(@Query("cisdId") int cisdId);

    /**添加check*/
    @POST("api/covid/addCisdDetail")
    Observable<CommonResult<String>> addCisdDetail(@Query("title") String title,
                                                   @Query("desc") String desc,
                                                   @Query("scope") int scope,
                                                   @Query("time") String time,
                                                   @Query("deptid") int deptid);

    /**添加check进度*/
    @POST("api/covid/addCisdProcess")
    Observable<CommonResult<String>> addCisdProcess(@Query("cisdId") int cisdId, @Query("desc") String desc);



    /**check*/
    @POST("api/enter/detail")
    Observable<CommonResult<String>> askAccountStates(@Body RequestBody body);
    /**check*/
    @POST("api/enter/add")
    Observable<CommonResult<String>> modifyAskAccountinfo(@Body RequestBody body);


    /**
     * 家庭关系
     */
    @POST("api/userinfo/getFamilyTypeList")
    Observable<CommonResult<String>> getFamilyTypeList(@Body RequestBody body);

    /**
     * 提交
     */
    @POST("api/covid/add_corn_new")
    Observable<CommonResult<String>> add_corn_new02(@Body RequestBody body);

    /**
     * 公布
     */
    @POST("api/shipsuser/reporting")
    Observable<CommonResult<String>> reporting(@Body RequestBody body);

    /**
     * 申请信息
     */
    @POST("api/shipsuser/reportinfo")
    Observable<CommonResult<String>> reportinfo(@Body RequestBody body);

    /**
     * 历史诊断
     */
    @POST("api/health/getHealthList")
    Observable<CommonResult<String>> getHealthList(@Body RequestBody body);

    /**
     * 保存诊断
     */
    @POST("api/health/addHealth")
    Observable<CommonResult<String>> addHealth(@Body RequestBody body);

    /**
     * 按部门获取用户列表
     *
     * @param deptId 部门id
     */
    @POST("api/covid/getUserListByShip")
    Observable<CommonResult<String>> getUserListByShip(@Query("deptId") int deptId);

    /**
     * 健康记录类型列表
     */
    @POST("api/health/getHealthTypeList")
    Observable<CommonResult<String>> getHealthTypeList(@Body RequestBody body);

    /**
     * 选择诊断数据
     */
    @POST("api/health/getHealthTypeData")
    Observable<CommonResult<String>> getHealthTypeData(@Body RequestBody body);

    /**
     * 历史诊断记录
     */
    @POST("api/health/getHealthDataList")
    Observable<CommonResult<String>> getHealthDataList(@Body RequestBody body);

    /**
     * 历史诊断时间列表
     */
    @POST("api/health/getHealthTimeList")
    Observable<CommonResult<String>> getHealthTimeList(@Body RequestBody body);

    /**
     * 家属人员列表
     */
    @POST("api/userinfo/getFamilyList")
    Observable<CommonResult<String>> getFamilyList(@Body RequestBody body);

    /**
     * 删除用户
     */
    @POST("api/userinfo/deluser")
    Observable<CommonResult<String>> deluser(@Body RequestBody body);

    /**
     * All five values go into the query string and the POST carries an empty body. The appId and
     * versionno here are passed by the caller rather than added by ApiManager.getRequestData.
     */
    @POST("api/covid/getUserCovidList")
    Observable<CommonResult<String>> getUserCovidList(@Query("page") int page,
                                                      @Query("limit") int limit,
                                                      @Query("userId") int userId,
                                                      @Query("appId") String appId,
                                                      @Query("versionno") int versionno);

    /**
     * 家属人员提交
     */
    @Multipart
    @POST("api/userinfo/addFamilyUser")
    Observable<CommonResult<String>> addFamilyList(@Part MultipartBody.Part part,
                                                   @Part("familyUsername") String familyUsername,
                                                   @Part("familyUserPhone") String familyUserPhone,
                                                   @Part("familyId") String familyId,
                                                   @Part("userId") int userId,
                                                   @Part("appId") String appId,
                                                   @Part("versionno") int versionno);

    /**
     * 病例
     */
    @POST("api/covid/covidlist")
    Observable<CommonResult<String>> covidlist(@Query("page") int page,
                                               @Query("limit") int limit,
                                               @Query("userId") int userId,
                                               @Query("appId") String appId,
                                               @Query("versionno") int versionno,
                                               @Query("route_id") int route_id);

    /**
     * 保存检测记录和上传图片
     */
    @Multipart
    @POST("api/covid/addCovidPhotoForList")
    Observable<CommonResult<String>> addCovidPhotoForList(@Part List<MultipartBody.Part> parts,
                                                          @Query("ids") String ids,
                                                          @Query("userId") int userId,
                                                          @Part("appId") String appId,
                                                          @Part("versionno") int versionno);

    /**
     * 检测记录总和
     */
    @POST("api/covid/addCovidDetailForList")
    Observable<CommonResult<String>> addCovidDetailForList(@Body RequestBody body);

    /**
     *保存历史记录和医生诊断
     */
    @Multipart
    @POST("api/health/addHealthData")
    Observable<CommonResult<String>> addHealthData(@Part List<MultipartBody.Part> parts,
                                                   @Part("hosName") String hosName,
                                                   @Part("appoDate") String appoDate,
                                                   @Part("userId") int userId,
                                                   @Part("appId") String appId,
                                                   @Part("versionno") int versionno);

    /**
     * 上传用户头像
     */
    @Multipart
    @POST("api/userinfo/uploadUserPhoto")
    Observable<CommonResult<String>> uploadUserPhoto(@Part MultipartBody.Part part,
                                                     @Part("userId") int userId,
                                                     @Part("appId") String appId,
                                                     @Part("versionno") int versionno);

    /**
     * Multipart upload whose file part is declared without a name, so the MultipartBody.Part must
     * carry its own form name and file name. consumNo and id go in the URL query rather than in
     * the multipart body.
     */
    @Multipart
    @POST("api/covid/uploadPhoto")
    Observable<CommonResult<String>> uploadDetectionPhoto(@Part MultipartBody.Part part,
                                                          @Query("consumNo") String consumNo,
                                                          @Query("id") String id);

    /**
     * Like uploadUserPhoto but sent to the enter/upload path. userId, appId and versionno become
     * named parts, and the request converter registered in ApiManager.initService produces their
     * bytes.
     */
    @Multipart
    @POST("api/enter/upload")
    Observable<CommonResult<String>> uploadUserLicense(@Part MultipartBody.Part part,
                                                       @Part("userId") int userId,
                                                       @Part("appId") String appId,
                                                       @Part("versionno") int versionno);

    /**
     * The caller builds the whole body, for example a FormBody or a JSON body from
     * BaseRequestBody.create. Retrofit's built-in converter passes a RequestBody through
     * unchanged, content type included.
     */
    @POST("api/userinfo/loginapp")
    Observable<CommonResult<String>> loginByPwd(@Body RequestBody body);

    /**修改个人信息*/
    @POST("api/userinfo/updateuserinfo")
    Observable<CommonResult<String>> updateuserinfo(@Body RequestBody body);

    /**修改服务信息*/
    @POST("api/userinfo/updateservicenum")
    Observable<CommonResult<String>> updateservicenum(@Body RequestBody body);

    /**获取用户服务信息*/
    @POST("api/userinfo/getInfo")
    Observable<CommonResult<String>> getUserInfo(@Body RequestBody body);

    /**获取版本信息*/
    @POST("api/version/getVersion")
    Observable<CommonResult<String>> getVersion(@Body RequestBody body);


    /**登录*/
    @POST("api/userinfo/login")
    Observable<CommonResult<String>> phoneLogin(@Body RequestBody body);

    /**smcode*/
    @POST("api/userinfo/getSms")
    Observable<CommonResult<String>> getSmsCode(@Body RequestBody body);


    /**qrcode*/
    @POST("api/shipsuser/qrcode")
    Observable<CommonResult<String>> qrcode(@Body RequestBody body);

    /**
     * Takes no arguments, so the POST goes out with an empty body and no query string. It carries
     * no userId, appId or versionno.
     */
    @POST("api/covid/getMarList")
    Observable<CommonResult<String>> getMarList();

    /**
     * ABORD日志
     */
    @POST("api/shipsuser/add")
    Observable<CommonResult<String>> uploadAbordReport(@Body RequestBody body);


    /**
     * As with the other body-based calls, the caller builds the content, for example a FormBody
     * that includes the common fields.
     */
    @POST("api/userinfo/updateUserPhone")
    Observable<CommonResult<String>> updateUserPhone(@Body RequestBody body);

}
