package com.evnelia.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Whether the device is online, while observed. The current state comes first, then each change
 * (a repeated state is not sent again).
 */
class CheckInternet(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update()
        override fun onLost(network: Network) = update()
    }

    @Suppress("DEPRECATION")
    private fun isConnected() = connectivityManager.activeNetworkInfo?.isConnected == true

    private fun update() {
        val connected = isConnected()
        if (value != connected) postValue(connected)
    }

    /** Answers once with the current state and stops observing, so a later change sends nothing again. */
    fun observeOnce(owner: LifecycleOwner, onAnswer: (Boolean?) -> Unit) {
        observe(owner) {
            removeObservers(owner)
            onAnswer(it)
        }
    }

    override fun onActive() {
        super.onActive()
        val connected = isConnected()
        if (value != connected) value = connected
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
