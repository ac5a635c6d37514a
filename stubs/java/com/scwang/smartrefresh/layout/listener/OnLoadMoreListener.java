// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: called when
// the list is scrolled to its end with load-more enabled.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
