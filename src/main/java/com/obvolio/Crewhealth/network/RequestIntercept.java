package com.obvolio.Crewhealth.network;

import com.obvolio.Crewhealth.common.ConfigInfoManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the "token" header from ConfigInfoManager to every API request, as the app's hand-built
 * OkHttp requests do.
 */
public class RequestIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", ConfigInfoManager.getInstance().getToken())
                .build();
        return chain.proceed(request);
    }
}
