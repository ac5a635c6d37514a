// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: sees (and may replace) the
// cookies of a request or response.
package com.ryan.github.view.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieInterceptor {
    List<Cookie> newCookies(HttpUrl url, List<Cookie> cookies);
}
