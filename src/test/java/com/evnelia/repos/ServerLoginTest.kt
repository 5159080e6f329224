/*
 * Runs UserRepository, taken from Koin's global context, against one ApiStubServer that is started
 * once for the whole class, with ApiSettings pointed at it before any test runs. Each test reads
 * the repository's LiveData through await, which runs the main looper until a result that is not
 * loading arrives. It then checks what AppPrefs stored. The global Koin context is stopped after
 * every test.
 */
package com.evnelia.repos

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evnelia.core.network.result.Resource
import com.evnelia.core.network.result.Status
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.ApiSettings
import com.evnelia.stub.server.ApiStubServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in through the app's UserRepository (as Koin joins it) against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class ServerLoginTest {

    companion object {
        private lateinit var server: ApiStubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set once for the class, so every test talks to the same server.
            server = ApiStubServer().start()
            ApiSettings.baseUrl = server.baseUrl
            ApiSettings.paysafeBaseUrl = server.paysafeBaseUrl
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    /**
     * Getters, so each use resolves from the Koin context that is current at that moment rather
     * than keeping an instance from a stopped one.
     */
    private val repo: UserRepository get() = GlobalContext.get().get()
    private val prefs: AppPrefs get() = GlobalContext.get().get()

    @After
    fun tearDown() {
        // Clears the global Koin context, so the next test does not reuse this one.
        stopKoin()
    }

    @Test
    fun loginStoresTheSessionTokenAndTheCustomer() {
        val result = repo.authenticate("test.customer@example.com", "Secret123").await()

        assertEquals(Status.SUCCESS, result.status)
        assertEquals(7001, prefs.customer?.id)
        assertEquals("test.customer@example.com", prefs.customer?.email)
        assertTrue(prefs.isLogin)
        assertNotNull(prefs.jwtToken)
        // the stored token opens the customer's own data
        assertEquals("Test", repo.getCustomer(7001).await().data?.firstName)
    }

    @Test
    fun wrongPasswordComesBackAsErrorWithTheServersMessage() {
        val result = repo.authenticate("test.customer@example.com", "not-the-password").await()

        assertEquals(Status.ERROR, result.status)
        // The 401 status and the server's message are carried in the Resource, and no customer or
        // login flag is stored.
        assertEquals(401, result.code)
        assertEquals("Invalid email or password", result.message)
        assertNull(prefs.customer)
        assertFalse(prefs.isLogin)
    }

    /** The first result that is not "loading", running the main looper while the call is under way. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while nothing, or only a loading value, has arrived, for up to 10 seconds; the
        // observer only sees new values when the main looper runs.
        while ((last == null || last!!.isLoading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        // After the deadline a value that is still loading is returned as it is; only when no
        // value arrived at all does this fail.
        return last ?: error("no result")
    }
}
