/*
 * Builds the navigation actions available from the order history screen. Only the confirmation
 * action is defined here: a private data class packs its five values into a Bundle under fixed
 * keys when navigation asks for its arguments. Every other factory forwards its parameters
 * unchanged to MainNavigationDirections, so those actions share the ids and argument handling of
 * the global ones. The private constructor leaves the companion functions as the only way in.
 */
package com.evnelia.ui.orders

import android.os.Bundle
import android.os.Parcelable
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
import java.io.Serializable

class OrderHistoryFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with equal fields compare equal, and only customerOrder has no
   * default.
   */
  private data class ActionToConfirmationFragment(
    val viaMenuDrawer: Boolean = false,
    public val branch: Branch? = null,
    public val customerOrder: CustomerOrder,
    public val customer: Customer? = null,
    val isSendOrder: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_confirmationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("viaMenuDrawer", this.viaMenuDrawer)
      // If Branch implements neither interface, the key is left out of the bundle without error. A
      // null branch is still written, for example putParcelable("branch", null).
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable?)
      }
      // customerOrder is required, so a type that can't be stored stops navigation with an
      // exception instead of dropping the key.
      if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putParcelable("customerOrder", this.customerOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putSerializable("customerOrder", this.customerOrder as Serializable)
      } else {
        throw UnsupportedOperationException(CustomerOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putParcelable("customer", this.customer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putSerializable("customer", this.customer as Serializable?)
      }
      // Both booleans are always written, and they are false when the caller kept the defaults.
      result.putBoolean("isSendOrder", this.isSendOrder)
      return result
    }
  }

  companion object {
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections = ActionToConfirmationFragment(viaMenuDrawer, branch, customerOrder, customer,
        isSendOrder)

    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections = MainNavigationDirections.actionToAddItemFragment(product, branch, category,
        orderItem, isUpdateBasket, position)

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections = MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false): NavDirections =
        MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * The -1 ids and the null location and post code are passed on exactly as given.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null
    ): NavDirections = MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
        businessSubCategoryId, latLng, postCode)

    fun actionToBranchMenuFragment(branch: Branch): NavDirections = MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)
  }
}
