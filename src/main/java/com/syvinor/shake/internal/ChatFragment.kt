/*
 * Shows one ticket's chat: a vertical list fed by the view model's component states, and an input
 * whose send button hands the text to the view model and then clears the field. The view model is
 * built by ChatViewModelFactory with the ticket id, so it loads and refreshes that ticket's
 * messages by itself. Between onResume and onPause, the ticket id is held in the user repository's
 * openChatTicketId, and that field is what marks this chat as on screen.
 */
package com.syvinor.shake.internal

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R
import com.syvinor.shake.internal.helpers.SpeedyLinearLayoutManager
import com.syvinor.shake.ui.base.BaseFragment

/**
 * Chat screen of the ticket given as "ticketId". While it is shown, the ticket's new messages
 * raise no notification, and its notification is removed.
 */
internal class ChatFragment : BaseFragment(R.layout.shake_sdk_chat_fragment) {

    private var viewModel: ChatViewModel? = null
    private val adapter = ChatComponentAdapter()
    private val userRepository = ServiceLocator.userRepository()!!
    private val eventBus = ServiceLocator.eventBus()!!

    /**
     * A missing argument, or one that is not a String, gives the empty id.
     */
    private val ticketId: String
        get() = arguments?.getSerializable("ticketId") as? String ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view, R.string.shake_sdk_chat_title)

        val recyclerView = view.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
        recyclerView.layoutManager = SpeedyLinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // ViewModelProvider returns the view model this fragment already owns when the view is
        // created again, so the factory runs only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            ChatViewModelFactory(activity?.application!!, ticketId, userRepository, eventBus)
        )[ChatViewModel::class.java]

        viewModel?.items?.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.items) {
                // The scroll runs in the commit callback, after the differ has applied the new
                // items, so the last position exists. An empty list skips the scroll.
                if (state.items.isNotEmpty()) recyclerView.smoothScrollToPosition(state.items.size - 1)
            }
        }

        val input = view.findViewById<EditText>(R.id.shake_sdk_chat_input)
        view.findViewById<View>(R.id.shake_sdk_chat_send).setOnClick {
            viewModel?.send(input.text.toString())
            input.setText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume and cleared on pause, so coming back to this screen marks it
        // open again.
        userRepository.openChatTicketId = ticketId
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel("chatNotification", ticketId.hashCode())
    }

    override fun onPause() {
        // The mark is cleared only while it still holds this ticket, so a different chat marked in
        // between keeps its mark.
        if (userRepository.openChatTicketId == ticketId) userRepository.openChatTicketId = null
        super.onPause()
    }
}
