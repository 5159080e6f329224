/*
 * Drives the Shake bug-report SDK from a plain Robolectric activity. openShakeByShaking adds an
 * accelerometer to the shadow SensorManager, feeds it two strong readings, then builds
 * ShakeActivity from the intent the shake started. After that, every lookup goes through the top
 * fragment, which is the last one in the activity's fragment manager. click finds a TextView by
 * its exact text and clicks its nearest clickable ancestor, textOf lists every TextView text under
 * the top fragment, and waitFor runs the main looper until a condition holds or five seconds pass.
 * The shake field keeps the open activity so that a timed-out wait can report the screen.
 */
package com.syvinor.shake

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evnelia.utils.ShakeHelper
import com.google.android.material.textfield.TextInputEditText
import com.syvinor.shake.internal.ChatFragment
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.ui.ShakeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder

/**
 * The bug-report job as the user meets it: a shake of the device opens Shake's home, a new ticket
 * (with the screenshot taken at the shake) is inspected and submitted, listed on home, and chatted
 * about. com.evnelia.App starts Shake (ShakeHelper.start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ShakeJobTest {

    @After
    fun tearDown() {
        // Clears the global Koin context after each test.
        stopKoin()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set by openShakeByShaking; read only by waitFor's failure message.
     */
    private var shake: ShakeActivity? = null

    @Test
    fun shakeOpensShake_ticketIsSubmittedListedAndChattedAbout() {
        val shake = openShakeByShaking()
        // Set before the ticket is opened, so the metadata view checked below lists branch_id with
        // the value 7.
        ShakeHelper.setMetadata("branch_id", "7")

        click(shake, "Submit a new ticket")
        // The ticket screen counts as ready only once its text inputs exist; inputs[0] is where
        // the description is typed.
        waitFor { top(shake) is NewTicketFragment && find(shake) { it is TextInputEditText } != null }
        // A preview view on the ticket shows that the screenshot taken at the shake was attached.
        assertNotNull("screenshot attached", topView(shake).findViewById<View>(com.syvinor.shake.R.id.shake_sdk_image_preview))
        inputs(shake)[0].setText("The basket total is wrong")

        click(shake, "Inspect what is sent")
        // The inspection screen must list device data, both the OS line and memory use.
        waitFor { textOf(shake).any { it.contains("\"OS\": \"Android") && it.contains("Used memory") } }
        click(shake, "Metadata")
        waitFor { textOf(shake).containsAll(listOf("branch_id", "7")) }
        shake.onBackPressed()
        click(shake, "Activity history")
        waitFor { textOf(shake).containsAll(listOf("Shake invoked", "Activity", "App started")) }
        // Two backs: first out of the activity history, then out of the inspection screen,
        // returning to the ticket.
        shake.onBackPressed()
        shake.onBackPressed()
        waitFor { top(shake) is NewTicketFragment }

        click(shake, "Submit")
        // The ticket's description must appear on the list, and the wait continues until
        // "Sending…" is gone from the screen.
        waitFor { textOf(shake).contains("The basket total is wrong") && !textOf(shake).contains("Sending…") }

        // Tapping the listed ticket by its description opens its chat.
        click(shake, "The basket total is wrong")
        waitFor { top(shake) is ChatFragment && textOf(shake).contains("The basket total is wrong") }
        topView(shake).findViewById<EditText>(com.syvinor.shake.R.id.shake_sdk_chat_input).setText("It happens with two items")
        // Clicked without idle; the waitFor below runs the looper.
        topView(shake).findViewById<View>(com.syvinor.shake.R.id.shake_sdk_chat_send).performClick()
        waitFor { textOf(shake).contains("It happens with two items") && !textOf(shake).contains("Sending…") }
    }

    @Test
    fun invalidEmail_showsItsErrorAndSendsNothing() {
        val shake = openShakeByShaking()
        click(shake, "Submit a new ticket")
        // Two inputs here: the description first, then the email.
        waitFor { top(shake) is NewTicketFragment && inputs(shake).size == 2 }
        inputs(shake)[0].setText("Checkout crashes")
        inputs(shake)[1].setText("not-an-email")

        click(shake, "Submit")
        // The validation error must be shown while the screen stays on the new ticket.
        waitFor { find(shake) { it is TextView && it.text.toString() == "Please enter a valid e-mail address" && it.isShown } != null }
        assertTrue(top(shake) is NewTicketFragment)

        shake.onBackPressed()
        // Home still shows "No tickets yet.", so the invalid ticket was never submitted.
        waitFor { textOf(shake).contains("No tickets yet.") }
        assertNull(find(shake) { it is TextView && it.text.toString() == "Checkout crashes" })
    }

    /**
     * A host screen is on, the device is shaken (two strong accelerometer readings): Shake asks
     * for its activity, which is then created from that intent.
     */
    private fun openShakeByShaking(): ShakeActivity {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The shadow SensorManager lists no accelerometer until one is added.
        val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build()
        shadowOf(sensorManager).addSensor(accelerometer)
        // A bare activity is created and resumed as the screen the shake happens over.
        Robolectric.buildActivity(Activity::class.java).setup()

        // Each reading is (30, 5, 9.8), a total of about 32 m/s², far above the 9.8 of gravity at
        // rest; both readings carry timestamp 1.
        repeat(2) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 5f, 9.8f))
                    .setTimestamp(1L)
                    .build()
            )
        }
        // Robolectric only records the started intent, so ShakeActivity is built here from that
        // same intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShakeActivity::class.java.name, intent?.component?.className)
        val shake = Robolectric.buildActivity(ShakeActivity::class.java, intent).setup().get()
        this.shake = shake
        waitFor { textOf(shake).contains("Submit a new ticket") }
        return shake
    }

    /**
     * Only the last added fragment is used; nested child fragments are not searched.
     */
    private fun top(activity: ShakeActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    private fun topView(activity: ShakeActivity): View = top(activity)!!.requireView()

    private fun inputs(activity: ShakeActivity): List<TextInputEditText> =
        all(topView(activity)).filterIsInstance<TextInputEditText>()

    /**
     * Depth-first, each parent before its children, so the order follows the layout.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    private fun find(activity: ShakeActivity, predicate: (View) -> Boolean): View? =
        top(activity)?.view?.let { all(it).firstOrNull(predicate) }

    private fun textOf(activity: ShakeActivity): List<String> =
        top(activity)?.view?.let { root -> all(root).filterIsInstance<TextView>().map { it.text.toString() } } ?: emptyList()

    private fun click(activity: ShakeActivity, text: String) {
        waitFor { find(activity) { it is TextView && it.text.toString() == text } != null }
        var view: View? = find(activity) { it is TextView && it.text.toString() == text }
        // The matching label is often not clickable itself, so this climbs parents until one is,
        // or ends with null.
        while (view != null && !view.isClickable) view = view.parent as? View
        assertNotNull("clickable \"$text\"", view)
        view!!.performClick()
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper until [condition] holds; server calls run on Shake's own thread.
     */
    private fun waitFor(condition: () -> Boolean) {
        // Gives up after five seconds and fails naming the top fragment and the texts it shows.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                val screen = shake?.let { "${top(it)?.javaClass?.simpleName} showing ${textOf(it)}" }
                throw AssertionError("condition not met; $screen")
            }
            Thread.sleep(10)
        }
    }

}
