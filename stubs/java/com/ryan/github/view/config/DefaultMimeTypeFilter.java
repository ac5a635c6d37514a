// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: the set of MIME types the
// cache configuration names (apps subclass it and add their own in the constructor).
package com.ryan.github.view.config;

import java.util.HashSet;
import java.util.Set;

public class DefaultMimeTypeFilter {
    private final Set<String> mimeTypes = new HashSet<>();

    public void addMimeType(String mimeType) {
        mimeTypes.add(mimeType);
    }

    public boolean isFilter(String mimeType) {
        return mimeTypes.contains(mimeType);
    }
}
