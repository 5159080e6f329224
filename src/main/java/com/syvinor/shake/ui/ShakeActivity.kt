/*
 * Hosts the Shake screens as fragments stacked in fragment_wrapper, and implements
 * ShakeScreenNavigator so those fragments can switch screens or end the session. The intent picks
 * the first screen. Each show method pushes a fragment whose tag and back-stack name are its class
 * simple name, and getCurrentScreenName reads that name back to avoid stacking a screen twice and
 * to steer back navigation. The close paths reset the shared session and view model store and tell
 * the session how it ended. The screenshot and video paths only set ShakeSettings flags and
 * finish.
 */
package com.syvinor.shake.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.syvinor.shake.R
import com.syvinor.shake.internal.ActivityHistoryDetailFragment
import com.syvinor.shake.internal.ActivityHistoryFragment
import com.syvinor.shake.internal.ActivityHistoryInitializer
import com.syvinor.shake.internal.ChatFragment
import com.syvinor.shake.internal.HistoryItem
import com.syvinor.shake.internal.HomeFragment
import com.syvinor.shake.internal.InspectFragment
import com.syvinor.shake.internal.InternalLogger
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.ServiceLocator
import com.syvinor.shake.internal.ShakeScreenNavigator
import com.syvinor.shake.internal.ShakeSettings
import com.syvinor.shake.internal.TicketMarkFragment
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.ui.base.LoggerActivity

/**
 * Displays Shake SDK UI elements.
 */
class ShakeActivity : LoggerActivity(R.layout.shake_sdk_activity), ShakeScreenNavigator {
    /**
     * The session, history controller and view model store come from ServiceLocator and are used
     * through safe calls, so a null one just skips its step.
     */
    private var shakeSession = ServiceLocator.provideShakeSession()
    private var historyController = ServiceLocator.provideHistoryController()
    private var viewModelStore = ServiceLocator.provideViewModelStore()

    private fun handleIntent(intent: Intent) {
        // Screen codes: 0 or a missing extra opens home, 1 a new ticket, and 3 the chat for
        // ticketId, which is empty when absent. Any other value closes the activity.
        when (intent.getIntExtra("shakeScreen", 0)) {
            0 -> showHomeScreen()
            1 -> showNewTicketScreen()
            3 -> {
                val ticketId = intent.getStringExtra("ticketId") ?: ""
                // Runs before the chat fragment is pushed, while the back stack may still be
                // empty, so a chat opened as the first screen starts with cleared and refreshed
                // history.
                resetHistoryIfEmpty()
                showChatScreen(ticketId)
            }
            else -> finish()
        }
    }

    private fun resetSession() {
        shakeSession?.reset()
        viewModelStore?.clear()
    }

    /**
     * Returns the name of the top back-stack entry, which the show methods set to the fragment's
     * simple class name, or an empty string when the stack is empty.
     */
    private fun getCurrentScreenName(): String {
        val screenBackStackEntryCount: Int = supportFragmentManager.backStackEntryCount
        val currentScreenFragmentEntry: FragmentManager.BackStackEntry? =
            if (screenBackStackEntryCount > 0) {
                supportFragmentManager.getBackStackEntryAt(screenBackStackEntryCount - 1)
            } else {
                null
            }
        return currentScreenFragmentEntry?.name ?: ""
    }

