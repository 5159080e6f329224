/*
 * Exposes navigation actions for the forgot-password screen. Each one delegates to the matching
 * MainNavigationDirections action and passes its arguments through unchanged, so the screen can
 * reach destinations defined at the navigation-graph level. The private constructor means callers
 * use only the companion functions.
 */
package com.evnelia.ui.user

import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.evnelia.MainNavigationDirections
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Category
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.models.Product

@Suppress("UNUSED_PARAMETER")
class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    /**
     * Only product is required. The other arguments default to no branch, category or existing
     * order item, a non-update flow and position 0, and all of them are forwarded in the same
     * order.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0,
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(
        product,
        branch,
        category,
        orderItem,
        isUpdateBasket,
        position
    )

    /**
     * branchId defaults to 0 when the caller does not supply one.
     */
    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    /**
     * Both flags default to false and are passed straight to the auth destination.
     */
    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * The two ids default to -1 and the location and postcode default to null. All four are
     * forwarded as given.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(
        businessCategoryId,
        businessSubCategoryId,
        latLng,
        postCode
    )

    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    /**
     * The sub-category array and the parent category are required, and latLng is optional.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null,
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(
        businessSubCategories,
        businessCategory,
        latLng
    )

    /**
     * customerOrder has no default, so every caller must supply it even though it comes after
     * defaulted parameters. Callers that skip earlier arguments must therefore pass it by name.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(
        viaMenuDrawer,
        branch,
        customerOrder,
        customer,
        isSendOrder
    )
  }
}
