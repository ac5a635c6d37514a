/*
 * Posts one crisis record and forwards the server's reply to a Handler. The record holds the
 * reporting user, dept, shipUserId, a result value and a date. run sends every field as a form
 * string with the token header and returns once the call is enqueued. The callback only logs the
 * HTTP status. Any body that Gson parses into a CommonResult is sent as message 22, so success or
 * failure has to be read from that object.
 */
package com.obvolio.Crewhealth.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadCrisisThread extends Thread{
    private static final String TAG = "UploadCrisisThread";
    private int userId;
    private String token;
    private int versionno;
    private String appId;
    private int dept;
    private int shipUserId;
    /**
     * Sent as a decimal string under the key result. It is not the server's reply, which arrives
     * as a CommonResult.
     */
    private int result;
    /**
     * Forwarded as given; its format is not checked before sending.
     */
    private String date;
    private Handler mHandler;

    public UploadCrisisThread(int userId, String token, int versionno, String appId, int dept, int shipUserId, int result, String date, Handler mHandler) {
        this.userId = userId;
        this.token = token;
        this.versionno = versionno;
        this.appId = appId;
        this.dept = dept;
        this.shipUserId = shipUserId;
        this.result = result;
        this.date = date;
        this.mHandler = mHandler;
    }

    @Override
    public void run() {
        // No Runnable target was passed to this Thread, so super.run() does nothing.
        super.run();
        // A new TLS-only client is built on every run. Without CLEARTEXT, an http URL from
        // AppConfig would fail.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS))
                .build();
        // Each int becomes its decimal text. For example, shipUserId 15 and result 1 are sent as
        // "15" and "1".
        FormBody formBody = new FormBody.Builder()
                .add("userId", userId+"")
                .add("versionno", versionno+"")
                .add("appId", appId)
                .add("dept", dept+"")
                .add("shipUserId", shipUserId+"")
                .add("result", result+"")
                .add("date", date)
                .build();
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(AppConfig.getAddVirusUrl())
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logs, so a network failure never reaches the Handler.
                Log.i(TAG, "onFailure: 上传失败--->"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.i(TAG, "onResponse: code--->"+code);
                // string() reads and closes the body, so it is read exactly once here.
                String jsonStr = response.body().string();
                Log.i(TAG, "onResponse: response--->" + jsonStr);
                // A body that is empty or not JSON sends no message.
                CommonResult commonResult;
                try {
                    commonResult = new Gson().fromJson(jsonStr, CommonResult.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "onResponse: parse error--->" + e.getMessage());
                    return;
                }
                if (commonResult == null) {
                    return;
                }
                Message message = Message.obtain();
                // Sent whatever the HTTP status was, as long as the body parsed. The Handler
                // receives the CommonResult in obj.
                message.what = 22;
                message.obj = commonResult;
                mHandler.sendMessage(message);
            }
        });
    }
}
