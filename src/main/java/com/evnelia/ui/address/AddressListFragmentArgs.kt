package com.evnelia.ui.address

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class AddressListFragmentArgs(
  val isSelect: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isSelect", this.isSelect)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressListFragmentArgs {
      bundle.classLoader = AddressListFragmentArgs::class.java.classLoader
      val __isSelect : Boolean
      if (bundle.containsKey("isSelect")) {
        __isSelect = bundle.getBoolean("isSelect")
      } else {
        __isSelect = false
      }
      return AddressListFragmentArgs(__isSelect)
    }
  }
}
