/*
 * Builds the NavDirections for the global actions of main_navigation. Each companion factory
 * returns either an ActionOnlyNavDirections, for actions without arguments, or a private data
 * class that holds the arguments. When the NavController navigates, it reads getActionId for the
 * action and getArguments for the Bundle that the destination receives. getArguments writes each
 * field under the key the destination reads, and it chooses putParcelable or putSerializable by
 * testing the declared model class at run time. Because these are data classes, two directions
 * built with equal arguments compare equal.
 */
package com.evnelia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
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
 * The global actions of main_navigation, reachable from every destination. Not instantiable;
 * each screen's Directions class forwards to these factories.
 */
class MainNavigationDirections private constructor() {
  /**
   * Arguments for the add-item screen. Only product is required; the other fields have defaults,
   * so a caller can pass just a product. isUpdateBasket and position are always written to the
   * Bundle, even at their defaults of false and 0.
   */
  private data class ActionToAddItemFragment(
    val product: Product,
    val branch: Branch? = null,
    val category: Category? = null,
    val orderItem: OrderItem? = null,
    val isUpdateBasket: Boolean = false,
    val position: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_addItemFragment

    /**
     * The suppression covers the casts below. Each cast runs only in the branch whose
     * isAssignableFrom test matched the declared class.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is on the declared class Product, not on the value, so every call takes the same
      // branch. When a class implements both interfaces, Parcelable wins.
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        // A required argument that can't be stored makes building the Bundle fail, so navigation
        // never happens without it.
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Optional arguments use the nullable cast. A null value is written as a null entry under
      // the key. If the class is neither Parcelable nor Serializable, the key is left out of the
      // Bundle.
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
      // Primitives need no type test. For example, actionToAddItemFragment(product, isUpdateBasket
      // = true, position = 3) puts true and 3 here.
      result.putBoolean("isUpdateBasket", this.isUpdateBasket)
      result.putInt("position", this.position)
      return result
    }
  }

  /**
   * Argument for the branch-info screen. branchId is 0 when the caller passes none.
   */
  private data class ActionToBranchInfoFragment(
    val branchId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_branchInfoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("branchId", this.branchId)
      return result
    }
  }

  /**
   * Both flags are always written, so the auth screen reads false for any flag the caller didn't
   * give.
   */
  private data class ActionToAuthFragment(
    val isCheckout: Boolean = false,
    val isSignUp: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_authFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isCheckout", this.isCheckout)
      result.putBoolean("isSignUp", this.isSignUp)
      return result
    }
  }

  /**
   * Both category ids default to -1. A screen opened with no category therefore reads -1, not a
   * missing key.
   */
  private data class ActionToBranchListFragment(
    val businessCategoryId: Int = -1,
    val businessSubCategoryId: Int = -1,
    val latLng: LatLng? = null,
    val postCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_branchListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("businessCategoryId", this.businessCategoryId)
      result.putInt("businessSubCategoryId", this.businessSubCategoryId)
      if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putParcelable("latLng", this.latLng as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("latLng", this.latLng as Serializable?)
      }
      // putString accepts null, so a missing post code becomes a null entry under postCode.
      result.putString("postCode", this.postCode)
      return result
    }
  }

  /**
   * Branch is required here, unlike in the add-item and confirmation actions. A Branch that is
   * neither Parcelable nor Serializable makes getArguments throw.
   */
  private data class ActionToBranchMenuFragment(
    val branch: Branch
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_branchMenuFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable)
      } else {
        throw UnsupportedOperationException(Branch::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionToHomeSubCategoryFragment(
    val businessSubCategories: Array<BusinessSubCategory>,
    val businessCategory: BusinessCategory,
    val latLng: LatLng? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_homeSubCategoryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The array goes straight into putParcelableArray, with no Serializable fallback. So
      // BusinessSubCategory must be Parcelable for this action to build.
      result.putParcelableArray("businessSubCategories", this.businessSubCategories)
      if (Parcelable::class.java.isAssignableFrom(BusinessCategory::class.java)) {
        result.putParcelable("businessCategory", this.businessCategory as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BusinessCategory::class.java)) {
        result.putSerializable("businessCategory", this.businessCategory as Serializable)
      } else {
        throw UnsupportedOperationException(BusinessCategory::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putParcelable("latLng", this.latLng as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("latLng", this.latLng as Serializable?)
      }
      return result
    }
  }

  /**
   * customerOrder is the only required argument, and it comes after two optional ones.
   */
  private data class ActionToConfirmationFragment(
    val viaMenuDrawer: Boolean = false,
    val branch: Branch? = null,
    val customerOrder: CustomerOrder,
    val customer: Customer? = null,
    val isSendOrder: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_confirmationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("viaMenuDrawer", this.viaMenuDrawer)
      if (Parcelable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putParcelable("branch", this.branch as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Branch::class.java)) {
        result.putSerializable("branch", this.branch as Serializable?)
      }
      // Like product in the add-item action, the order is required, so an unstorable class throws
      // instead of being skipped.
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
      result.putBoolean("isSendOrder", this.isSendOrder)
      return result
    }
  }

  /**
   * Factories that screens call. Their defaults match those of the data classes, so an omitted
   * argument ends up with the same value either way.
   */
  companion object {
    fun actionToAddItemFragment(
      product: Product,
      branch: Branch? = null,
      category: Category? = null,
      orderItem: OrderItem? = null,
      isUpdateBasket: Boolean = false,
      position: Int = 0
    ): NavDirections =
        ActionToAddItemFragment(product, branch, category, orderItem, isUpdateBasket, position)

    fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
        ActionToBranchInfoFragment(branchId)

    /**
     * With no arguments, ActionOnlyNavDirections carries only the action id, and its getArguments
     * gives an empty Bundle.
     */
    fun actionToBasketFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_basketFragment)

    fun actionToAuthFragment(
      isCheckout: Boolean = false,
      isSignUp: Boolean = false
    ): NavDirections =
        ActionToAuthFragment(isCheckout, isSignUp)

    fun actionToBranchListFragment(
      businessCategoryId: Int = -1,
      businessSubCategoryId: Int = -1,
      latLng: LatLng? = null,
      postCode: String? = null
    ): NavDirections =
        ActionToBranchListFragment(businessCategoryId, businessSubCategoryId, latLng, postCode)

    fun actionToBranchMenuFragment(branch: Branch): NavDirections =
        ActionToBranchMenuFragment(branch)

    /**
     * Also argument-free: only the action id is passed on.
     */
    fun actionToHomeMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_homeMapFragment)

    fun actionToHomeSubCategoryFragment(
      businessSubCategories: Array<BusinessSubCategory>,
      businessCategory: BusinessCategory,
      latLng: LatLng? = null
    ): NavDirections =
        ActionToHomeSubCategoryFragment(businessSubCategories, businessCategory, latLng)

    /**
     * customerOrder sits after two defaulted parameters, so a caller either names it or passes
     * viaMenuDrawer and branch in order. For example: actionToConfirmationFragment(customerOrder =
     * order, isSendOrder = true).
     */
    fun actionToConfirmationFragment(
      viaMenuDrawer: Boolean = false,
      branch: Branch? = null,
      customerOrder: CustomerOrder,
      customer: Customer? = null,
      isSendOrder: Boolean = false
    ): NavDirections =
        ActionToConfirmationFragment(viaMenuDrawer, branch, customerOrder, customer, isSendOrder)
  }
}
