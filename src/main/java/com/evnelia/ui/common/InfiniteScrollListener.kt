package com.evnelia.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the listener on every scroll, so it can allow pull-to-refresh only at the top, and asks it
 * for the next page once the last row shows while scrolling down and no load is marked running.
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: OnLoadMoreListener
) : RecyclerView.OnScrollListener() {

    private var loading = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        listener.onSwipeRefresh()
        if (dy <= 0 || loading) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            loading = true
            listener.onLoadMore()
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
        fun onSwipeRefresh()
    }
}
