/*
 * Builds the Retrofit service once and runs calls through doRequest. The request runs on the IO
 * scheduler, the callback's doInAsync sees the result there, and success or failure is delivered
 * on the main thread according to retCode. Transport and HTTP failures go to commonErrorHandler,
 * which turns them into a CommonResult carrying retCode -1 or the server's code. The static
 * apiSercive, instance and mBuilder are shared by all callers, and getApiSercive returns null
 * until getInstance has run once. getRequestData and getRequestBody attach the common userId,
 * appId and versionno values.
 */
package com.obvolio.Crewhealth.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.network.HttpCallBack;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.utils.ToolUtil;
import com.obvolio.Crewhealth.utils.UniqueIDUtils;
import com.obvolio.Crewhealth.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    public APISercive getApiSercive() {
        return apiSercive;
    }

    private static APISercive apiSercive;
    private static ApiManager instance;
    private static OkHttpClient.Builder mBuilder;

    /**
     * The first call creates the instance and builds the service; later calls return the same
     * instance without rebuilding.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
            initService();
        }
        return instance;
    }

    /**
     * Retrofit consults converter factories in the order they were added, so
     * CustomConverterFactory gets the first chance at each body, and Gson handles only the types
     * it declines. The base URL is read once, here.
     */
    private static void initService() {
        apiSercive = new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(CustomConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(APISercive.class);
    }

    /**
     * 用 RetrofitUrlManager 包装的构建器创建 OkHttpClient
     */
    public static OkHttpClient getOkHttpClient() {
        // Each call builds a new client from the shared builder that createBuilder returns, after
        // passing it through RetrofitUrlManager.
        return RetrofitUrlManager.getInstance().with(createBuilder())
                .connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS))
                .build();
    }

    public static OkHttpClient.Builder createBuilder() {
        if (mBuilder == null) {
            mBuilder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
        }
        // Application interceptors run in the order they were added: logging, then
        // RequestIntercept, then DynamicTimeoutInterceptor, whose per-request timeouts then govern
        // the network call.
        mBuilder.addInterceptor(new MyLogInterceptor());
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_1)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256).build();
        mBuilder.connectionSpecs(Collections.singletonList(spec));
        mBuilder.addInterceptor(new RequestIntercept());
        mBuilder.addInterceptor(new DynamicTimeoutInterceptor());
        mBuilder.followRedirects(true);
        return mBuilder;
    }

    /**
     * Runs a call and reports through callBack, which may be null. start comes first, then
     * doInAsync on an IO thread, then success, failure or the login redirect on the main thread.
     * Errors from the call or from the response converter end in commonErrorHandler.
     */
    public <T> void doRequest(final HttpCallBack<CommonResult<T>> callBack, final Observable<CommonResult<T>> observable) {
        // start() runs on the thread that calls doRequest, because subscribeOn sits above this
        // step and moves only the upstream work.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (callBack != null) {
                    callBack.start();
                }
                LogUtil.d("doOnSubscribe（Okhttp）：" + Thread.currentThread().getName());
            }
        }).map(new Function<CommonResult<T>, CommonResult<T>>() {
            // Runs on the IO thread, before observeOn, and passes the result on unchanged.
            @Override
            public CommonResult<T> apply(CommonResult<T> t) {
                if (callBack != null) {
                    callBack.doInAsync(t);
                }
                return t;
            }
        }).observeOn(AndroidSchedulers.mainThread()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<CommonResult<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (callBack != null) {
                    callBack.addDisposable(d);
                }

            }

            @Override
            public void onNext(CommonResult<T> value) {

                if (callBack == null) {
                    return;
                }
                // Dispatch by retCode. 0 goes to success. 1000 to 1005 show the message, call
                // failure and then startLoginActivity. 1006 and 1007 also go to success, so
                // success handlers see those codes too. For example, 1003 ends on the login
                // screen, while 2001 only shows its message and fails.
                if (value.getRetCode() == 0) {
                    callBack.success(value);
                } else if (value.getRetCode() == 1005
                        || value.getRetCode() == 1003
                        || value.getRetCode() == 1004
                        || value.getRetCode() == 1000
                        || value.getRetCode() == 1001
                        || value.getRetCode() == 1002) {
                    // 这些返回码需要重新登录
                    callBack.showErrorMsg(value.getMsg());
                    callBack.failure(value);
                    MyApplication.getInstance().startLoginActivity();
                }else if (value.getRetCode() == 1006 || value.getRetCode() == 1007) {
                    callBack.success(value);

                } else {
                    callBack.showErrorMsg(value.getMsg());
                    callBack.failure(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("onError（Okhttp）：" + e.toString());
                // Reached for HTTP errors, connect and timeout errors, and RuntimeExceptions
                // thrown by the response converter.
                commonErrorHandler(callBack, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts from retCode -1. Offline is checked before the exception type, so a timeout while
     * offline reports the connection-failure text. The offline, connect and timeout cases return
     * early; the HTTP and other cases fall through to the shared display at the end.
     */
    private void commonErrorHandler(final HttpCallBack callBack, Throwable e) {
        if (callBack == null) {
            return;
        }

        CommonResult errorBean = new CommonResult();
        errorBean.setRetCode(-1);
        if (!Utils.networkIsAvailable(MyApplication.getInstance())) {
            errorBean.setRetInfo("连接服务器失败");
            callBack.showErrorMsg(errorBean.getMsg());
            callBack.failure(errorBean);
            callBack.networkFailure();
            return;
        } else if (e instanceof HttpException) {
            // The body's code replaces -1, and a non-empty msg becomes the text. An empty or
            // non-JSON body leaves -1 and the text unset. networkFailure is called here, and
            // failure is called at the end.
            String body = getErrorBody(e);
            LogUtil.d("err bean=====" + body);
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject error_jsonObject = JSON.parseObject(body);
                    if (error_jsonObject != null) {
                        int retCode = error_jsonObject.getIntValue("code");
                        errorBean.setRetCode(retCode);
                        String msg = error_jsonObject.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            errorBean.setRetInfo(msg);
                        }
                    }
                } catch (JSONException ee) {
                }
            }
            callBack.networkFailure();
        } else if (e instanceof ConnectException) {
            errorBean.setRetInfo("连接服务器失败");
            callBack.showErrorMsg(errorBean.getMsg());
            callBack.failure(errorBean);
            callBack.networkFailure();
            return;
        } else if (e instanceof SocketTimeoutException) {
            errorBean.setRetInfo("请求超时");
            callBack.showErrorMsg(errorBean.getMsg());
            callBack.failure(errorBean);
            callBack.networkFailure();
            return;
        } else {
            // Other exceptions use their own message, which can be null. The check below skips
            // display when the text is empty or the literal string null.
            errorBean.setRetInfo(e.getMessage());
        }

        if (!TextUtils.isEmpty(errorBean.getMsg()) && !"null".equals(errorBean.getMsg()))
            callBack.showErrorMsg(errorBean.getMsg());
        callBack.failure(errorBean);
    }

    /**
     * e must be an HttpException or the cast throws; only the HTTP branch calls this method. It
     * returns an empty string when there is no response or error body, or when reading fails.
     * string() consumes the body, so it can be read only once.
     */
    protected String getErrorBody(Throwable e) {
        HttpException error = (HttpException) e;
        Response response;
        String body = "";
        try {
            response = error.response();
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) body = errorBody.string();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return body;
    }

    /**
     * 返回请求带上公共参数的map
     */
    public static Map getRequestData(Map map) {
        // Without a user bean, the fixed userId "4" is used. The map is changed in place and also
        // returned.
        if (UserInfoManager.getInstance().getmUserInfoBean() == null) {
            map.put("userId", "4");
        } else {
            map.put("userId", UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        }
        map.put("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()));
        map.put("versionno", ToolUtil.getLocalVersionCode(MyApplication.getInstance()));
        return map;
    }

    /**
     * 返回请求带上公共参数的body
     */
    public static RequestBody getRequestBody() {
        // Sends the same three values as getRequestData, encoded as a form body with userId turned
        // into text.
        return new FormBody.Builder()
                .add("userId", UserInfoManager.getInstance().getmUserInfoBean() == null ? "4" : (UserInfoManager.getInstance().getmUserInfoBean().getUserId() + ""))
                .add("appId", UniqueIDUtils.getUniqueID(MyApplication.getInstance()))
                .add("versionno", ToolUtil.getLocalVersionCode(MyApplication.getInstance()) + "")
                .build();
    }

}