    private fun resetHistoryIfEmpty() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            // Clear history when the first screen is opened
            historyController?.clear()
            historyController?.refresh()
        }
    }

    /* SHAKE SCREENS */
    override fun showActivityHistory() {
        InternalLogger.debug("Activity history screen displayed")

        // If this screen is already on top, it is popped first, so reopening it replaces it
        // instead of leaving two copies. Every show method repeats this pattern.
        if (getCurrentScreenName() == ActivityHistoryFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }
        val activityHistoryFragment =
            ActivityHistoryFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // Using add rather than replace keeps lower fragments in the container under the new one.
        // The tag and back-stack name must stay the class simple name for getCurrentScreenName to
        // match them.
        transaction.add(
            R.id.fragment_wrapper,
            activityHistoryFragment,
            ActivityHistoryFragment::class.java.simpleName
        )
        transaction.addToBackStack(ActivityHistoryFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    /**
     * Differs from closeShake only in passing true to end.
     */
    override fun dismissShake() {
        InternalLogger.info("Shake closed.")
        ShakeSettings.setShakeActive(false)
        resetSession()
        shakeSession?.end(true)
        finish()
    }

    /**
     * Only sets the recording flag and finishes; unlike the close paths, the session is not reset.
     */
    override fun recordVideo() {
        InternalLogger.debug("Record video pressed")
        ShakeSettings.setShakeActive(false)
        ShakeSettings.setRecordVideo(true)
        finish()
    }

    override fun showInspectScreen() {
        InternalLogger.debug("Inspect screen displayed")

        if (getCurrentScreenName() == InspectFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }

        val inspectFragment = InspectFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_wrapper, inspectFragment, InspectFragment::class.java.simpleName)
        transaction.addToBackStack(InspectFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showNewTicketScreen() {
        InternalLogger.debug("NewTicket screen displayed")

        if (getCurrentScreenName() == NewTicketFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }

        val newTicketFragment = NewTicketFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_wrapper,
            newTicketFragment,
            NewTicketFragment::class.java.simpleName
        )
        transaction.addToBackStack(NewTicketFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun closeShake() {
        InternalLogger.info("Shake closed")
        ShakeSettings.setShakeActive(false)
        resetSession()
        shakeSession?.end(false)
        finish()
    }

    fun showHomeScreen() {
        InternalLogger.debug("Home screen displayed")

        if (getCurrentScreenName() == HomeFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }

        val homeFragment = HomeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_wrapper, homeFragment, HomeFragment::class.java.simpleName)
        transaction.addToBackStack(HomeFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun onBackPressed() {
        InternalLogger.debug("Back button pressed")
        // ActivityHistoryInitializer hears of every back press before any fragment is popped.
        ActivityHistoryInitializer.handleBackPressed(this)

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val lastFragmentEntry =
            supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)

        // edge case - new ticket screen closes session
        if (lastFragmentEntry.name == NewTicketFragment::class.java.simpleName) {
            // Resetting before the branch below covers both the single-entry path and an ordinary
            // pop.
            resetSession()
        }
        // With one entry left, a new ticket or chat screen is swapped for home, so a flow opened
        // straight from the intent goes back to home. Any other last screen closes Shake. Deeper
        // stacks just pop one entry.
        if (backStackEntryCount == 1) {
            if (lastFragmentEntry.name == NewTicketFragment::class.java.simpleName || lastFragmentEntry.name == ChatFragment::class.java.simpleName) {
                supportFragmentManager.popBackStackImmediate()
                showHomeScreen()
            } else {
                closeShake()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InternalLogger.info("Shake opened.")
        // On recreation the fragment manager restores the back stack itself, so handling the
        // intent again would push a duplicate first screen.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the running activity receives a new intent, the requested screen is pushed on top
        // of the existing stack.
        handleIntent(intent)
    }

    override fun showChatScreen(ticketId: String) {
        InternalLogger.debug("Chat screen displayed")

        if (getCurrentScreenName() == ChatFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }

        // Arguments travel in a Bundle: the ticket id here, the history items and title Int for
        // the detail screen, and the attachment id for TicketMark.
        val bundle = Bundle()
        bundle.putSerializable("ticketId", ticketId)
        val chatFragment = ChatFragment()
        chatFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_wrapper, chatFragment, ChatFragment::class.java.simpleName)
        transaction.addToBackStack(ChatFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showActivityHistoryDetail(title: Int, items: ArrayList<HistoryItem>) {
        InternalLogger.debug("Activity history detail screen displayed")
        if (getCurrentScreenName() == ActivityHistoryDetailFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }
        val arguments = Bundle()
        arguments.putSerializable("detailFragment", items)
        arguments.putInt("detailFragmentTitle", title)
        val activityHistoryDetailFragment: Fragment =
            ActivityHistoryDetailFragment()
        activityHistoryDetailFragment.arguments = arguments
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_wrapper,
            activityHistoryDetailFragment,
            ActivityHistoryDetailFragment::class.java.simpleName
        )
        transaction.addToBackStack(ActivityHistoryDetailFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showTicketMark(attachment: Attachment) {
        InternalLogger.debug("TicketMark screen displayed")

        if (getCurrentScreenName() == TicketMarkFragment::class.java.simpleName) {
            supportFragmentManager.popBackStackImmediate()
        }

        val bundle = Bundle()
        bundle.putSerializable("attachmentId", attachment.id)
        val ticketMarkFragment = TicketMarkFragment()
        ticketMarkFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_wrapper, ticketMarkFragment, TicketMarkFragment::class.java.simpleName)
        transaction.addToBackStack(TicketMarkFragment::class.java.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    /**
     * Like recordVideo, this leaves the session intact and only sets a flag before finishing.
     */
    override fun grabScreenshot() {
        InternalLogger.debug("Grab screenshot pressed")
        ShakeSettings.setShakeActive(false)
        ShakeSettings.setGrabScreenshot(true)
        finish()
    }
}
