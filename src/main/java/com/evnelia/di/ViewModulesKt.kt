/*
 * Registers each screen ViewModel with Koin so Android screens can obtain them with their
 * dependencies supplied. Each viewModel block is a factory: Koin runs the lambda when a
 * ViewModelStoreOwner first asks for that class, and the Android ViewModel store then keeps that
 * instance for the owner. Each get() resolves one constructor argument from the type of the
 * parameter it fills, so this module must be loaded together with modules that define those types.
 */
package com.evnelia.di

import com.evnelia.ui.add_item.AddItemViewModel
import com.evnelia.ui.address.AddressListViewModel
import com.evnelia.ui.address.add.AddressViewModel
import com.evnelia.ui.auth.AuthViewModel
import com.evnelia.ui.branch_list.BranchListViewModel
import com.evnelia.ui.branch_list.branch.BranchInfoViewModel
import com.evnelia.ui.checkout.CheckoutFragmentViewModel
import com.evnelia.ui.home.HomeViewModel
import com.evnelia.ui.home.category.HomeCategoryViewModel
import com.evnelia.ui.home.postcode.HomePostCodeViewModel
import com.evnelia.ui.main.MainViewModel
import com.evnelia.ui.menu.BranchMenuViewModel
import com.evnelia.ui.order_summary.OrderSummaryViewModel
import com.evnelia.ui.orders.OrdersViewModel
import com.evnelia.ui.payment_methods.checkout.CheckOutViewModel
import com.evnelia.ui.payment_methods.stripe.StripeViewModel
import com.evnelia.ui.splash.SplashViewModel
import com.evnelia.ui.user.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A get() with no matching definition fails only when that ViewModel is first requested, not when
 * the module loads.
 */
val viewModules = module {
    viewModel {
        AuthViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        SplashViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Arguments are resolved by parameter type, so two parameters of the same type would both
    // receive the same definition unless qualified.
    viewModel { MainViewModel(get(), get(), get()) }

    viewModel { AddressListViewModel(get(), get()) }
    viewModel { AddressViewModel(get(), get(), get()) }
    viewModel {
        HomeViewModel(
            get(),
            get()
        )
    }
    viewModel {
        BranchListViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel { BranchInfoViewModel(get(), get()) }
    viewModel {
        HomeCategoryViewModel(
            get(),
            get()
        )
    }

    viewModel {
        UserViewModel(
            get(),
            get()
        )
    }

    viewModel {
        BranchMenuViewModel(
            get(),
            get(),
            get()
        )
    }

    // A new owner, such as a new fragment, makes this lambda run again and get a fresh instance.
    viewModel { AddItemViewModel(get()) }

    // Five dependencies, the most of any entry here; a new constructor parameter needs one more
    // get().
    viewModel {
        CheckoutFragmentViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        StripeViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        CheckOutViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        OrdersViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        HomePostCodeViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // The number of get() calls is written out and must match the constructor's parameter count.
    viewModel {
        OrderSummaryViewModel(
            get(),
            get(),
            get()
        )
    }
}
