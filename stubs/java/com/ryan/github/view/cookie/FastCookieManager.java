// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: keeps the cookie strategy
// and the request/response cookie interceptors given to a FastWebView. The stand-in loads nothing over
// its own connection, so the WebView's CookieManager handles the cookies and the interceptors are only kept.
package com.ryan.github.view.cookie;

public class FastCookieManager {
    private CookieStrategy cookieStrategy = CookieStrategy.PERSISTENT;
    private CookieInterceptor requestCookieInterceptor;
    private CookieInterceptor responseCookieInterceptor;

    public void setCookieStrategy(CookieStrategy cookieStrategy) {
        this.cookieStrategy = cookieStrategy;
    }

    public CookieStrategy getCookieStrategy() {
        return cookieStrategy;
    }

    public void setRequestCookieInterceptor(CookieInterceptor interceptor) {
        this.requestCookieInterceptor = interceptor;
    }

    public CookieInterceptor getRequestCookieInterceptor() {
        return requestCookieInterceptor;
    }

    public void setResponseCookieInterceptor(CookieInterceptor interceptor) {
        this.responseCookieInterceptor = interceptor;
    }

    public CookieInterceptor getResponseCookieInterceptor() {
        return responseCookieInterceptor;
    }
}
