/*
 * Holds state shared by the main screens: the company, the signed-in customer, the chosen branch
 * and area, the basket and shopping cart, and the map options taken from workflow settings.
 * Screens observe one-shot signals for back presses, added cards and pre-order resets. The view
 * model posts each signal from its own methods. Setting branch also updates the basket, and logout
 * clears both prefs and the observed customer. getDeliveryZoneSetting must run after the company
 * is in prefs, or the map options keep their defaults.
 */
package com.evnelia.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.clevertap.android.sdk.CleverTapAPI
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.core.ui.RemoteConfigData
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Area
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.City
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.Menu
import com.evnelia.models.ShoppingCart
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.utils.Log

import java.util.ArrayList
import java.util.Locale

class MainViewModel(
    private val branchRepo: BranchRepository,
    private val companyRepo: CompanyRepository,
    val prefs: AppPrefs
) : BaseViewModel() {

    /**
     * Count of back presses that screens handle themselves; backPressed uses one per call until it
     * reaches zero.
     */
    var customBackStack: Int = 0

    var storeListing: Boolean = false

    var config: RemoteConfigData = RemoteConfigData()

    var postCode: String? = ""

    var businessCategory: BusinessCategory? = null
    var businessSubCategories: BusinessSubCategory? = null
    var businessSubCategoryIds: List<Int>? = null
    var branch: Branch? = null
        set(value) {
            field = value
            _basket.setBranch(value)
        }
    var area: Area? = null
    var city: City? = null
    var menu: Menu? = null

    var addAddressPinMyLocation: Boolean = true
    /**
     * Default is the lowercase form of the constant. getDeliveryZoneSetting may replace it with a
     * lowercased setting value, so comparisons should use lowercase.
     */
    var addAddressMapService: String = "DEFAULT_GEOLOCATION_VIEW".lowercase(Locale.ROOT)
    var storeSearchPinMyLocation: Boolean = true
    var storeSearchMapService: String = "DEFAULT_GEOLOCATION_VIEW".lowercase(Locale.ROOT)
    var shoppingCart = ShoppingCart()
    var orderType: String = ""

    private val review = MutableLiveData<Boolean>()

    var clevertapDefaultInstance: CleverTapAPI? = null

    /**
     * Seeded from prefs once, and company reads this LiveData's value, so it does not follow later
     * prefs changes.
     */
    private val _getCompany = MutableLiveData<Company>()
        .apply { value = prefs.company }
    val getCompany: LiveData<Company> = _getCompany

    private val _customer = MutableLiveData<Customer>()
    val onCustomer: LiveData<Customer> = _customer

    private var _basket = Basket()
    val basket: Basket get() = _basket

    val company: Company? get() = getCompany.value

    fun getCustomer() { _customer.value = prefs.customer }
    var customer: Customer?
        @JvmName("customerValue") get() = _customer.value
        set(value) { _customer.value = value }

    fun isReview(): MutableLiveData<Boolean> { return review }

    /**
     * Clears stored credentials and the login flag, then sets customer to null so observers of
     * onCustomer receive null.
     */
    fun logout() {
        prefs.customer = null
        prefs.userNameRemember = null
        prefs.passwordRemember = null
        prefs.login = false
        customer = null
    }


    fun getBranch(branchId: Int, noCache: Boolean = false, isSelectStore: Boolean = false): LiveData<Resource<Branch>> {
        return branchRepo.getBranch(branchId, noCache, isSelectStore)
    }

    /**
     * Empties both the basket and the cart and resets the cart's branch id to -1. The basket's
     * branch is left as it is.
     */
    fun clearShoppingCart() {
        _basket.getItems().clear()
        shoppingCart.getItems().clear()
        shoppingCart.setBranchId(-1)
    }

    /**
     * Must be assigned before addedCard receives a non-null card, or access throws. A null card is
     * ignored. Each new card goes to index 0, so the newest comes first. postValue lets this run
     * off the main thread.
     */
    lateinit var stripePaymentMethods: ArrayList<StripePaymentMethod>
    fun addedCard(stripePaymentMethod: StripePaymentMethod?) {
        stripePaymentMethod?.also {
            stripePaymentMethods.add(0, it)
            Log.d(stripePaymentMethods.size.toString())
            _addedCard.postValue(it)
        }
    }

    private val _addedCard = MutableLiveData<StripePaymentMethod>()
    val onAddedCard: LiveData<StripePaymentMethod> = _addedCard

    /**
     * Must be assigned before it is first read.
     */
    lateinit var checkOutInstruments: ArrayList<CheckOutInstrument>


    fun resetPreOrderDateTime() {
        _resetPreOrderDateTime.postValue(true)
    }
    private val _resetPreOrderDateTime = MutableLiveData<Boolean>()
    val onResetPreOrderDateTime: LiveData<Boolean> = _resetPreOrderDateTime

    /**
     * Only the company's channel settings matter. With settings [ALL: pin=yes, ANDROID: pin=no],
     * ANDROID comes last, so pin becomes false. Channel matching is case-sensitive.
     */
    fun getDeliveryZoneSetting() {
        // The last setting for the Android or all channels wins
        val settings = prefs.company?.workFlowSettings?.run {
            var setting: WorkFlowSetting? = null
            for (setting1 in this) {
                if (setting1.channel.equals("ANDROID") || setting1.channel.equals("ALL"))
                    setting = setting1
            }
            setting
        }

        settings?.workFlowSettingParams?.also {
            for (parameter in it) {
                val value = parameter.value.lowercase(Locale.ROOT)
                // Values are lowercased first, so "YES" counts as true, and anything other than
                // yes is false. Unknown keys are ignored.
                val valueBoolean = value == "yes"
                when (parameter.key) {
                    "add_address_pin_my_location" -> addAddressPinMyLocation = valueBoolean
                    "add_address_map_service" -> addAddressMapService = value

                    "store_search_pin_my_location" -> storeSearchPinMyLocation = valueBoolean
                    "store_search_map_service" -> storeSearchMapService = value
                }
            }
        }
    }

    fun backPressed(): Boolean {
        // Returns true and notifies observers when a custom back step remains. False lets the
        // caller run the default back handling.
        return if (customBackStack > 0) {
            customBackStack--
            _onBackPressed.postValue(true)
            true
        } else false
    }

    private val _onBackPressed = MutableLiveData<Boolean>()
    var onBackPressed: LiveData<Boolean> = _onBackPressed
    val wasInBackground = MutableLiveData<Boolean>()


    /**
     * Defaults of 0 and 1 are passed to the repository unchanged when callers omit them.
     */
    fun getApplicationVersions(applicationId: String, versionType: Int = 0, forceUpdate: Int = 1): LiveData<Resource<List<ApplicationVersion>>> {
        return companyRepo.getApplicationVersions(applicationId, versionType, forceUpdate)
    }
}
