/*
 * Requests the list of seamen for a department and passes it to a Handler. run posts userId,
 * versionno, appId and deptId as a form, sends the token header, and returns once the call is
 * enqueued, so the reply arrives on OkHttp's callback thread. The HTTP status is only logged. Any
 * body that Gson parses with code 0 becomes a list of id and user_name entries sent as message 21.
 * Another code sends the parsed result as message 24.
 */
package com.obvolio.Crewhealth.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvolio.Crewhealth.common.AppConfig;
import com.obvolio.Crewhealth.thread.bean.SeamanResult;

import java.io.IOException;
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

public class GetSeamanListThread extends Thread{
    private static final String TAG = "GetSeamanListThread";
    private int userId;
    private String token;
    private int versionno;
    private String appId;
    private int deptId;
    private Handler mHandler;

    /**
     * The int arguments become strings only when run builds the form. For example, deptId 7 is
     * sent as "7".
     */
    public GetSeamanListThread(int userId, String token, int versionno, String appId, int deptId, Handler handler) {
        this.userId = userId;
        this.token = token;
        this.versionno = versionno;
        this.appId = appId;
        this.deptId = deptId;
        mHandler = handler;
    }

    @Override
    public void run() {
        // No Runnable target was given to this Thread, so this call does nothing.
        super.run();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS))
                .build();
        FormBody formBody = new FormBody.Builder()
                    .add("userId", userId+"")
                    .add("versionno", versionno+"")
                    .add("appId", appId)
                    .add("deptId", deptId+"")
                    .build();
        Request request = new Request.Builder()
                .addHeader("token", token)
                .url(AppConfig.getSeamanList())
                .post(formBody)
                .build();
        // run returns right after enqueue. The Handler is the only way the result reaches its
        // caller, and onFailure only logs.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: --->"+e.getMessage() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.i(TAG, "onResponse: code--->"+code);
                // The body is read once into a string because OkHttp closes it after string().
                String jsonStr = response.body().string();
                Log.i(TAG, "onResponse: response--->"+jsonStr);
                SeamanResult result;
                try {
                    // Gson returns null for an empty body and throws JsonParseException for
                    // malformed JSON. Both cases end the callback without a message.
                    result = new Gson().fromJson(jsonStr, SeamanResult.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "onResponse: parse error--->" + e.getMessage());
                    return;
                }
                if (result == null) {
                    return;
                }
                if (result.getCode() == 0) {
                    List<SeamanResult.DataDTO.ListDTO> list = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // A missing data object or list array throws JSONException and sends
                        // nothing.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                        Log.i(TAG, "onResponse: jsonArray--->" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SeamanResult.DataDTO.ListDTO listDTO = new SeamanResult.DataDTO.ListDTO();
                            // Only user_name and id are copied into each entry. Any other field of
                            // ListDTO keeps its default value.
                            listDTO.setUser_name(object.getString("user_name"));
                            listDTO.setId(object.getInt("id"));
                            list.add(listDTO);
                        }
                        Message message = Message.obtain();
                        // what 21 carries a List of ListDTO, and 24 below carries the whole
                        // SeamanResult, so the Handler has to cast obj according to what.
                        message.what = 21;
                        message.obj = list;
                        mHandler.sendMessage(message);
                    } catch (JSONException e) {
                        // One record missing user_name or id, or holding a non-numeric id,
                        // discards the whole list, and no message is sent.
                        e.printStackTrace();

                    }
                } else {
                    Message message = Message.obtain();
                    message.what = 24;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }
            }
        });
    }
}
