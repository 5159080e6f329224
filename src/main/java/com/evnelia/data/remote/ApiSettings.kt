package com.evnelia.data.remote

/** Hosts the app talks to; the start and the tests point them at the local stand-in server. */
object ApiSettings {
    @Volatile var baseUrl: String = "https://api.evnelia.example/"
    @Volatile var paysafeBaseUrl: String = "https://api.test.paysafe.com/"
}
