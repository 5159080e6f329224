package com.syvinor.shake.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.syvinor.shake.ui.ShakeActivity
import java.lang.ref.WeakReference

/**
 * Watches the app's activities: keeps the one in front, listens for shakes while one is in front,
 * records the screens the user sees and the app going to the background, and opens the Shake
 * screens on a shake or after a screenshot was asked for.
 */
internal class ActivityTracker(
    private val application: Application,
    private val logRepository: LogRepository,
    private val historyController: HistoryController,
    private val shakeSession: ShakeSession
) : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null
    private var startedCount = 0
    private val shakeDetector = ShakeDetector(application, ::onShake)

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            logRepository.add(HistoryItem.USER_VIEW, f.javaClass.simpleName, f.activity?.javaClass?.simpleName ?: "")
        }
    }

    fun currentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ShakeActivity) {
            ShakeSettings.setShakeActive(true)
            return
        }
        ActivityHistoryInitializer.initialize(activity)
        (activity as? FragmentActivity)?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            logRepository.add(HistoryItem.SYSTEM_EVENT, "App in foreground")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        shakeDetector.start()
        if (activity is ShakeActivity) return
        logRepository.add(HistoryItem.USER_VIEW, activity.javaClass.simpleName)
        if (ShakeSettings.isGrabScreenshot()) {
            // Taken once the screen has been drawn again without the Shake screens.
            activity.window?.decorView?.post { grabScreenshot(activity) }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.get() === activity) {
            current = null
            shakeDetector.stop()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            logRepository.add(HistoryItem.SYSTEM_EVENT, "App in background")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Shake left without its buttons (e.g. the system closed it) can be opened again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is ShakeActivity && activity.isFinishing && currentActivity() !is ShakeActivity) {
            ShakeSettings.setShakeActive(false)
        }
    }

    /**
     * Opens home with a screenshot of the screen the user was on.
     */
    private fun onShake() {
        val activity = currentActivity() ?: return
        if (ShakeSettings.isShakeActive() || activity is ShakeActivity) return
        logRepository.add(HistoryItem.INVOKED_SHAKE, "Shake invoked", activity.javaClass.simpleName)
        historyController.refresh()
        shakeSession.reset()
        shakeSession.start(activity.javaClass.simpleName)
        ScreenshotTaker.take(activity)?.let { shakeSession.addAttachment(it) }
        open(0)
    }

    /**
     * Back from a screenshot asked for on the new ticket screen: attaches it and reopens that screen.
     */
    private fun grabScreenshot(activity: Activity) {
        if (!ShakeSettings.isGrabScreenshot()) return
        ShakeSettings.setGrabScreenshot(false)
        ScreenshotTaker.take(activity)?.let { shakeSession.addAttachment(it) }
        open(1)
    }

    private fun open(screen: Int) {
        ShakeSettings.setShakeActive(true)
        val intent = Intent(application, ShakeActivity::class.java)
            .putExtra("shakeScreen", screen)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }
}
