package com.evnelia.ui.branch_list.branch

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments of this screen; the defaults match the fallbacks in fromBundle and the
 * graph's android:defaultValue. Arguments without a default are required.
 */
data class BranchInfoFragmentArgs(
  val branchId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("branchId", this.branchId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BranchInfoFragmentArgs {
      bundle.classLoader = BranchInfoFragmentArgs::class.java.classLoader
      val __branchId : Int
      if (bundle.containsKey("branchId")) {
        __branchId = bundle.getInt("branchId")
      } else {
        __branchId = 0
      }
      return BranchInfoFragmentArgs(__branchId)
    }
  }
}
