// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: how pages are cached.
// DEFAULT leaves the WebView's own cache mode, NORMAL follows HTTP caching, FORCE prefers the cache.
package com.ryan.github.view.config;

public enum FastCacheMode {
    DEFAULT,
    NORMAL,
    FORCE
}
