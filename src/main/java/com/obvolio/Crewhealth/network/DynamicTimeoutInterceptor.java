/*
 * Picks timeouts for each request by checking its URL for fixed substrings, overriding the
 * client's defaults for that call only.
 */
package com.obvolio.Crewhealth.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicTimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // The checks run in order, so a URL containing both an upload substring and
        // roll-big-turntable gets 45 seconds. For example, …/publish-dynamics gets 45 seconds,
        // …/roll-big-turntable gets 5, and any other URL gets the builder's 15.
        if (url.contains("upload-head-img") || url.contains("publish-dynamics")) {
            return chain.withConnectTimeout(45, TimeUnit.SECONDS)
                    .withReadTimeout(45, TimeUnit.SECONDS)
                    .withWriteTimeout(45, TimeUnit.SECONDS)
                    .proceed(request);
        }else if(url.contains("roll-big-turntable")){
            //大转盘接口使用较短超时时间
            return chain.withConnectTimeout(5, TimeUnit.SECONDS)
                    .withReadTimeout(5, TimeUnit.SECONDS)
                    .withWriteTimeout(5, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.withConnectTimeout(15, TimeUnit.SECONDS)
                .withReadTimeout(15, TimeUnit.SECONDS)
                .withWriteTimeout(15, TimeUnit.SECONDS)
                .proceed(request);
    }
}
