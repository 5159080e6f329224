package com.syvinor.shake.internal

import android.app.Activity
import androidx.annotation.StringRes
import com.syvinor.shake.internal.domain.models.Attachment

/**
 * Opens and closes the Shake screens; implemented by ShakeActivity.
 */
interface ShakeScreenNavigator {
    fun showActivityHistory()
    fun dismissShake()
    fun recordVideo()
    fun showInspectScreen()
    fun showNewTicketScreen()
    fun goBack()
    fun closeShake()
    fun showChatScreen(ticketId: String)
    fun showActivityHistoryDetail(@StringRes title: Int, items: ArrayList<HistoryItem>)
    fun showTicketMark(attachment: Attachment)
    fun grabScreenshot()

    /**
     * The Shake screens have no loading indicator of their own.
     */
    fun showLoading() {}

    fun hideLoading() {}

    fun openUrl(url: String?) {
        val activity = this as? Activity ?: return
        url?.let { LogoLinkOpener.open(activity, it) }
    }

    fun openDetail(@StringRes title: Int, items: ArrayList<HistoryItem>) {
        showActivityHistoryDetail(title, items)
    }
}
