/*
 * Fetches a list of id and dept_name entries for the user and passes it to a Handler. run sends
 * userId, appId and versionCode as a form POST with the token header and enqueues it, so the reply
 * is handled on OkHttp's callback thread. On HTTP 200, a body code of 0 sends the list as message
 * 14 and any other code sends the parsed bean as message 23. Another HTTP status is only logged,
 * and a network failure sends nothing.
 */
package com.obvolio.Crewhealth.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.thread.bean.ShipNameResult;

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

public class GetShipNameThread extends Thread{
    private static final String TAG = "GetShipNameThread";
    private String userId;
    private String appId;
    private int versionCode;
    private String token;
    private Handler mHandler;

    public GetShipNameThread(String userId, String appId, int versionCode, String token, Handler mHandler) {
        this.userId = userId;
        this.appId = appId;
        this.versionCode = versionCode;
        this.token = token;
        this.mHandler = mHandler;
    }

    @Override
    public void run() {
        // Thread.run with no Runnable target is a no-op.
        super.run();
        // Only COMPATIBLE_TLS is allowed, so AppConfig.getShipList() must give an HTTPS URL or the
        // call fails in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS))
                .build();
        FormBody formBody = new FormBody.Builder()
                .add("userId", userId)
                .add("appId", appId)
                .add("versionCode", versionCode+"")
                .build();
        Request request = new Request.Builder()
                .addHeader("token",token)
                .url(AppConfig.getShipList())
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
                // string() consumes the body, so the same text is reused for both the Gson parse
                // and the org.json parse.
                String jsonStr = response.body().string();
                Log.i(TAG, "onResponse: response--->" + jsonStr);
                if (code == HttpURLConnection.HTTP_OK) {
                    // Gson supplies only the code and the error payload; the entries themselves
                    // come from org.json.
                    ShipNameResult result = new Gson().fromJson(jsonStr, ShipNameResult.class);
                    if (result.getCode()==0){
                        List<ShipNameResult.DataDTO.ListDTO> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ShipNameResult.DataDTO.ListDTO listDTO = new ShipNameResult.DataDTO.ListDTO();
                                // Each record needs an int id and a string dept_name, or getInt or
                                // getString throws.
                                listDTO.setId(object.getInt("id"));
                                listDTO.setDept_name(object.getString("dept_name"));
                                list.add(listDTO);
                            }
                        } catch (JSONException e) {
                            // A JSONException stops the loop, but message 14 is still sent below
                            // with the entries parsed before the error. If data or list itself is
                            // missing, that list is empty.
                            e.printStackTrace();
                        }
                        Message message = Message.obtain();
                        // what 14 carries a List of ListDTO, and 23 carries the ShipNameResult, so
                        // the Handler must cast obj according to what.
                        message.what = 14;
                        message.obj = list;
                        mHandler.sendMessage(message);
                    }else {
                        Message message = Message.obtain();
                        message.what = 23;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                } else {
                    // The reason phrase and raw body are logged under the tag "dbg" instead of
                    // TAG, and no message goes to the Handler.
                    Log.e("dbg", response.message()+" error : body "+jsonStr);
                }
            }
        });
    }
}
