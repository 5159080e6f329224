package com.evnelia.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class AuthFragmentArgs(
  val isCheckout: Boolean = false,
  val isSignUp: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isCheckout", this.isCheckout)
    result.putBoolean("isSignUp", this.isSignUp)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthFragmentArgs {
      bundle.classLoader = AuthFragmentArgs::class.java.classLoader
      val __isCheckout : Boolean
      if (bundle.containsKey("isCheckout")) {
        __isCheckout = bundle.getBoolean("isCheckout")
      } else {
        __isCheckout = false
      }
      val __isSignUp : Boolean
      if (bundle.containsKey("isSignUp")) {
        __isSignUp = bundle.getBoolean("isSignUp")
      } else {
        __isSignUp = false
      }
      return AuthFragmentArgs(__isCheckout, __isSignUp)
    }
  }
}
