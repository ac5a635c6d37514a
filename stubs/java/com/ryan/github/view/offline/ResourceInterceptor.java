// Stand-in for FastWebView (com.ryan.github.view), which no registry serves: one link of the chain that
// may answer a resource request itself or pass it on with chain.process(request).
package com.ryan.github.view.offline;

import com.ryan.github.view.WebResource;

public interface ResourceInterceptor {
    WebResource load(Chain chain);
}
