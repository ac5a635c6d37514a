// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: a resource answered by a
// ResourceInterceptor in place of the WebView's own load.
package com.ryan.github.view;

import java.util.Map;

public class WebResource {
    private int responseCode = 200;
    private String reasonPhrase = "OK";
    private Map<String, String> responseHeaders;
    private byte[] originBytes;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public byte[] getOriginBytes() {
        return originBytes;
    }

    public void setOriginBytes(byte[] originBytes) {
        this.originBytes = originBytes;
    }
}
