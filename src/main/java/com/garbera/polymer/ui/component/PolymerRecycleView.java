/*
 * Compound list view that puts a RecyclerView under a pull-to-refresh frame together with a
 * load-more progress bar, all inflated from one layout and bound by ButterKnife. Pulling down
 * calls the refresh listener. Scrolling down near the end calls the load-more listener once and
 * then stays quiet until the owner calls setLoading(false). setBottom(true) stops further
 * load-more calls once everything is loaded. Callers set the layout manager before the load-more
 * listener, because the scroll check captures the manager when the listener is set.
 */
package com.garbera.polymer.ui.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PolymerRecycleView extends RelativeLayout {

    private RecyclerView.Adapter adapter;

    private Context context;
    private int lastVisiblePosition;
    //总条数
    private int itemCount;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.pb_loadmore)
    ProgressBar pb_loadmore;
    @BindView(R.id.rotate_header_recycler_view_frame)
    PtrClassicFrameLayout rotate_header_recycler_view_frame;

    /**
     * With 20 items and a threshold of 1, loading starts once position 19, the last item, is
     * visible, since 20 <= 19 + 1; a last visible position of 18 gives 19 and does not trigger.
     */
    private int threshold = 1;
    /**
     * 正在加载中
     */
    private boolean loading;
    /**
     * 是否已加载全部
     */
    private boolean atBottom;

    public PolymerRecycleView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PolymerRecycleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PolymerRecycleView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_polymer_recycle, this, true);
        // Binding must come after inflation with attachToRoot true, since the bound views live
        // inside this layout, and before initPullToRefresh, which uses one of them.
        ButterKnife.bind(this);
        initPullToRefresh();
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        rotate_header_recycler_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_recycler_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null)
                    refreshListener.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the library's default check allows it, which
                // is when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        rv_list.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        this.rv_list.setLayoutManager(manager);
    }

    private OnLoadMoreListener loadMoreListener;
    /**
     * 设置加载更多
     */
    public void setmOnLoadMoreListener(final OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // The manager is read once here and cast to LinearLayoutManager on each scroll, so it must
        // be set beforehand and must be a LinearLayoutManager or a subclass. Each call adds
        // another scroll listener.
        final RecyclerView.LayoutManager layoutManager = rv_list.getLayoutManager();
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Only downward scrolls count, so upward movement near the end never triggers a
                // load.
                if (dy > 0) {
                    if (!loading && !atBottom && itemCount <= (lastVisiblePosition + threshold)) {
                        // Set before the callback so that scroll events during the load do not
                        // fire it again; the owner clears it with setLoading(false).
                        loading = true;
                        if (loadMoreListener!=null){
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    private OnRefreshListener refreshListener;

    public void setmOnRefreshListener(OnRefreshListener refreshlistener) {
        this.refreshListener = refreshlistener;
    }

    public RecyclerView getRv_list() {
        return rv_list;
    }

    public ProgressBar getPb_loadmore() {
        return pb_loadmore;
    }

    public PtrClassicFrameLayout getRotate_header_recycler_view_frame() {
        return rotate_header_recycler_view_frame;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }
}
