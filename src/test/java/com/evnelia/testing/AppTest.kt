package com.evnelia.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.checkout.android_sdk.FramesTestHooks
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.ApiSettings
import com.evnelia.stub.server.ApiStubServer
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.splash.SplashActivity
import com.squareup.picasso.Picasso
import com.stripe.android.StripeTestHooks
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the job tests: a fresh stand-in API server per test, the app started from its launcher
 * (SplashActivity) as a user starts it, and helpers to let the main looper and the HTTP calls run.
 */
abstract class AppTest {
    lateinit var server: ApiStubServer

    /** What reached the default handler: thrown on the main looper (a coroutine, LiveData) outside the test's own call. */
    private val uncaught = java.util.Collections.synchronizedList(ArrayList<Throwable>())
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startServer() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        server = ApiStubServer().start()
        ApiSettings.baseUrl = server.baseUrl
        ApiSettings.paysafeBaseUrl = server.paysafeBaseUrl
        // Picasso's own provider does not run under Robolectric
        try {
            Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build())
        } catch (e: IllegalStateException) {
            // already set in this sandbox
        }
    }

    @After
    fun stopServer() {
        stopKoin()
        StripeTestHooks.approve(false)
        FramesTestHooks.approve(false)
        server.close()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        failOnUncaught()
    }

    private fun failOnUncaught() {
        uncaught.firstOrNull()?.let { throw AssertionError("uncaught exception", it) }
    }

    /** Runs the main looper until [condition] holds (HTTP calls finish on other threads). */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            failOnUncaught()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("$what not reached in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** Lets queued work and delayed posts (up to [ms]) run on the main looper. */
    fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
        failOnUncaught()
    }

    /** Starts the launcher activity and follows it to MainActivity, as the splash chain opens it. */
    fun launch(intent: Intent? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        waitUntil("splash opens the main screen") {
            next = shadowOf(app).nextStartedActivity
            next?.component?.className == MainActivity::class.java.name
        }
        waitUntil("splash finishes") { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(200)
        return main
    }

    /** Remembers the seed account (test.customer@example.com), so the next launch signs in with it. */
    fun rememberSeedAccount() {
        AppPrefs(RuntimeEnvironment.getApplication()).apply {
            userNameRemember = "test.customer@example.com"
            passwordRemember = "Secret123"
        }
    }

    /** Launches the app signed in with the seed account. */
    fun signedIn(): MainActivity {
        rememberSeedAccount()
        return launch()
    }

    /** The fragment the navigation host shows now. */
    fun MainActivity.currentFragment(): Fragment? {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    fun MainActivity.currentDestination(): Int? {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    /** The MainActivity that replaced this one when it was recreated (turning the phone, a language change). */
    fun MainActivity.recreated(): MainActivity = ActivityLifecycleMonitorRegistry.getInstance()
        .getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single { it !== this }

    /** Clicks a view and lets the looper run. */
    fun View.tap() {
        performClick()
        idle()
    }

    fun <T : Activity> T.text(id: Int): String =
        findViewById<android.widget.TextView>(id).text.toString()
}
