/*
 * Builds the NavDirections for every route out of the confirmation screen. Support, create review
 * and order detail are private data classes that pair an action ID with a Bundle made in
 * getArguments; order history takes no arguments and uses ActionOnlyNavDirections. Each object
 * argument is stored as Parcelable if its class implements it, otherwise as Serializable. For
 * required arguments a class that is neither throws, while optional ones are then left out of the
 * bundle.
 */
package com.evnelia.ui.orders.confirmation

import android.os.Bundle
import android.os.Parcelable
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
import java.io.Serializable

/**
 * Not instantiable; only the companion factories are used. Global actions are forwarded to
 * MainNavigationDirections with the same defaults.
 */
class OrderConfirmationFragmentDirections private constructor() {
  /**
   * Unlike the confirmation and detail arguments, viaMenuDrawer defaults to true here, and branch
   * is optional.
   */
  private data class ActionToSupportFragment(
    val viaMenuDrawer: Boolean = true,
    val branch: Branch? = null
  ) : NavDirections {
    /**
     * NavController follows this graph action and hands the destination the bundle below, so the
     * keys must match the names the destination reads.
     */
    override fun getActionId(): Int = R.id.action_to_supportFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("viaMenuDrawer", this.viaMenuDrawer)
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        // A null branch is still written under "branch", so the destination sees the key with a
        // null value.
        result.putParcelable("branch", this.branch as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable?)
      }
      return result
    }
  }

  /**
   * All three are non-null, and CreateReviewFragment reads fields of branch, customer and order
   * without null checks.
   */
  private data class ActionToCreateReviewFragment(
    val branch: Branch,
    val customerOrder: CustomerOrder,
    val customer: Customer
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_createReviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable)
      } else {
        // A required argument has no fallback when its class can be stored neither way.
        throw UnsupportedOperationException(Branch::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putParcelable("customerOrder", this.customerOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putSerializable("customerOrder", this.customerOrder as Serializable)
      } else {
        throw UnsupportedOperationException(CustomerOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putParcelable("customer", this.customer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putSerializable("customer", this.customer as Serializable)
      } else {
        throw UnsupportedOperationException(Customer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries the same keys and rules as OrderDetailFragmentArgs: branch and customerOrder required,
   * customer optional, viaMenuDrawer false by default.
   */
  private data class ActionToOrderDetailFragment(
    val viaMenuDrawer: Boolean = false,
    val branch: Branch,
    val customerOrder: CustomerOrder,
    val customer: Customer? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_orderDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("viaMenuDrawer", this.viaMenuDrawer)
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable)
      } else {
        throw UnsupportedOperationException(Branch::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putParcelable("customerOrder", this.customerOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putSerializable("customerOrder", this.customerOrder as Serializable)
      } else {
        throw UnsupportedOperationException(CustomerOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
        // customer may be null and is then written as a null value under its key.
        result.putParcelable("customer", this.customer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putSerializable("customer", this.customer as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * Returned as NavDirections so callers only see the action ID and arguments, never the private
     * class.
     */
    fun actionToSupportFragment(
      viaMenuDrawer: Boolean = true,
      branch: Branch? = null
    ): NavDirections =
        ActionToSupportFragment(viaMenuDrawer, branch)

    /**
     * Every argument must be supplied; this action has no defaults.
     */
    fun actionToCreateReviewFragment(
      branch: Branch,
      customerOrder: CustomerOrder,
      customer: Customer
    ): NavDirections =
        ActionToCreateReviewFragment(branch, customerOrder, customer)

    /**
     * Defaults are repeated on the factory so callers can leave out viaMenuDrawer and customer.
     */
    fun actionToOrderDetailFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch,
      customerOrder: CustomerOrder,
      customer: Customer? = null
    ): NavDirections =
        ActionToOrderDetailFragment(viaMenuDrawer, branch, customerOrder, customer)

    /**
     * No arguments, so a plain action-only direction wrapping the ID is enough.
     */
    fun actionToOrderHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_orderHistoryFragment)

    /**
     * Only product is required; position defaults to 0 and isUpdateBasket to false.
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

    /**
     * branchId defaults to 0 when none is given.
     */
    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        MainNavigationDirections.actionToBranchInfoFragment(branchId)

    fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(
      isCheckout: Boolean = false,
      isSignUp: Boolean = false
    ): NavDirections =
        MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Both IDs default to -1, and the location and postcode default to null.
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
     * branch is required and has no default.
     */
    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    /**
     * The sub-category array and the business category are required; latLng may be left null.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections =
        MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)

    /**
     * Parameters and defaults match OrderConfirmationFragmentArgs, with customerOrder the only
     * required one.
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
