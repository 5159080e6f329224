package com.syvinor.shake

import android.app.Application
import com.syvinor.shake.internal.ServiceLocator

/**
 * Entry point of the bug-reporting screens. Started once from the Application; after that a shake
 * of the device opens the reporting screens.
 */
object Shake {

    /**
     * Version reported in each ticket's device information.
     */
    const val VERSION = "1.0.0"

    @JvmStatic
    fun start(application: Application) {
        ServiceLocator.init(application)
    }

    /**
     * Tickets and chats are kept under this user id. Ignored before [start].
     */
    @JvmStatic
    fun registerUser(userId: String) {
        ServiceLocator.userRepository()?.register(userId)
    }

    @JvmStatic
    fun unregisterUser() {
        ServiceLocator.userRepository()?.unregister()
    }

    /**
     * Metadata is sent with every ticket and shown on the inspect screen.
     */
    @JvmStatic
    fun setMetadata(key: String, value: String) {
        ServiceLocator.userRepository()?.setMetadata(key, value)
    }
}
