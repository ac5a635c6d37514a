/*
 * Interceptor that hands each request to the rest of the chain unchanged and returns its response.
 */
package com.obvolio.Crewhealth.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AddQueryParameterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
