// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: runs a request through the
// interceptors in the order they were added. Past the last one the answer is null, which leaves the load
// to the WebView itself.
package com.ryan.github.view.offline;

import com.ryan.github.view.WebResource;

import java.util.List;

public class Chain {
    private final List<ResourceInterceptor> interceptors;
    private int index = -1;
    private CacheRequest request;

    public Chain(List<ResourceInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public CacheRequest getRequest() {
        return request;
    }

    public WebResource process(CacheRequest request) {
        if (++index >= interceptors.size()) {
            return null;
        }
        this.request = request;
        return interceptors.get(index).load(this);
    }
}
