/*
 * Abstract list screen that shows items of type T in a RecyclerView with pull-to-refresh. After
 * the base setup injects base_recycler_activity, onCreate wires the refresh listener and a scroll
 * listener that advances pageNum when the end of the list is fully visible. It then sets a
 * vertical linear layout manager and a default divider, and calls changeSomething so the subclass
 * can build the adapter and adjust settings before the adapter is attached. Subclasses supply the
 * parse class, URL and request parameters; onRefresh here only blocks overlapping loads and resets
 * paging.
 */
package com.obvolio.Crewhealth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.adapter.MySimpleRvAdapter;
import com.obvolio.Crewhealth.wight.NetWorkErrorLinearLayout;
import com.obvolio.Crewhealth.wight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.base_recycler_activity)
public abstract class ActivityBaseRefresh<T> extends ActivityBase implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.base_rv)
    public RecyclerView base_rv;
    @ViewInject(R.id.srf_layout)
    public SwipeRefreshLayout srf_layout;
    @ViewInject(R.id.is_empty)
    public NetWorkErrorLinearLayout is_empty;

    /**
     * Overwritten with the RecyclerView's current manager on every scroll event.
     */
    public RecyclerView.LayoutManager layoutManager;
    public MySimpleRvAdapter<T> adapter;
    public SpaceItemDecoration spaceItemDecoration;
    public List<T> temp;
    public int pageSize = 20;
    /**
     * Paging state: onRefresh resets pageNum to 1, and the scroll listener increments it.
     */
    public int pageNum = 1;
    public boolean cacheEnable = true;
    /**
     * While true, onRefresh only stops the refresh spinner and returns.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);


    //初始化Adapter,和一些其他的设置。
    protected abstract void changeSomething();

    /**
     * Items the scroll listener checks to decide whether the end of the list is visible.
     */
    public ArrayList<T> lists = new ArrayList<>();
    /**
     * 声明是abstract，进行一个（必须实现）契约式设计
     * 自己去定义怎么样去反序列化泛型类型的实体类的数据
     */
    protected abstract Class<T> getParseClass();

    /**
     * 支持自主设置网络请求的参数
     */
    public abstract RequestParams getParams(RequestParams params);

    public abstract String getUrl();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (srf_layout != null) {
            srf_layout.setOnRefreshListener(this);//设置刷新的监听器
            srf_layout.setColorSchemeColors(Color.BLACK, Color.BLUE, Color.GREEN, Color.RED);//设置下拉刷新的颜色
        }
        // With canLoadMore true and a non-empty list, each scroll event that finds the last
        // completely visible position at or past the final index increments pageNum; e.g. with 20
        // items and position 19 fully visible, pageNum goes from 1 to 2.
        base_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int lastVisibleItem = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // Staggered grids report one position per span, and only the first span's
                    // value is used.
                    int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
                    lastVisibleItem = lastPositions[0];
                }
                if (canLoadMore)
                    if (lists.size() > 0)
                        if (lastVisibleItem >= lists.size() - 1)
                            pageNum++;
            }
        });
        layoutManager = getLinearLayoutManager();
        base_rv.setLayoutManager(layoutManager);
        //默认的分隔的方式
        spaceItemDecoration = new SpaceItemDecoration(2);
        // Runs after the layout manager is set and before the decoration and adapter are attached,
        // so the subclass must assign adapter here or setAdapter receives null.
        changeSomething();
        if (spaceItemDecoration != null)//防止不需要分割线的时候
            base_rv.addItemDecoration(spaceItemDecoration);//设置分割线
        base_rv.setAdapter(adapter);
    }

    /**
     * The retry button of the error view starts a refresh.
     */
    @Event(value = {R.id.btn_retry})
    private void myClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_retry) {
            onRefresh();
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void showLoading() {

    }

    public void cancelLoading() {

    }

    public void listChange() {

    }

    private boolean canLoadMore;//接口数据加载完的时候控制手指上滑是不是加载更多的数据，业务逻辑之间的判断，所以定义一个变量控制。

    /**
     * Vertical list that is not reversed; used as the default manager in onCreate.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    public GridLayoutManager getGridLayoutManager(int spanCount) {
        return new GridLayoutManager(this, spanCount);
    }

    public StaggeredGridLayoutManager getStaggeredGridLayoutManager(int count, int direction) {
        return new StaggeredGridLayoutManager(count, direction);
    }

    @Override
    public void onRefresh() {
        // A load in progress cancels the pull gesture's spinner and leaves pageNum unchanged;
        // otherwise paging restarts at page 1.
        if (loading.get()) {
            if (srf_layout != null)
                srf_layout.setRefreshing(false);
            return;
        }
        pageNum = 1;
    }
}
