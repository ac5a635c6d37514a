package com.obvolio.Crewhealth.network;

import com.obvolio.Crewhealth.common.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the response code and body, then passes the response on unchanged.
 * The body is peeked, so the converter can still read it.
 */
public class MyLogInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d("request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtil.d("response: " + response.code() + " " + request.url() + " "
                + response.peekBody(MAX_LOGGED_BODY).string());
        return response;
    }
}
