/*
 * Holds typed navigation actions for HomeButtonFragment. Each one forwards its arguments unchanged
 * to the matching action in MainNavigationDirections, so this screen reaches the same destinations
 * as the rest of the app. The private constructor leaves the companion functions as the only entry
 * point. Callers hand the returned NavDirections to navigation, as HomeButtonFragment does with
 * actionToHomeMapFragment.
 */
package com.evnelia.ui.home.button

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

class HomeButtonFragmentDirections private constructor() {
    companion object {
        /**
         * Only product is required. The defaults give no branch, category or order item,
         * isUpdateBasket false and position 0.
         */
        fun actionToAddItemFragment(
            product: Product,
            branch: Branch? = null,
            category: Category? = null,
            orderItem: OrderItem? = null,
            isUpdateBasket: Boolean = false,
            position: Int = 0
        ): NavDirections = MainNavigationDirections.actionToAddItemFragment(
            product = product,
            branch = branch,
            category = category,
            orderItem = orderItem,
            isUpdateBasket = isUpdateBasket,
            position = position
        )

        /**
         * branchId defaults to 0 when the caller gives none.
         */
        fun actionToBranchInfoFragment(
            branchId: Int = 0
        ): NavDirections = MainNavigationDirections.actionToBranchInfoFragment(
            branchId = branchId
        )

        fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

        /**
         * Both flags default to false, so a bare call opens the plain sign-in flow outside
         * checkout.
         */
        fun actionToAuthFragment(
            isCheckout: Boolean = false,
            isSignUp: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToAuthFragment(
            isCheckout = isCheckout,
            isSignUp = isSignUp
        )

        /**
         * Both category ids default to -1, and latLng and postCode default to null, so callers
         * pass only the filters they have. For example,
         * actionToBranchListFragment(businessCategoryId = 3) leaves the sub-category at -1 and
         * sends no location.
         */
        fun actionToBranchListFragment(
            businessCategoryId: Int = -1,
            businessSubCategoryId: Int = -1,
            latLng: LatLng? = null,
            postCode: String? = null
        ): NavDirections = MainNavigationDirections.actionToBranchListFragment(
            businessCategoryId = businessCategoryId,
            businessSubCategoryId = businessSubCategoryId,
            latLng = latLng,
            postCode = postCode
        )

        fun actionToBranchMenuFragment(
            branch: Branch
        ): NavDirections = MainNavigationDirections.actionToBranchMenuFragment(
            branch = branch
        )

        fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

        /**
         * The sub-category array and the category are required; latLng may be left null.
         */
        fun actionToHomeSubCategoryFragment(
            businessSubCategories: Array<BusinessSubCategory>,
            businessCategory: BusinessCategory,
            latLng: LatLng? = null
        ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(
            businessSubCategories = businessSubCategories,
            businessCategory = businessCategory,
            latLng = latLng
        )

        /**
         * customerOrder is the only parameter without a default, and it follows defaulted ones.
         * Callers must therefore pass it by name unless they supply every earlier argument in
         * order.
         */
        fun actionToConfirmationFragment(
            viaMenuDrawer: Boolean = false,
            branch: Branch? = null,
            customerOrder: CustomerOrder,
            customer: Customer? = null,
            isSendOrder: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(
            viaMenuDrawer = viaMenuDrawer,
            branch = branch,
            customerOrder = customerOrder,
            customer = customer,
            isSendOrder = isSendOrder
        )
    }
}
