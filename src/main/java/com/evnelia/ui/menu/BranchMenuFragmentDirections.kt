/*
 * Routes from the branch menu screen to shared destinations. Each function passes its arguments
 * unchanged to the function of the same name in MainNavigationDirections and returns the
 * NavDirections it gets back. The private constructor means the class is only used through these
 * companion functions.
 */
package com.evnelia.ui.menu

import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.evnelia.MainNavigationDirections
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder

class BranchMenuFragmentDirections private constructor() {
    companion object {
        /**
         * Only product is required. With the defaults there is no branch, category or order item,
         * isUpdateBasket is false and position is 0.
         */
        fun actionToAddItemFragment(
            product: com.evnelia.models.Product,
            branch: com.evnelia.models.Branch? = null,
            category: com.evnelia.models.Category? = null,
            orderItem: com.evnelia.models.OrderItem? = null,
            isUpdateBasket: Boolean = false,
            position: Int = 0
        ): NavDirections = MainNavigationDirections.actionToAddItemFragment(
            product,
            branch,
            category,
            orderItem,
            isUpdateBasket,
            position
        )

        /**
         * branchId defaults to 0 when the caller gives none.
         */
        fun actionToBranchInfoFragment(branchId: Int = 0): NavDirections =
                MainNavigationDirections.actionToBranchInfoFragment(branchId)

        fun actionToBasketFragment(): NavDirections = MainNavigationDirections.actionToBasketFragment()

        /**
         * Both flags default to false when omitted.
         */
        fun actionToAuthFragment(
            isCheckout: Boolean = false,
            isSignUp: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

        /**
         * Both ids default to -1, and location and postcode default to null. The four values are
         * passed on in the same order they are declared here.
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

        fun actionToHomeMapFragment(): NavDirections = MainNavigationDirections.actionToHomeMapFragment()

        /**
         * The subcategory array and the parent category are required, and latLng is optional.
         */
        fun actionToHomeSubCategoryFragment(
            businessSubCategories: Array<BusinessSubCategory>,
            businessCategory: BusinessCategory,
            latLng: LatLng? = null
        ): NavDirections = MainNavigationDirections.actionToHomeSubCategoryFragment(
            businessSubCategories, businessCategory, latLng
        )

        /**
         * customerOrder comes after parameters that have defaults and has no default of its own. A
         * caller that skips viaMenuDrawer or branch must therefore pass customerOrder as a named
         * argument.
         */
        fun actionToConfirmationFragment(
            viaMenuDrawer: Boolean = false,
            branch: Branch? = null,
            customerOrder: CustomerOrder,
            customer: Customer? = null,
            isSendOrder: Boolean = false
        ): NavDirections = MainNavigationDirections.actionToConfirmationFragment(
            viaMenuDrawer, branch, customerOrder, customer, isSendOrder
        )
    }
}
