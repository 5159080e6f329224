/*
 * Builds the NavDirections objects used to leave the checkout screen. Each companion factory
 * either wraps its arguments in a private data class or forwards them to MainNavigationDirections.
 * Each private class pairs getActionId, which returns an action resource id, with getArguments,
 * which packs its fields into a new Bundle under fixed string keys. The private constructor leaves
 * the companion functions as the only entry point. Because the wrappers are data classes, two
 * directions built from equal fields compare equal.
 */
package com.evnelia.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.evnelia.MainNavigationDirections
import com.evnelia.R
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Category
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.models.PreOrderTimeSlot
import com.evnelia.models.Product
import java.io.Serializable

class CheckoutFragmentDirections private constructor() {
  /**
   * Three required fields and one optional time slot; getArguments stores each field under a key
   * that matches the property name.
   */
  private data class ActionToOrderSummaryFragment(
    val customer: Customer,
    val customerOrder: CustomerOrder,
    val branch: Branch,
    val preOrderTimeSlot: PreOrderTimeSlot? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_orderSummaryFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type is checked for Parcelable before Serializable, so a class that implements both is
      // stored as a Parcelable. The check runs on the declared class, not the instance, so it
      // gives the same result on every call.
      if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putParcelable("customer", this.customer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putSerializable("customer", this.customer as Serializable)
      } else {
        // A required field whose type is neither Parcelable nor Serializable fails on every call
        // with this exception; no argument is silently dropped.
        throw UnsupportedOperationException(Customer::class.java.name +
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
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable)
      } else {
        throw UnsupportedOperationException(Branch::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This optional field has no else branch. If PreOrderTimeSlot is neither Parcelable nor
      // Serializable, the key is left out instead of throwing. A null slot of a supported type is
      // written as a null value under the key.
      if (Parcelable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
        result.putParcelable("preOrderTimeSlot", this.preOrderTimeSlot as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PreOrderTimeSlot::class.java)) {
        result.putSerializable("preOrderTimeSlot", this.preOrderTimeSlot as Serializable?)
      }
      return result
    }
  }

  private data class ActionToAddressListFragment(
    val isSelect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_addressListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is always written, so a receiver finds "isSelect" even when the default of false
      // was used.
      result.putBoolean("isSelect", this.isSelect)
      return result
    }
  }

  private data class ActionToAddressAddFragment(
    val address: Address? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_addressAddFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // As with the time slot, a null address is stored as a null value under "address", and an
      // unsupported type just omits the key.
      if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
        result.putParcelable("address", this.address as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
        result.putSerializable("address", this.address as Serializable?)
      }
      return result
    }
  }

  private data class ActionToUserProfileFragment(
    val isCheckout: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_userProfileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is always put in the bundle, false when the caller gave no value.
      result.putBoolean("isCheckout", this.isCheckout)
      return result
    }
  }

  companion object {
    /**
     * Only preOrderTimeSlot may be omitted. Each argument goes to the data class in the same order
     * as its constructor.
     */
    fun actionToOrderSummaryFragment(
      
      customer: Customer,
      
      customerOrder: CustomerOrder,
      
      branch: Branch,
      
      preOrderTimeSlot: PreOrderTimeSlot? = null
    ): NavDirections = ActionToOrderSummaryFragment(
        customer,
        customerOrder,
        branch,
        preOrderTimeSlot
        )

    fun actionToAddressListFragment(isSelect: Boolean = false): NavDirections =
        ActionToAddressListFragment(isSelect)

    fun actionToAddressAddFragment(address: Address? = null): NavDirections =
        ActionToAddressAddFragment(address)

    fun actionToUserProfileFragment(isCheckout: Boolean = false): NavDirections =
        ActionToUserProfileFragment(isCheckout)

    /**
     * Passes every parameter explicitly to MainNavigationDirections. The defaults declared here
     * therefore take effect, and any defaults declared there are never used on this path.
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

    fun actionToBasketFragment(): NavDirections =
        MainNavigationDirections.actionToBasketFragment()

    fun actionToAuthFragment(isCheckout: Boolean = false, isSignUp: Boolean = false):
        NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

    /**
     * Both id parameters default to -1 and are passed on unchanged; this method does not interpret
     * them.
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

    fun actionToHomeMapFragment(): NavDirections =
        MainNavigationDirections.actionToHomeMapFragment()

    /**
     * businessSubCategories and businessCategory are required; only latLng has a default.
     */
    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      
      businessCategory: BusinessCategory,
      
      latLng: LatLng? = null
    ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(businessSubCategories,
        businessCategory, latLng)

    /**
     * customerOrder is required but comes after parameters with defaults. A caller that skips
     * viaMenuDrawer or branch must therefore pass customerOrder by name.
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
