/*
 * Gathers the navigation actions reachable from the auth screen, each returned as NavDirections
 * that pair an action ID with an argument Bundle. The two local actions that take arguments are
 * private data classes that build their Bundle on each call. The checkout action carries no
 * arguments, and the rest pass their parameters straight to MainNavigationDirections. The private
 * constructor leaves the companion functions as the only entry point.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Category
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.models.Product

class AuthFragmentDirections private constructor() {
  private data class ActionToPrivacyTermsDetailFragment(
    val type: Int = 1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_privacyTermsDetailFragment

    /**
     * A fresh Bundle is made on each call; with the default, the result holds type = 1.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("type", this.type)
        return result
      }
  }

  private data class ActionToForgotPassword(
    val email: String? = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_forgotPassword

    override fun getArguments(): Bundle {
        val result = Bundle()
        // putString stores a null email as null under the same key.
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    fun actionToPrivacyTermsDetailFragment(type: Int = 1): NavDirections =
        ActionToPrivacyTermsDetailFragment(type)

    fun actionToForgotPassword(email: String? = ""): NavDirections = ActionToForgotPassword(email)

    /**
     * No arguments, so the Bundle from ActionOnlyNavDirections is empty.
     */
    fun actionToCheckoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_checkoutFragment)

    /**
     * All six values go through in the same order; only product is required.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch,
        category, orderItem, isUpdateBasket, position)

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    /**
     * These are the two flags AuthFragment reads in initView to pick checkout handling and the
     * starting tab.
     */
    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false): NavDirections =
        MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Both IDs default to -1, and latLng and postCode default to null.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
        businessSubCategoryId, latLng, postCode)

    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder is the only parameter without a default and sits third, so callers that skip
     * the earlier ones must pass it by name.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch,
        customerOrder, customer, isSendOrder)
  }
}
