/*
 * Lays out items like LinearLayoutManager, but smoothScrollToPosition runs a SpeedyScroller that
 * starts 500 ms after the call.
 */
package com.syvinor.shake.internal.helpers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class
SpeedyLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView,
                                        state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller = SpeedyScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        val x: SpeedyLinearLayoutManager = this
        // The scroll starts from a runnable posted 500 ms ahead, not during this call, so each
        // call schedules its own later start.
        recyclerView.postDelayed({ x.startSmoothScroll(smoothScroller) }, 500)
    }


}
