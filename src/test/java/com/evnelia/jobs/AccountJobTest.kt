/*
 * Robolectric tests that drive the account screens reached from the drawer against the stub
 * server. Each test checks what the screen shows and what the server or AppPrefs stored. The
 * @Before step remembers the seed account's credentials, so every launch() comes up signed in.
 * open() waits for the drawer header to show that account's email, taps a drawer entry and hands
 * back the screen's view. The tests then type into fields, tap a button and check the latest
 * toast, a field error, the server's customer record or the requests it received. The lateinit
 * main is assigned by open() or launch() and must be set before toastIs() or chooseLanguage() read
 * from it.
 */
package com.evnelia.jobs

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.CompoundButton
import com.evnelia.R
import com.evnelia.data.local.AppPrefs
import com.evnelia.testing.AppTest
import com.evnelia.ui.change_language.DialogLanguage
import com.evnelia.ui.main.MainActivity
import com.evnelia.ui.user.ChangePasswordFragment
import com.evnelia.ui.user.DeleteAccountFragment
import com.evnelia.ui.user.MarketingPrefsFragment
import com.evnelia.ui.user.UserProfileFragment
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Edit profile, change password, delete account, marketing preferences and change language, from
 * the drawer of a customer signed in with remembered credentials.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest : AppTest() {

    private val email = "test.customer@example.com"
    /**
     * A getter, so each read builds a new AppPrefs over the application and sees whatever the app
     * has written since the previous read.
     */
    private val prefs get() = AppPrefs(RuntimeEnvironment.getApplication())
    /**
     * Replaced on every launch(), including the relaunch and the recreated activities in the
     * password and language tests, so later checks always look at the newest activity.
     */
    private lateinit var main: MainActivity

    /**
     * Runs before every test, so each launch() signs in automatically with the seed account
     * instead of each test signing in through the form.
     */
    @Before
    fun rememberCredentials() {
        rememberSeedAccount()
    }

    /** Starts signed in and opens the drawer entry; answers the screen's view. */
    private inline fun <reified T> open(drawerItem: Int): View {
        main = launch()
        // The header email is checked before the drawer is tapped, so the entry tapped is the one
        // shown to a signed-in customer.
        waitUntil("signed in") { main.text(R.id.tv_mail) == email }
        main.findViewById<View>(drawerItem).tap()
        // The reified T lets the wait compare the current fragment's class. requireView() below
        // throws if the fragment has no view, which this wait is there to prevent.
        waitUntil("screen") { main.currentFragment() is T }
        idle(100)
        return main.currentFragment()!!.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Gives null when the layout shows no error, so an assertion can tell "no error" apart from a
     * specific message.
     */
    private fun View.fieldError(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Reads only the most recent toast, so an earlier toast with the same text keeps this true
     * until another toast replaces it.
     */
    private fun toastIs(res: Int) = ShadowToast.getTextOfLatestToast() == main.getString(res)

    @Test
    fun editProfileSavesNamesEmailAndPhone() {
        val screen = open<UserProfileFragment>(R.id.nav_user_profile)
        assertEquals(email, screen.findViewById<EditText>(R.id.edt_email).text.toString())
        assertEquals("GB", screen.findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode)
        screen.type(R.id.edt_first_name, "Tess")
        screen.type(R.id.edt_last_name, "Baker")
        screen.type(R.id.edt_email, "tess.baker@example.com")
        screen.type(R.id.edt_phone, "020 7946 0958")
        screen.findViewById<View>(R.id.btn_save).tap()

        waitUntil("saved") { toastIs(R.string.myaccount_submit_success) }
        // The record is looked up by the new email, so finding it proves the email change reached
        // the server. The !! fails the test when no customer has that email.
        val saved = server.customer("tess.baker@example.com")!!
        assertEquals("Tess", saved["firstName"])
        assertEquals("Baker", saved["lastName"])
        // Worked value: "020 7946 0958" typed with the GB picker is stored as +44 followed by
        // 2079460958, which is the number without its leading 0 and without spaces.
        assertEquals("+442079460958", saved["phone"])
        // The drawer header also shows the new names, and the last check proves that saving leaves
        // the customer on the profile screen.
        assertEquals("Tess Baker", main.text(R.id.tv_name))
        assertTrue(main.currentFragment() is UserProfileFragment)
    }

    @Test
    fun blankFirstNameShowsFirstnameRequired() {
        val screen = open<UserProfileFragment>(R.id.nav_user_profile)
        // Two spaces count as a blank first name, so the value is trimmed before it is checked.
        screen.type(R.id.edt_first_name, "  ")
        screen.findViewById<View>(R.id.btn_save).tap()

        assertEquals(main.getString(R.string.firstname_required), screen.fieldError(R.id.text_input_first_name))
        // The pause gives any request started by the tap time to reach the server before the check
        // that none of them was a PUT /customers.
        idle(300)
        assertFalse(server.requests.any { it == "PUT /customers" })
    }

    @Test
    fun changePasswordThenNextStartSignsInWithTheNewOne() {
        val screen = open<ChangePasswordFragment>(R.id.nav_update_password)
        screen.type(R.id.edt_current_pass, "Secret123")
        screen.type(R.id.edt_new_pass, "Newer789")
        screen.type(R.id.edt_confirm_pass, "Newer789")
        screen.findViewById<View>(R.id.btn_save).tap()

        waitUntil("changed") { toastIs(R.string.updatepassword_submit_success) }
        // The new password replaces the remembered one, and the relaunch below depends on that.
        assertEquals("Newer789", prefs.passwordRemember)

        // the next start signs in with the remembered, new password
        val before = server.requests.count { it.contains("customers/authenticate") }
        // Counting authenticate requests before the relaunch means this start must add exactly
        // one. It can only succeed with the remembered "Newer789", because the password was
        // changed on the server.
        main = launch()
        waitUntil("signed in again") { main.text(R.id.tv_mail) == email }
        assertEquals(before + 1, server.requests.count { it.contains("customers/authenticate") })
        assertNotNull(prefs.customer)
    }

    @Test
    fun shortNewPasswordShowsLimitCharacters() {
        val screen = open<ChangePasswordFragment>(R.id.nav_update_password)
        screen.type(R.id.edt_current_pass, "Secret123")
        // "abc12" has five characters and is refused, while the eight-character "Newer789" in the
        // test above is accepted. The last check proves that no password request was sent.
        screen.type(R.id.edt_new_pass, "abc12")
        screen.type(R.id.edt_confirm_pass, "abc12")
        screen.findViewById<View>(R.id.btn_save).tap()

        assertEquals(main.getString(R.string.password_limitcharacters), screen.fieldError(R.id.text_input_new_pass))
        idle(300)
        assertFalse(server.requests.any { it.contains("customers/password") })
    }

    @Test
    fun deleteAccountAfterConfirmationReturnsHomeSignedOut() {
        val screen = open<DeleteAccountFragment>(R.id.nav_delete_account)
        screen.type(R.id.edt_password, "Secret123")
        screen.findViewById<View>(R.id.btn_delete).tap()
        // The delete button only opens a confirmation; the account is removed only after the
        // dialog's positive button is tapped.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Your account will be deleted!", confirm.findViewById<TextView>(android.R.id.message).text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).tap()

        waitUntil("home") { main.currentDestination() == R.id.homeFragment }
        assertEquals(main.getString(R.string.deleted_account), ShadowToast.getTextOfLatestToast())
        // Deletion is checked in three places: the server no longer has the customer, the drawer
        // shows its signed-out layout, and AppPrefs no longer reports a login.
        assertNull(server.customer(email))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_logged_out).visibility)
        assertFalse(prefs.isLogin())
    }

    @Test
    fun blankPasswordOnDeleteShowsPasswordRequired() {
        val screen = open<DeleteAccountFragment>(R.id.nav_delete_account)
        // No password is typed, so the field error appears and no confirmation dialog is built.
        // The password is therefore checked before the confirmation step.
        screen.findViewById<View>(R.id.btn_delete).tap()

        assertEquals(main.getString(R.string.password_required), screen.fieldError(R.id.text_input_password))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNotNull(server.customer(email))
    }

    @Test
    fun marketingSwitchesSaveOnTheServer() {
        val screen = open<MarketingPrefsFragment>(R.id.nav_marketing_preferences)
        // This is a snapshot of the customer's flags before any switch is tapped. Each expected
        // value is derived from it.
        val before = server.customer(email)!!
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.card_push_notification).visibility)

        // Each switch is paired with the customer field it writes, and the switches are flipped
        // one after another, each saved before the next is tapped.
        for ((switch, field) in listOf(R.id.sw_email to "promotionEmail", R.id.sw_sms to "promotionSms", R.id.sw_push to "receivePushNotification")) {
            // The expected value is the opposite of the stored one. For example, a stored
            // promotionEmail of false must become true after the tap. The cast fails if the field
            // is not a Boolean.
            val wanted = !(before[field] as Boolean)
            screen.findViewById<CompoundButton>(switch).tap()
            // Both the server field and the switch must end at the wanted value, so a save whose
            // reply reset the switch would be caught.
            waitUntil("$field saved") { server.customer(email)!![field] == wanted }
            waitUntil("$field shown") { screen.findViewById<CompoundButton>(switch).isChecked == wanted }
        }
    }

    @Test
    fun changeLanguageRecreatesTheActivityInTheChosenOne() {
        main = launch()
        waitUntil("signed in") { main.text(R.id.tv_mail) == email }
        // Position 1 is "français", the second row. The checks below look at the new activity's
        // locale, the stored language and a translated drawer label.
        val french = main.chooseLanguage(1)
        assertEquals("fr", french.resources.configuration.locales[0].language)
        assertEquals("fr", prefs.languageCountry)
        assertEquals("Adresses de livraison", french.text(R.id.nav_delivery_addresses))

        // This switches back from the French activity, which the English one then replaces.
        val english = french.chooseLanguage(0)
        assertEquals("en", english.resources.configuration.locales[0].language)
        assertEquals("Delivery addresses", english.text(R.id.nav_delivery_addresses))
    }

    /** Drawer → Change language, the language at [position] (English, français), Yes: the recreated activity. */
    private fun MainActivity.chooseLanguage(position: Int): MainActivity {
        findViewById<View>(R.id.nav_change_language).tap()
        // The dialog is found by its TAG; the cast fails if the tag is held by another fragment.
        val dialog = supportFragmentManager.findFragmentByTag(DialogLanguage.TAG) as DialogLanguage
        val list = dialog.viewBinding.rvLanguage
        // A RecyclerView creates view holders only once it has been measured and laid out, so
        // without these two calls findViewHolderForAdapterPosition gives null. The list is 480 px
        // wide and at most 800 px high.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        }
        // The row order is asserted first because callers pass 0 for English and 1 for français.
        assertEquals(listOf("English", "français"), names)

        list.findViewHolderForAdapterPosition(position)!!.itemView.tap()
        dialog.viewBinding.tvYes.tap()
        idle(200)
        // Confirming the choice recreates the activity, so callers must go on with the activity
        // returned here, not with the receiver.
        return recreated()
    }
}
