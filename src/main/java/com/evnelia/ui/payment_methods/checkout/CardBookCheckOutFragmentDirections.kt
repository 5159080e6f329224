/*
 * Supplies the navigation actions available from the card-book checkout screen: one local action
 * to the pay-by-checkout screen, plus the global actions. The local action is a private data class
 * whose getArguments packs its four values into a Bundle, under the same keys that
 * PayByCheckOutFragmentArgs.fromBundle reads. Each global factory only forwards its arguments,
 * defaults included, to MainNavigationDirections and returns that NavDirections unchanged. Callers
 * see only NavDirections, so the concrete action class stays private to this file.
 */
package com.evnelia.ui.payment_methods.checkout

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
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.Product
import java.io.Serializable

/**
 * Not instantiable; only the companion factories are used. Global actions are forwarded to
 * MainNavigationDirections with the same defaults.
 */
class CardBookCheckOutFragmentDirections private constructor() {
  /**
   * Being a data class gives equals and hashCode over all four values, so two actions built from
   * equal arguments compare equal. Only customerOrder has no default and must be supplied.
   */
  private data class ActionToPayByCheckOutFragment(
    val paymentMethod: PaymentMethod? = null,
    val customerOrder: CustomerOrder,
    val preOrderTimeSlot: PreOrderTimeSlot? = null,
    val fromCardBook: Boolean = false
  ) : NavDirections {
    /**
     * Navigation looks up this id among the current destination's actions and the graph's global
     * actions to find the target screen.
     */
    override fun getActionId(): Int = R.id.action_to_payByCheckOutFragment

    /**
     * Always writes fromCardBook, and always writes customerOrder or throws
     * UnsupportedOperationException. The two optional values are written even when null, which
     * makes containsKey true on the receiving side and yields null there.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Unlike customerOrder, the optional values have no else branch: if PaymentMethod
      // implemented neither interface, the key would simply be left out and the receiver would
      // fall back to null.
      if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
        result.putParcelable("paymentMethod", this.paymentMethod as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
        result.putSerializable("paymentMethod", this.paymentMethod as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putParcelable("customerOrder", this.customerOrder as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerOrder::class.java)) {
        result.putSerializable("customerOrder", this.customerOrder as Serializable)
      } else {
        throw UnsupportedOperationException(CustomerOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
        result.putParcelable("preOrderTimeSlot", this.preOrderTimeSlot as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
        result.putSerializable("preOrderTimeSlot", this.preOrderTimeSlot as Serializable?)
      }
      // Stored as a plain boolean with no type test; the receiver reads it with getBoolean and
      // takes false when the key is absent.
      result.putBoolean("fromCardBook", this.fromCardBook)
      return result
    }
  }

  companion object {
    /**
     * Only customerOrder is required, so a call such as
     * actionToPayByCheckOutFragment(customerOrder = order) sends paymentMethod and
     * preOrderTimeSlot as null and fromCardBook as false.
     */
    fun actionToPayByCheckOutFragment(
      paymentMethod: PaymentMethod? = null,
      customerOrder: CustomerOrder,
      preOrderTimeSlot: PreOrderTimeSlot? = null,
      fromCardBook: Boolean = false
    ): NavDirections =
        ActionToPayByCheckOutFragment(paymentMethod, customerOrder, preOrderTimeSlot, fromCardBook)

    /**
     * From here down, the global actions add no logic of their own. Changing a default here
     * without changing it in MainNavigationDirections would make the two entry points disagree.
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
     * The -1 defaults for both category ids, and the null location and post code, pass through
     * untouched; whatever meaning they carry is decided by the target screen.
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

    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections =
        MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
            businessCategory, latLng)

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
