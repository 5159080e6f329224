/*
 * Robolectric tests for signing in, registering and resetting a forgotten password, driven through
 * the auth screen's pages against the stub server. AuthFragment holds the sign-in and sign-up
 * pages as child fragments. authPage() therefore searches its child fragment manager for a resumed
 * page of the wanted type and hands back that page's view. openAuthPage() taps a drawer entry
 * before doing the same. Each test fills fields with type() and taps a button. It then checks the
 * destination, the drawer header, the toast or a field error, the requests the server saw, and
 * what AppPrefs remembered.
 */
package com.evnelia.jobs

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.testing.AppTest
import com.evnelia.ui.auth.AuthFragment
import com.evnelia.ui.auth.SignInFragment
import com.evnelia.ui.auth.SignUpFragment
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.user.ForgotPasswordFragment
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Sign in, register, reset a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class AuthJobTest : AppTest() {

    /**
     * A getter, so each read builds a new AppPrefs and sees the values the app has written most
     * recently.
     */
    private val prefs get() = AppPrefs(RuntimeEnvironment.getApplication())

    /** The view of the auth screen's page [T] once it shows. */
    private inline fun <reified T : Fragment> MainActivity.authPage(): View {
        var page: View? = null
        waitUntil("auth page") {
            // The safe calls give null while the current fragment is not AuthFragment, so the wait
            // keeps going. Only a resumed instance of T is taken.
            page = (currentFragment() as? AuthFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<T>()?.firstOrNull { it.isResumed }?.view
            page != null
        }
        // This is assigned inside the wait's condition, so it is non-null once the wait has
        // passed.
        return page!!
    }

    /** Opens the drawer entry (Log in / Create account) and answers the auth page it shows. */
    private inline fun <reified T : Fragment> MainActivity.openAuthPage(drawerItem: Int): View {
        findViewById<View>(drawerItem).tap()
        return authPage<T>()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.fieldError(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * This only fills the fields and taps; callers wait for the outcome themselves.
     */
    private fun signIn(page: View, email: String, password: String) {
        page.type(R.id.edt_email, email)
        page.type(R.id.edt_password, password)
        page.findViewById<View>(R.id.btn_login).tap()
    }

    @Test
    fun signInFromTheDrawer() {
        val main = launch()
        val page = main.openAuthPage<SignInFragment>(R.id.nav_log_in)
        signIn(page, "test.customer@example.com", "Secret123")

        waitUntil("back home signed in") { main.currentDestination() == R.id.homeFragment }
        assertEquals("test.customer@example.com", main.text(R.id.tv_mail))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_logged_in).visibility)
        assertTrue(prefs.isLogin())
        assertEquals("Secret123", prefs.passwordRemember)
    }

    @Test
    fun emptyEmailOrPasswordShowsItsMessage() {
        val main = launch()
        val page = main.openAuthPage<SignInFragment>(R.id.nav_log_in)
        // With both fields empty, the combined message shows on the email field. With only the
        // password empty, the password field gets its own message. Neither attempt sends an
        // authenticate request.
        signIn(page, "", "")
        assertEquals(main.getString(R.string.emailandpassword_required), page.fieldError(R.id.text_input_email))

        signIn(page, "test.customer@example.com", "")
        assertEquals(main.getString(R.string.password_required), page.fieldError(R.id.text_input_password))
        assertFalse(server.requests.any { it.contains("customers/authenticate") })
    }

    @Test
    fun wrongPasswordIsRefused() {
        val main = launch()
        val page = main.openAuthPage<SignInFragment>(R.id.nav_log_in)
        signIn(page, "test.customer@example.com", "Wrong999")

        // The test waits for any toast, then asserts its exact text, so a different error would
        // fail the test rather than time out.
        waitUntil("error shown") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.wrong_email_pass), ShadowToast.getTextOfLatestToast())
        assertTrue(main.currentFragment() is AuthFragment)
        assertFalse(prefs.isLogin())
    }

    private fun View.fillRegister(phone: String) {
        type(R.id.edt_email, "new.customer@example.com")
        type(R.id.edt_password, "Fresh456")
        type(R.id.edt_first_name, "Ada")
        type(R.id.edt_last_name, "Lovelace")
        type(R.id.edt_phone, phone)
    }

    @Test
    fun registerThenSignInWithThatPassword() {
        val main = launch()
        val page = main.openAuthPage<SignUpFragment>(R.id.nav_create_account)
        // the picker starts on the company's country
        assertEquals("GB", page.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode)
        page.fillRegister("020 7946 0958")
        page.findViewById<View>(R.id.btn_submit).tap()

        waitUntil("back home signed in") { main.currentDestination() == R.id.homeFragment }
        assertEquals("new.customer@example.com", main.text(R.id.tv_mail))
        val saved = server.customer("new.customer@example.com")!!
        // Worked value: "020 7946 0958" with the GB picker is saved as "+442079460958".
        assertEquals("+442079460958", saved["phone"])
        assertEquals("Ada", saved["firstName"])
        // Request strings start with the HTTP method, so this checks that the registration was a
        // POST.
        assertTrue(server.requests.any { it.startsWith("POST") && it.contains("customers/registerdetails") })

        // signed out, the new customer signs in with the password chosen
        main.findViewById<View>(R.id.exit_app).tap()
        val signIn = main.openAuthPage<SignInFragment>(R.id.nav_log_in)
        signIn(signIn, "new.customer@example.com", "Fresh456")
        waitUntil("signed in again") { main.currentDestination() == R.id.homeFragment }
        assertEquals("new.customer@example.com", main.text(R.id.tv_mail))
    }

    @Test
    fun invalidPhoneNumberIsRefusedOnRegister() {
        val main = launch()
        val page = main.openAuthPage<SignUpFragment>(R.id.nav_create_account)
        // a digit short, valid in no region ("07911 123456" would pass: the app takes any region, and it is a Guernsey mobile)
        page.fillRegister("020 7946 095")
        page.findViewById<View>(R.id.btn_submit).tap()

        // The error is read right after the tap. The later pause then shows that no customer was
        // created.
        assertEquals(main.getString(R.string.phone_invalid), page.fieldError(R.id.text_input_phone))
        idle(500)
        assertNull(server.customer("new.customer@example.com"))
        assertTrue(main.currentFragment() is AuthFragment)
    }

    @Test
    fun phoneNumberPicksItsCountryAndTermsLinkOpens() {
        val main = launch()
        val page = main.openAuthPage<SignUpFragment>(R.id.nav_create_account)
        // The pause lets the picker follow the typed +33 prefix and switch from GB to FR.
        page.type(R.id.edt_phone, "+33 1 42 68 53 00")
        idle(1100)
        assertEquals("FR", page.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode)

        val terms = page.findViewById<TextView>(R.id.tv_terms_conditions)
        // single() asserts the terms text holds exactly one clickable span. The span is invoked
        // directly instead of through a touch on the text.
        val link = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single()
        link.onClick(terms)
        idle()
        assertEquals(R.id.privacyTermsDetailFragment, main.currentDestination())
        assertEquals(main.getString(R.string.terms_conditions), main.text(R.id.tv_title))
    }

    @Test
    fun resetForgottenPasswordThenSignInWithTheNewOne() {
        val main = launch()
        val page = main.openAuthPage<SignInFragment>(R.id.nav_log_in)
        page.type(R.id.edt_email, "test.customer@example.com")
        // The typed email is carried over to the forgot-password screen, as the next assertion
        // checks.
        page.findViewById<View>(R.id.tv_forgot_pass).tap()
        waitUntil("forgot password screen") { main.currentFragment() is ForgotPasswordFragment }
        val forgot = main.currentFragment()!!.requireView()
        assertEquals("test.customer@example.com", forgot.findViewById<EditText>(R.id.edt_email).text.toString())
        forgot.findViewById<View>(R.id.btn_reset_password).tap()

        waitUntil("reset sent") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.sent_to_email) }
        // The new password comes from the stub server, which records the one it issued.
        val newPassword = server.lastResetPassword!!
        // After the reset the app goes back to the sign-in page. authPage() waits for that page to
        // be resumed before the password is typed.
        idle(1100)
        signIn(main.authPage<SignInFragment>(), "test.customer@example.com", newPassword)
        waitUntil("signed in with the new password") { main.currentDestination() == R.id.homeFragment }
        assertEquals(newPassword, prefs.passwordRemember)
    }
}
