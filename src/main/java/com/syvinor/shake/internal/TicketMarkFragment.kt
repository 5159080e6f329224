/*
 * Screen for drawing on an image attachment of the current Shake session. It loads the
 * attachment's editing file into the marking view. On save it renders the marks into a new PNG and
 * swaps the session's attachment for a copy that points at that file, leaving the original file
 * untouched. It goes back whether or not anything was saved.
 */
package com.syvinor.shake.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.syvinor.shake.R
import com.syvinor.shake.internal.view.MarkingView
import com.syvinor.shake.ui.base.BaseFragment
import java.io.File

/**
 * Marks an image attachment (given by "attachmentId"): the user draws on it; saving makes the
 * marked copy the attachment's file and goes back.
 */
internal class TicketMarkFragment : BaseFragment(R.layout.shake_sdk_ticket_mark_fragment) {

    /**
     * Resolved when the fragment is constructed, so creating it before ServiceLocator.init throws.
     */
    private val shakeSession = ServiceLocator.provideShakeSession()!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view, R.string.shake_sdk_ticket_mark_title)

        val attachmentId = arguments?.getSerializable("attachmentId") as? String
        val attachment = attachmentId?.let { shakeSession.attachment(it) }
        val markingView = view.findViewById<MarkingView>(R.id.shake_sdk_marking_view)
        // A missing id, an unknown attachment or an undecodable file gives a null image, and then
        // saving only goes back.
        markingView.setImage(attachment?.editingFile?.let { BitmapFactory.decodeFile(it) })

        view.findViewById<View>(R.id.shake_sdk_mark_clear).setOnClick { markingView.clear() }
        view.findViewById<View>(R.id.shake_sdk_mark_save).setOnClick {
            if (attachment != null && markingView.hasMarks()) {
                markingView.render()?.let { marked ->
                    try {
                        // The timestamp gives each save its own file, so marking the same
                        // attachment again does not overwrite the earlier marked copy.
                        val file = File(ScreenshotTaker.attachmentDir(view.context), "marked_${attachment.id}_${System.currentTimeMillis()}.png")
                        file.outputStream().use { marked.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        shakeSession.updateAttachment(attachment.copy(editingFile = file.path))
                    } catch (e: Exception) {
                        InternalLogger.error("Saving the marked image failed", e)
                    }
                }
            }
            navigateBack()
        }
    }
}
