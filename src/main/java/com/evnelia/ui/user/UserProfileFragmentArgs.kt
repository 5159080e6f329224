package com.evnelia.ui.user

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class UserProfileFragmentArgs(
  val isCheckout: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isCheckout", this.isCheckout)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
      bundle.classLoader = UserProfileFragmentArgs::class.java.classLoader
      val __isCheckout : Boolean
      if (bundle.containsKey("isCheckout")) {
        __isCheckout = bundle.getBoolean("isCheckout")
      } else {
        __isCheckout = false
      }
      return UserProfileFragmentArgs(__isCheckout)
    }
  }
}
