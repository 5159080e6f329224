/*
 * Builds the home screen's component list and reacts to its clicks. Construction subscribes to the
 * event bus and draws the list at once with the tickets known so far, which is none at first. It
 * then loads the tickets and redraws when they arrive, and a TicketsChanged event repeats that
 * load. Each redraw reads the pending tickets afresh from the user repository and lists them
 * before the loaded tickets. Ticket and new-ticket clicks go to the navigator, while a logo click
 * fires one of two events that the screen must act on.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Ticket
import java.util.Date

/**
 * Home: a panel to write a new ticket, the tickets being sent and the user's tickets (each opens
 * its chat), and the logo.
 */
internal class HomeViewModel(
    application: Application,
    private val logRepository: LogRepository,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val sessionRepository: ShakeSession,
    private val analyticsTracker: AnalyticsTracker,
    private val navigator: ShakeNavigator,
    private val eventBus: EventBus,
    private val crashRepository: CrashRepository
) : AndroidViewModel(application) {

    private val _items = MutableLiveData<ComponentsState>()
    val items: LiveData<ComponentsState> = _items

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _logoLink = SingleLiveEvent<String?>()
    val logoLink: LiveData<String?> = _logoLink

    private val _openLogo = SingleLiveEvent<Boolean>()
    val openLogo: LiveData<Boolean> = _openLogo

    private var tickets: List<Ticket> = emptyList()

    /**
     * Kept in a field so that subscribe and the unsubscribe in onCleared get the same function
     * instance.
     */
    private val onEvent: (ShakeEvent) -> Unit = { event ->
        if (event is ShakeEvent.TicketsChanged) loadTickets()
    }
    private val onNewTicketClick: () -> Unit = ::openNewTicket
    private val onLogoClick: () -> Unit = ::openLogo

    /**
     * The list is drawn before the load starts, so the screen has content while the tickets are
     * loading.
     */
    init {
        eventBus.subscribe(onEvent)
        analyticsTracker.track("home_opened")
        showItems()
        loadTickets()
    }

    private fun loadTickets() {
        _isLoading.value = true
        // The callback writes LiveData through value, which requires the main thread, so the
        // repository must call back on it.
        userRepository.loadTickets { loaded ->
            tickets = loaded
            _isLoading.value = false
            showItems()
        }
    }

    private fun openNewTicket() {
        analyticsTracker.track("new_ticket_opened")
        navigator.screen()?.showNewTicketScreen()
    }

    private fun openChat(ticketId: String) {
        analyticsTracker.track("chat_opened")
        navigator.screen()?.showChatScreen(ticketId)
    }

    /**
     * A link set in the settings is opened as a URL, otherwise the logo's own link.
     */
    private fun openLogo() {
        val link = settingsRepository.logoLink
        // Exactly one of the two events fires: logoLink when the settings give a link, openLogo
        // otherwise.
        if (link != null) _logoLink.value = link else _openLogo.value = true
    }

    private fun showItems() {
        val context = getApplication<Application>()
        val pending = userRepository.pendingTickets()
        val items = mutableListOf<Component>(
            HeadingComponent("home_heading", context.getString(R.string.shake_sdk_home_title)),
            TextComponent("home_intro", context.getString(R.string.shake_sdk_home_intro)),
            PanelComponent(
                "home_new_ticket",
                context.getString(R.string.shake_sdk_home_new_ticket),
                context.getString(R.string.shake_sdk_home_new_ticket_subtitle),
                onNewTicketClick
            ),
            HeadingComponent("home_tickets", context.getString(R.string.shake_sdk_home_tickets))
        )
        // Tickets still being sent come first, with a sending label in place of a time.
        pending.forEach { (id, report) ->
            items.add(PendingItemComponent(id, title(report.description), context.getString(R.string.shake_sdk_home_ticket_sending)))
        }
        tickets.forEach { ticket ->
            items.add(TicketItemComponent(ticket.id, title(ticket.description), formatTime(ticket.createdAt)) { openChat(ticket.id) })
        }
        // The empty-state text shows only when there is neither a pending ticket nor a loaded one.
        if (pending.isEmpty() && tickets.isEmpty()) {
            items.add(TextComponent("home_no_tickets", context.getString(R.string.shake_sdk_home_no_tickets)))
        }
        // The logo is always the last component.
        items.add(LogoComponent("home_logo", onLogoClick))
        _items.value = ComponentsState(items)
    }

    private fun title(description: String): String {
        return description.lineSequence().firstOrNull()?.takeIf { it.isNotBlank() }
            ?: getApplication<Application>().getString(R.string.shake_sdk_home_ticket_untitled)
    }

    private fun formatTime(time: Long): String {
        val context = getApplication<Application>()
        val date = Date(time)
        // Date and time in the device's own formats, joined by a space.
        return "${DateFormat.getDateFormat(context).format(date)} ${DateFormat.getTimeFormat(context).format(date)}"
    }

    override fun onCleared() {
        eventBus.unsubscribe(onEvent)
    }
}

internal class HomeViewModelFactory(
    private val application: Application,
    private val logRepository: LogRepository,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val sessionRepository: ShakeSession,
    private val analyticsTracker: AnalyticsTracker,
    private val navigator: ShakeNavigator,
    private val eventBus: EventBus,
    private val crashRepository: CrashRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so any requested class gets a HomeViewModel cast to T.
        return HomeViewModel(
            application,
            logRepository,
            userRepository,
            settingsRepository,
            sessionRepository,
            analyticsTracker,
            navigator,
            eventBus,
            crashRepository
        ) as T
    }
}
