// Stand-in for Firebase's Kotlin entry point object (receiver of the remoteConfig extension).
package com.google.firebase.ktx

object Firebase
