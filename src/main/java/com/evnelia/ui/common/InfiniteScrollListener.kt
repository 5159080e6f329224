package com.evnelia.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the listener on every scroll, so it can allow pull-to-refresh only at the top, and asks it
 * for the next page once the last row shows while scrolling down and no load is marked running; the
 * mark lasts until the listener clears it or the row count changes.
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: OnLoadMoreListener
) : RecyclerView.OnScrollListener() {

    private var loading = false
    // rows when the last page was asked for; a change (a page came, or a refresh) ends the mark
    private var loadingCount = 0

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        listener.onSwipeRefresh()
        if (loading && layoutManager.itemCount != loadingCount) loading = false
        if (dy <= 0 || loading) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            loading = true
            loadingCount = layoutManager.itemCount
            listener.onLoadMore()
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
        fun onSwipeRefresh()
    }
}
