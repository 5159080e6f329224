/*
 * Lists the actions the basket screen can take: two of its own plus the shared ones. The add-item
 * dialog action is a private data class that carries the same six arguments, keys and defaults as
 * AddItemFragmentArgs and packs them the same way when the navigator asks for its bundle. Checkout
 * carries no arguments, so an ActionOnlyNavDirections with just the id is enough. The remaining
 * factories hand off to the shared directions.
 */
package com.evnelia.ui.basket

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
class BasketFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal arguments compare equal.
   */
  private data class ActionToAddItemDialog(
    val product: Product,
    val branch: Branch? = null,
    val category: Category? = null,
    val orderItem: OrderItem? = null,
    val isUpdateBasket: Boolean = false,
    val position: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_addItemDialog

    /**
     * Each isAssignableFrom check leaves one cast unreachable, so the warning about that cast is
     * silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a model implementing both goes in as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        // This runs inside getArguments, so an unsupported Product class fails when the bundle is
        // built for navigation, not when the factory is called.
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Optional objects are written even when null, so the destination finds the key with a null
      // value.
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        result.putParcelable("category", this.category as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
        result.putSerializable("category", this.category as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(OrderItem::class.java)) {
        result.putParcelable("orderItem", this.orderItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OrderItem::class.java)) {
        result.putSerializable("orderItem", this.orderItem as Serializable?)
      }
      // Primitives are always written; with the defaults the bundle holds false and 0 explicitly.
      result.putBoolean("isUpdateBasket", this.isUpdateBasket)
      result.putInt("position", this.position)
      return result
    }
  }

  companion object {
    /**
     * Returns the private class behind the NavDirections interface; only product is required.
     */
    fun actionToAddItemDialog(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections =
        ActionToAddItemDialog(product, branch, category, orderItem, isUpdateBasket, position)

    /**
     * The checkout action carries an empty argument bundle.
     */
    fun actionToCheckoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_checkoutFragment)

    /**
     * Differs from actionToAddItemDialog only in which action is used: this one comes from the
     * shared directions.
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
     * Both ids default to -1 when omitted.
     */
    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null
    ): NavDirections =
        MainNavigationDirections.actionToBranchListFragment(businessCategoryId,
            businessSubCategoryId, latLng, postCode)

    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        MainNavigationDirections.actionToBranchMenuFragment(branch)

    fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    /**
     * The array and the business category are required; latLng may be left out.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections =
        MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)

    /**
     * customerOrder follows defaulted parameters, so callers either name it or also pass
     * viaMenuDrawer and branch.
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
