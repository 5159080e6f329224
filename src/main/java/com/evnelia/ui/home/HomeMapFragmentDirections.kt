/*
 * Builds navigation actions for the home map screen. Every function except
 * actionToHomeCategoryCircleFragment forwards its arguments, with the same defaults, to
 * MainNavigationDirections. That one returns a private NavDirections that fills its own Bundle.
 * The class has a private constructor, so only the companion's functions are used.
 */
package com.evnelia.ui.home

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

class HomeMapFragmentDirections private constructor() {
    companion object {
        /**
         * Only product is required, and the rest default to null, false or 0.
         */
        fun actionToAddItemFragment(
            product: Product,
            branch: Branch? = null,
            category: Category? = null,
            orderItem: OrderItem? = null,
            isUpdateBasket: Boolean = false,
            position: Int = 0
        ) = MainNavigationDirections.actionToAddItemFragment(
            product, branch, category, orderItem, isUpdateBasket, position
        )

        fun actionToBranchInfoFragment(
            branchId: Int = 0
        ) = MainNavigationDirections.actionToBranchInfoFragment(branchId)

        fun actionToBasketFragment() = MainNavigationDirections.actionToBasketFragment()

        fun actionToAuthFragment(
            isCheckout: Boolean = false,
            isSignUp: Boolean = false
        ) = MainNavigationDirections.actionToAuthFragment(isCheckout, isSignUp)

        /**
         * The -1 ids and null latLng and postCode defaults are passed on unchanged, so a caller
         * that gives no arguments, such as the collection button, sends exactly these values.
         */
        fun actionToBranchListFragment(
            businessCategoryId: Int = -1,
            businessSubCategoryId: Int = -1,
            latLng: LatLng? = null,
            postCode: String? = null,
        ) = MainNavigationDirections.actionToBranchListFragment(
            businessCategoryId,
            businessSubCategoryId,
            latLng,
            postCode
        )

        fun actionToBranchMenuFragment(
            branch: Branch
        ) = MainNavigationDirections.actionToBranchMenuFragment(branch)

        fun actionToHomeMapFragment() = MainNavigationDirections.actionToHomeMapFragment()

        fun actionToHomeSubCategoryFragment(
            businessSubCategories: Array<BusinessSubCategory>,
            businessCategory: BusinessCategory,
            latLng: LatLng? = null
        ) = MainNavigationDirections.actionToHomeSubCategoryFragment(
            businessSubCategories,
            businessCategory,
            latLng
        )

        /**
         * customerOrder has no default and must always be supplied.
         */
        fun actionToConfirmationFragment(
            viaMenuDrawer: Boolean = false,
            branch: Branch? = null,
            customerOrder: CustomerOrder,
            customer: Customer? = null,
            isSendOrder: Boolean = false
        ) = MainNavigationDirections.actionToConfirmationFragment(
            viaMenuDrawer, branch, customerOrder, customer, isSendOrder
        )

        /**
         * As a data class, two instances with equal latLng compare equal. Its action id and a
         * single argument make up the navigation request.
         */
        private data class ActionToHomeCategoryCircleFragment(
            val latLng: LatLng? = null,
        ) : NavDirections {
            override fun getActionId() = R.id.action_to_homeCategoryCircleFragment

            // Chooses the Bundle method from LatLng's type at run time. LatLng implements
            // Parcelable, so the first branch runs and stores the value under the key latLng, a
            // null value included. The Serializable branch and the suppressed cast warning only
            // apply to a non-Parcelable type, and if neither check matches the bundle stays empty.
            @Suppress("CAST_NEVER_SUCCEEDS")
            override fun getArguments() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putParcelable("latLng", this@ActionToHomeCategoryCircleFragment.latLng)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putSerializable("latLng", this@ActionToHomeCategoryCircleFragment.latLng as Serializable?)
                }
            }
        }

        /**
         * Returns the NavDirections interface so the private class stays hidden. The Find button
         * calls it with no argument, so latLng arrives as null there.
         */
        fun actionToHomeCategoryCircleFragment(
            latLng: LatLng? = null
        ): NavDirections = ActionToHomeCategoryCircleFragment(latLng)

    }
}
