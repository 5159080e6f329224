package com.syvinor.shake.internal

import android.app.Activity
import android.content.res.Resources
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import java.util.WeakHashMap

/**
 * Records what the user does in an activity as user actions of the activity history: taps (on the
 * view tapped, named by its id or text) and back presses.
 */
internal object ActivityHistoryInitializer {
    private val initialized = WeakHashMap<Activity, Boolean>()

    fun initialize(activity: Activity) {
        if (initialized.put(activity, true) != null) return
        val window = activity.window ?: return
        window.callback = RecordingCallback(window.callback, activity)
    }

    fun handleBackPressed(activity: Activity) {
        record("Back pressed", activity.javaClass.simpleName)
    }

    private fun record(title: String, detail: String) {
        ServiceLocator.logRepository()?.add(HistoryItem.USER_ACTION, title, detail)
    }

    private fun onTap(activity: Activity, event: MotionEvent) {
        val root = activity.window?.decorView ?: return
        val view = findClickable(root, event.rawX.toInt(), event.rawY.toInt()) ?: return
        record("Tap", "${describe(view)} in ${activity.javaClass.simpleName}")
    }

    private fun findClickable(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (x < location[0] || y < location[1] || x >= location[0] + view.width || y >= location[1] + view.height) {
            return null
        }
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findClickable(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        return if (view.isClickable) view else null
    }

    private fun describe(view: View): String {
        val text = (view as? TextView)?.text?.toString()
        if (!text.isNullOrBlank()) return "\"$text\""
        if (view.id != View.NO_ID) {
            try {
                return view.resources.getResourceEntryName(view.id)
            } catch (e: Resources.NotFoundException) {
                // Ids made at runtime have no name.
            }
        }
        return view.javaClass.simpleName
    }

    private class RecordingCallback(
        private val wrapped: Window.Callback,
        activity: Activity
    ) : Window.Callback by wrapped {
        private val activity = java.lang.ref.WeakReference(activity)

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                activity.get()?.let { onTap(it, event) }
            }
            return wrapped.dispatchTouchEvent(event)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                activity.get()?.let { if (it !is ShakeScreenNavigator) handleBackPressed(it) }
            }
            return wrapped.dispatchKeyEvent(event)
        }
    }
}
