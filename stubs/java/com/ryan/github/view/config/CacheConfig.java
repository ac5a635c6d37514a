// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: the cache directory and MIME
// type filter given to FastWebView.setCacheMode.
package com.ryan.github.view.config;

import android.content.Context;

import java.io.File;

public class CacheConfig {
    private final String cacheDir;
    private final DefaultMimeTypeFilter filter;

    private CacheConfig(String cacheDir, DefaultMimeTypeFilter filter) {
        this.cacheDir = cacheDir;
        this.filter = filter;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public DefaultMimeTypeFilter getFilter() {
        return filter;
    }

    public static class Builder {
        private String cacheDir;
        private DefaultMimeTypeFilter filter = new DefaultMimeTypeFilter();

        public Builder(Context context) {
            this.cacheDir = context.getCacheDir() + File.separator + "cache_webview";
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setExtensionFilter(DefaultMimeTypeFilter filter) {
            this.filter = filter;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(cacheDir, filter);
        }
    }
}
