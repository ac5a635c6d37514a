// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: the GET request a
// ResourceInterceptor chain is asked to answer.
package com.ryan.github.view.offline;

import java.util.Map;

public class CacheRequest {
    private String url;
    private String mime;
    private Map<String, String> headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
