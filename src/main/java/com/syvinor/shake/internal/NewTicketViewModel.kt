/*
 * Builds the new ticket form and keeps the shared report in step with it. Every input callback
 * writes straight into the report, and each rebuild of the list reads its values back from the
 * report, so the form can be redrawn at any time without losing text. Attachments live in the
 * Shake session, and the list is rebuilt when an AttachmentsChanged event arrives. Picked files
 * are copied into their own folder before they are added. submit validates the inputs, fills the
 * report's remaining fields and hands the report to the user repository.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import android.text.InputType
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.domain.models.ShakeReport
import java.io.File
import java.util.UUID

/**
 * New ticket: category, description, e-mail, attachments, whether to send the activity history,
 * inspect and submit. What is typed goes into the shared report at once, so it survives leaving
 * Shake for a screenshot. Submitting with an input that fails its validator shows the input's
 * error and sends nothing.
 */
internal class NewTicketViewModel(
    application: Application,
    private val report: ShakeReport,
    private val shakeSession: ShakeSession,
    private val userRepository: UserRepository,
    private val historyController: HistoryController,
    private val navigator: ShakeNavigator,
    private val eventBus: EventBus
) : AndroidViewModel(application) {

    private val _items = MutableLiveData<ComponentsState>()
    val items: LiveData<ComponentsState> = _items

    /**
     * Asks the screen to offer the ways to add an attachment.
     */
    private val _addAttachment = SingleLiveEvent<Boolean>()
    val addAttachment: LiveData<Boolean> = _addAttachment

    /**
     * Stored so that subscribe and the unsubscribe in onCleared get the same instance.
     */
    private val onEvent: (ShakeEvent) -> Unit = { event ->
        if (event is ShakeEvent.AttachmentsChanged) showItems()
    }
    private val onCategorySelected: (Int) -> Unit = { report.category = it }
    private val onDescriptionChanged: (String) -> Unit = { report.description = it }
    private val onEmailChanged: (String) -> Unit = { report.email = it }
    private val onHistoryChecked: (Boolean) -> Unit = { report.includeActivityHistory = it }
    private val emailValidator: (String) -> Boolean = { it.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(it).matches() }
    private val onAddClick: () -> Unit = { _addAttachment.value = true }
    private val onAttachmentClick: (Attachment) -> Unit = ::openAttachment
    private val onRemoveClick: (Attachment) -> Unit = { shakeSession.removeAttachment(it) }
    private val onInspectClick: () -> Unit = { navigator.screen()?.showInspectScreen() }
    private val onSubmitClick: () -> Unit = ::submit

    init {
        eventBus.subscribe(onEvent)
        // The report gets the metadata and the history snapshot at once. submit reads both again,
        // so these values only hold until then.
        report.metadata = userRepository.metadata()
        report.activityHistory = historyController.items()
        showItems()
    }

    /**
     * Built fresh on each call from the report's current text, so submit validates what was last
     * typed.
     */
    private fun inputs(): List<InputComponent> = listOf(
        InputComponent(
            id = "new_ticket_description",
            hintRes = R.string.shake_sdk_new_ticket_description_hint,
            text = report.description,
            minLines = 3,
            maxLines = 8,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            onTextChanged = onDescriptionChanged
        ),
        InputComponent(
            id = "new_ticket_email",
            hintRes = R.string.shake_sdk_new_ticket_email_hint,
            text = report.email,
            maxLines = 1,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            validator = emailValidator,
            errorRes = R.string.shake_sdk_new_ticket_email_error,
            onTextChanged = onEmailChanged
        )
    )

    private fun showItems() {
        val context = getApplication<Application>()
        // The add button is always the first file item, followed by one item per attachment.
        val files = mutableListOf<FilesItem>(FilesButtonItem())
        shakeSession.attachments().forEach { attachment ->
            files.add(
                when (attachment.type) {
                    // Images and videos get their own items, and any other type uses the generic
                    // file item.
                    Attachment.TYPE_IMAGE -> FilesImageItem(attachment.id, attachment)
                    Attachment.TYPE_VIDEO -> FilesVideoItem(attachment.id, attachment)
                    else -> FilesOtherItem(attachment.id, attachment)
                }
            )
        }
        val items = mutableListOf<Component>(
            HeadingComponent("new_ticket_heading", context.getString(R.string.shake_sdk_new_ticket_title)),
            PickerComponent(
                "new_ticket_category",
                context.getString(R.string.shake_sdk_new_ticket_category),
                context.resources.getStringArray(R.array.shake_sdk_new_ticket_categories).toList(),
                report.category,
                onCategorySelected
            )
        )
        items.addAll(inputs())
        items.add(FilesComponent("new_ticket_files", files, onAddClick, onAttachmentClick, onRemoveClick))
        items.add(
            OptionComponent(
                "new_ticket_history",
                context.getString(R.string.shake_sdk_new_ticket_include_history),
                report.includeActivityHistory,
                onHistoryChecked
            )
        )
        items.add(ButtonComponent("new_ticket_inspect", context.getString(R.string.shake_sdk_new_ticket_inspect), onClick = onInspectClick))
        items.add(ButtonComponent("new_ticket_submit", context.getString(R.string.shake_sdk_new_ticket_submit), onClick = onSubmitClick))
        _items.value = ComponentsState(items)
    }

    private fun openAttachment(attachment: Attachment) {
        // Only images open the marking screen; clicks on other attachments do nothing.
        if (attachment.type == Attachment.TYPE_IMAGE) {
            navigator.screen()?.showTicketMark(attachment)
        }
    }

    /**
     * Copies a picked file into Shake's attachments.
     */
    fun addFile(uri: Uri) {
        val context = getApplication<Application>()
        try {
            val resolver = context.contentResolver
            // The name comes from the provider's display name, then from the URI's last segment,
            // then falls back to "file".
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment ?: "file"
            val id = UUID.randomUUID().toString()
            // File(name).name drops any directory part, and "", "." and ".." become "file". For
            // example, "../../notes.txt" is stored as "notes.txt".
            val safeName = File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file"
            // Each attachment gets its own folder named by a random UUID, so two picks with the
            // same name do not overwrite each other.
            val file = File(File(ScreenshotTaker.attachmentDir(context), id).apply { mkdirs() }, safeName)
            // When the stream cannot be opened, the method returns before any attachment is added.
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
            val mimeType = resolver.getType(uri) ?: ""
            // The MIME type decides the kind: "image/png" gives an image, "video/mp4" a video, and
            // an unknown type an other file.
            val type = when {
                mimeType.startsWith("image/") -> Attachment.TYPE_IMAGE
                mimeType.startsWith("video/") -> Attachment.TYPE_VIDEO
                else -> Attachment.TYPE_OTHER
            }
            shakeSession.addAttachment(Attachment(id, file.path, file.path, type))
        } catch (e: Exception) {
            InternalLogger.error("Attaching $uri failed", e)
        }
    }

    /**
     * Sends the ticket and goes back to home, where it is listed. An invalid input is shown with
     * its error instead.
     */
    private fun submit() {
        // An input without a validator counts as valid. Only the e-mail input has one here.
        val invalid = inputs().any { input -> input.validator?.let { !it(input.text.toString()) } ?: false }
        if (invalid) {
            // Redraws the form and sends nothing.
            showItems()
            return
        }
        report.userId = userRepository.userId
        report.metadata = userRepository.metadata()
        // The history goes out only when the option is ticked. Otherwise an empty list replaces
        // the snapshot set in init.
        report.activityHistory = if (report.includeActivityHistory) historyController.items() else emptyList()
        report.attachments = shakeSession.attachments()
        userRepository.submitTicket(report)
        // Goes back right after handing over the report, without waiting for any result.
        navigator.screen()?.goBack()
    }

    override fun onCleared() {
        eventBus.unsubscribe(onEvent)
    }
}

internal class NewTicketViewModelFactory(
    private val application: Application,
    private val report: ShakeReport,
    private val shakeSession: ShakeSession,
    private val userRepository: UserRepository,
    private val historyController: HistoryController,
    private val navigator: ShakeNavigator,
    private val eventBus: EventBus
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so any requested class gets a NewTicketViewModel cast to T.
        return NewTicketViewModel(
            application,
            report,
            shakeSession,
            userRepository,
            historyController,
            navigator,
            eventBus
        ) as T
    }
}
