/*
 * Fetches one page of crisis history records for a user and passes the outcome to a Handler. run
 * builds a TLS-only OkHttp client and a form POST, then enqueues the call, so run returns at once
 * and the reply is handled on OkHttp's callback thread, not on this thread or the Handler's. On
 * HTTP 200 with a body code of 0, the records are rebuilt from the raw JSON into a list sent as
 * message 31. A nonzero body code sends the parsed bean as message 32. A network failure, another
 * HTTP status or a malformed record sends no message.
 */
package com.obvolio.Crewhealth.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.thread.bean.CrisisHistoryBean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetListThread extends Thread{
    private static final String TAG = "GetListThread";

    private String userId;
    private String appId;
    private int versionCode;
    private String token;
    /**
     * page and limit reach the server as decimal strings (page 2, limit 20 become "2" and "20");
     * no range is checked here.
     */
    private int page;
    private int limit;
    private int role;
    private Handler mHandler;

    /**
     * Only stores the arguments; no network work happens until start() runs run on the new thread.
     */
    public GetListThread(String userId, String appId, int versionCode, String token, int page, int limit, int role, Handler mHandler) {
        this.userId = userId;
        this.appId = appId;
        this.versionCode = versionCode;
        this.token = token;
        this.page = page;
        this.limit = limit;
        this.role = role;
        this.mHandler = mHandler;
    }

    @Override
    public void run() {
        // The thread was built with no Runnable target, so Thread.run does nothing here.
        super.run();
        // Allowing only COMPATIBLE_TLS leaves out CLEARTEXT, so the configured URL must be HTTPS
        // or the call ends in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS))
                .build();
        FormBody formBody = new FormBody.Builder()
                .add("userId", userId)
                .add("appId", appId)
                .add("versionCode", versionCode+"")
                .add("page", page+"")
                .add("limit", limit+"")
                .add("role", role+"")
                .build();
        Request request = new Request.Builder()
                .addHeader("token",token)
                .url(AppConfig.getGetListUrl()+userId)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: --->"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.i(TAG, "onResponse: code--->"+code);
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                String jsonStr = response.body().string();
                Log.i(TAG, "onResponse: response --->"+jsonStr);
                if (code == HttpURLConnection.HTTP_OK) {
                    // The Gson bean is used only for its code and as the error payload; the list
                    // itself is rebuilt from org.json below.
                    CrisisHistoryBean result = new Gson().fromJson(jsonStr, CrisisHistoryBean.class);
                    if (result.getCode()==0){
                        List<CrisisHistoryBean.DataDTO.ListDTO> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // getJSONObject and getJSONArray throw JSONException if data or list
                            // is missing, which skips the message.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                CrisisHistoryBean.DataDTO.ListDTO listDTO = new CrisisHistoryBean.DataDTO.ListDTO();
                                // Each getInt or getString throws if its key is absent or of the
                                // wrong type, so one bad record drops the whole list.
                                listDTO.setId(jsonObject1.getInt("id"));
                                listDTO.setAcid_rst(jsonObject1.getInt("acid_rst"));
                                listDTO.setHappen_time(jsonObject1.getString("happen_time"));
                                listDTO.setDept_name(jsonObject1.getString("dept_name"));
                                listDTO.setUser_name(jsonObject1.getString("user_name"));
                                list.add(listDTO);
                            }
                            Message message = Message.obtain();
                            // The receiving Handler must tell the outcomes apart by what: 31
                            // carries a List of ListDTO, and 32 carries the CrisisHistoryBean.
                            message.what = 31;
                            message.obj = list;
                            mHandler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        Message message = Message.obtain();
                        message.what = 32;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                }
            }
        });
    }
}
