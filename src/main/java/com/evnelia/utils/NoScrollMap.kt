/*
 * Places the map view inside a FrameLayout that sees each touch before the map does. On down and
 * move events it calls the listener, then passes the event on unchanged, so the map still pans.
 */
package com.evnelia.utils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/** A map that tells its listener when it is touched, so a scrolling parent can let it pan. */
class NoScrollMap : SupportMapFragment() {

    interface OnTouchListener {
        fun onTouch()
    }

    /**
     * Null until setListener is called; touches still reach the map without it.
     */
    private var listener: OnTouchListener? = null

    fun setListener(listener: OnTouchListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper = TouchableWrapper(inflater.context)
        // If the map fragment returns no view, the wrapper is returned empty.
        super.onCreateView(inflater, container, savedInstanceState)?.let { wrapper.addView(it) }
        return wrapper
    }

    private inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Up, cancel and other actions do not call the listener.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> listener?.onTouch()
            }
            // Returns the children's result, so the map keeps handling its own gestures.
            return super.dispatchTouchEvent(event)
        }
    }
}
