/*
 * Builds the navigation actions that lead away from the category circle screen. The branch list
 * action is defined here as a private data class, which packs its four arguments into a Bundle
 * under fixed keys. Every other factory forwards to MainNavigationDirections, so those actions
 * build their arguments there. Callers only ever get a NavDirections back, and the navigation
 * controller reads its action id and arguments.
 */
package com.evnelia.ui.home.category

import android.os.Bundle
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

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * factories.
 */
class HomeCategoryCircleFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same four values are equal. The -1 and null defaults
   * are what the destination receives when the caller leaves an argument out.
   */
  private data class ActionToBranchListFragment(
    val businessCategoryId: Int = -1,
    val businessSubCategoryId: Int = -1,
    val latLng: LatLng? = null,
    val postCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_branchListFragment

    /**
     * The keys must match the argument names the branch list destination reads. For example,
     * HomeSubCategoryFragment passes only the two ids, so latLng and postCode are stored here as
     * null.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("businessCategoryId", this.businessCategoryId)
      result.putInt("businessSubCategoryId", this.businessSubCategoryId)
      // LatLng is Parcelable, and putParcelable accepts a null value, so a missing location is
      // stored as null rather than skipped.
      result.putParcelable("latLng", this.latLng)
      result.putString("postCode", this.postCode)
      return result
    }
  }

  companion object {
    /**
     * This is the only public way to build the private action class.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null
    ): NavDirections =
        ActionToBranchListFragment(businessCategoryId, businessSubCategoryId, latLng, postCode)

    /**
     * This factory and the ones below add no logic of their own; their defaults mirror the shared
     * graph action, and a change to those arguments must be made there too.
     */
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch, category,
        orderItem, isUpdateBasket, position)

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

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
