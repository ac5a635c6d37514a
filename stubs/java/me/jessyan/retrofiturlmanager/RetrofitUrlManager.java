// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry serves: adds its
// interceptor to an OkHttpClient builder. No domains are registered here, so the interceptor only drops a
// "Domain-Name" header if a request carries one and leaves every URL as it is.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.header(DOMAIN_NAME) == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().removeHeader(DOMAIN_NAME).build());
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (!builder.interceptors().contains(mInterceptor)) {
            builder.addInterceptor(mInterceptor);
        }
        return builder;
    }
}
