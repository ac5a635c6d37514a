/*
 * Retrofit response converter that reads the body as text, uses fastjson to rebuild a reduced JSON
 * object from it, and then deserializes that object with Gson into the target type. A nonzero code
 * keeps code, msg and non-empty data. A zero code keeps code as "0" and data or null, dropping
 * msg. Non-empty data is stored as text, and any failure is rethrown as a RuntimeException that
 * reaches the subscriber's onError.
 */
package com.obvolio.Crewhealth.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.obvolio.Crewhealth.common.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private Gson gson;
    private Type type;
    private String mResult;

    CustomResponseBodyConverter(TypeAdapter<T> adapter, Gson gson, Type type) {
        this.adapter = adapter;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) {
        String json = null;
        try {
            json = value.string();
        } catch (IOException e) {
            e.printStackTrace();
            value.close();
            throw new RuntimeException(e);
        }
        mResult = json;
        JSONObject mSendObject = new JSONObject();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // Example: {"code":0,"msg":"ok","data":{"a":1}} becomes
            // {"code":"0","data":"{\"a\":1}"}, while {"code":1003,"msg":"x"} keeps code and msg
            // with no data. A missing code reads as 0. A body that does not parse to an object
            // fails here and is rethrown.
            if (jsonObject.getIntValue("code") != 0) {
                mSendObject.put("code", jsonObject.get("code"));
                mSendObject.put("msg", jsonObject.get("msg"));
                if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                    mSendObject.put("data", jsonObject.getString("data"));
                }
                mResult = mSendObject.toJSONString();
            } else {
                mSendObject.put("code", "0");
                if (TextUtils.isEmpty(jsonObject.getString("data"))) {
                    mSendObject.put("data", null);
                } else {
                    mSendObject.put("data", jsonObject.getString("data"));
                }
                mResult = mSendObject.toJSONString();
            }
            LogUtil.d("========" + JSON.parseObject(mResult));

            return gson.fromJson(mSendObject.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "response Exception=== " + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            // Closes the body on both the success and failure paths.
            value.close();
        }
    }
}
