/*
 * Supplies the home screen's navigation actions; each factory forwards its parameters, in the same
 * order, to the like-named MainNavigationDirections function and returns its NavDirections as is,
 * so action ids and bundles are decided there.
 */
package com.evnelia.ui.home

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

/**
 * Not instantiable; only the companion factories are used. Global actions are forwarded to
 * MainNavigationDirections with the same defaults.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * product is the only required parameter; a call such as actionToAddItemFragment(p, position =
     * 2) leaves branch, category and orderItem null and isUpdateBasket false.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections =
        MainNavigationDirections.actionToAddItemFragment(product, branch, category, orderItem,
            isUpdateBasket, position)

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(
      isCheckout: Boolean = false,
      isSignUp: Boolean = false
    ): NavDirections =
        MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Omitted ids go on as -1; a call giving only latLng forwards businessCategoryId = -1,
     * businessSubCategoryId = -1 and postCode = null.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null
    ): NavDirections =
        MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
            businessSubCategoryId, latLng, postCode)

    /**
     * Takes a non-null Branch, so a missing branch is caught at compile time rather than on
     * navigation.
     */
    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    /**
     * The array and the category are required; latLng defaults to null.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections =
        MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)

    /**
     * Because customerOrder, the one required parameter, follows optional ones, callers that skip
     * viaMenuDrawer or branch pass it by name.
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections =
        MainNavigationDirections.actionToConfirmationFragment(viaMenuDrawer, branch, customerOrder,
            customer, isSendOrder)
  }
}
