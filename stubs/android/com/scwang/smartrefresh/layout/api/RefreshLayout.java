package com.scwang.smartrefresh.layout.api;

/** Part of the small SmartRefreshLayout replacement: what a listener may call on the layout. */
public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);
}
