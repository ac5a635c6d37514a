// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no registry serves: adds its
// interceptor to an OkHttpClient builder. No named domains are registered here, so the interceptor drops a
// "Domain-Name" header if a request carries one; a global domain, when set, replaces the scheme, host and
// port of every request, as the library's setGlobalDomain does.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl mGlobalDomain;

    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl global = mGlobalDomain;
            if (request.header(DOMAIN_NAME) == null && global == null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
            if (request.header(DOMAIN_NAME) == null) {
                builder.url(request.url().newBuilder().scheme(global.scheme()).host(global.host()).port(global.port()).build());
            }
            return chain.proceed(builder.build());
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

    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = HttpUrl.parse(globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return mGlobalDomain;
    }

    public void removeGlobalDomain() {
        mGlobalDomain = null;
    }
}
