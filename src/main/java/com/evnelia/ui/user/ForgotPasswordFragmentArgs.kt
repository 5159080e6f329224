package com.evnelia.ui.user

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class ForgotPasswordFragmentArgs(
  val email: String? = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
      bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = ""
      }
      return ForgotPasswordFragmentArgs(__email)
    }
  }
}
