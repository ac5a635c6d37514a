// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: how cookies are kept
// (PERSISTENT: in the WebView's own CookieManager, which outlives the page).
package com.ryan.github.view.cookie;

public enum CookieStrategy {
    PERSISTENT
}
