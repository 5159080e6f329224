package com.evnelia.utils

import android.app.Application
import com.evnelia.models.Customer
import com.syvinor.shake.Shake

/**
 * The app's access to the bug-report screens: started by the Application, told who the customer
 * is and given metadata sent with every ticket.
 */
object ShakeHelper {

    fun start(application: Application) {
        Shake.start(application)
    }

    /**
     * Tickets are kept under the customer's id; null (logged out) forgets the customer.
     */
    fun registerUser(customer: Customer?) {
        if (customer == null) {
            Shake.unregisterUser()
        } else {
            Shake.registerUser(customer.id.toString())
        }
    }

    /**
     * A null value is stored as an empty string.
     */
    fun setMetadata(key: String, value: String?) {
        Shake.setMetadata(key, value.orEmpty())
    }
}
