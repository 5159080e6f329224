package com.evnelia.ui.terms

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class PrivacyTermsDetailFragmentArgs(
  val type: Int = 1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrivacyTermsDetailFragmentArgs {
      bundle.classLoader = PrivacyTermsDetailFragmentArgs::class.java.classLoader
      val __type : Int
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        __type = 1
      }
      return PrivacyTermsDetailFragmentArgs(__type)
    }
  }
}
