/*
 * Keeps the app's saved state in one private SharedPreferences file. Objects and lists are stored
 * as JSON strings through the app's Moshi adapters; other values are stored as plain strings,
 * booleans or a joined pair. Each property reads the file on every get and writes on every set, so
 * this object caches nothing and separate instances see the same values. Setting a string or
 * object to null removes its key, and a later get returns null.
 */
package com.evnelia.data.local

import android.content.Context
import android.content.SharedPreferences
import com.evnelia.data.remote.appMoshi
import com.evnelia.models.Address
import com.evnelia.models.AddressFieldRule
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.WorkFlowSetting
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Saved app state; objects are kept as JSON written with the app's Moshi. */
class AppPrefs(context: Context) {

    /**
     * Every AppPrefs instance opens this same file by PREFS_NAME, and MODE_PRIVATE limits it to
     * this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key returns null without touching Moshi. A stored value is parsed with an adapter
     * for the given type on every call.
     */
    private fun <T> getJson(key: String, type: Type): T? =
        prefs.getString(key, null)?.let { appMoshi.adapter<T>(type).fromJson(it) }

    /**
     * apply() writes to disk in the background, but a get right after it already sees the new
     * value in memory.
     */
    private fun <T> putJson(key: String, type: Type, value: T?) =
        prefs.edit().putString(key, value?.let { appMoshi.adapter<T>(type).toJson(it) }).apply()

    /**
     * Builds List<type> so that Moshi knows the element class. For example,
     * listType(Branch::class.java) describes List<Branch>.
     */
    private fun listType(type: Type): Type = Types.newParameterizedType(List::class.java, type)

    // Accessors renamed on the JVM where callers also use the getX()/setX() form.
    @get:JvmName("customerValue") @set:JvmName("customerValue")
    var customer: Customer?
        get() = getJson(CUSTOMER, Customer::class.java)
        set(value) = putJson(CUSTOMER, Customer::class.java, value)
    /**
     * Plain functions next to the property. The JvmName above moves the property's own accessors
     * out of their way.
     */
    fun getCustomer() = customer
    fun setCustomer(customer: Customer?) { this.customer = customer }

    @get:JvmName("companyValue") @set:JvmName("companyValue")
    var company: Company?
        get() = getJson(COMPANY, Company::class.java)
        set(value) = putJson(COMPANY, Company::class.java, value)
    fun getCompany() = company

    /**
     * branch declares no extra functions, so it keeps the default accessor names.
     */
    var branch: Branch?
        get() = getJson(BRANCH, Branch::class.java)
        set(value) = putJson(BRANCH, Branch::class.java, value)

    @get:JvmName("addressFieldRulesValue") @set:JvmName("addressFieldRulesValue")
    var addressFieldRules: List<AddressFieldRule>?
        get() = getJson(ADDRESS_FIELD_RULES, listType(AddressFieldRule::class.java))
        set(value) = putJson(ADDRESS_FIELD_RULES, listType(AddressFieldRule::class.java), value)
    fun getAddressFieldRules() = addressFieldRules

    /**
     * Like the other lists, this one is rebuilt from JSON on each read, so changing the returned
     * list changes nothing saved.
     */
    var workFlowSettings: List<WorkFlowSetting>?
        get() = getJson(WORK_FLOW_SETTINGS, listType(WorkFlowSetting::class.java))
        set(value) = putJson(WORK_FLOW_SETTINGS, listType(WorkFlowSetting::class.java), value)

    var businessCategories: List<BusinessCategory>?
        get() = getJson(BUSINESS_CATEGORIES, listType(BusinessCategory::class.java))
        set(value) = putJson(BUSINESS_CATEGORIES, listType(BusinessCategory::class.java), value)

    @get:JvmName("selectedAddressValue") @set:JvmName("selectedAddressValue")
    var selectedAddress: Address?
        get() = getJson(SELECTED_ADDRESS, Address::class.java)
        set(value) = putJson(SELECTED_ADDRESS, Address::class.java, value)
    fun getSelectedAddress() = selectedAddress
    fun setSelectedAddress(address: Address?) { selectedAddress = address }

    /**
     * Stored as the raw string it is given, with no Moshi parsing.
     */
    var zendeskJson: String?
        get() = prefs.getString(ZENDESK_JSON, null)
        set(value) = prefs.edit().putString(ZENDESK_JSON, value).apply()

    @get:JvmName("userNameRememberValue") @set:JvmName("userNameRememberValue")
    var userNameRemember: String?
        get() = prefs.getString(USER_NAME_REMEMBER, null)
        set(value) = prefs.edit().putString(USER_NAME_REMEMBER, value).apply()
    fun getUserNameRemember() = userNameRemember

    @get:JvmName("passwordRememberValue") @set:JvmName("passwordRememberValue")
    var passwordRemember: String?
        get() = prefs.getString(PASSWORD_REMEMBER, null)
        set(value) = prefs.edit().putString(PASSWORD_REMEMBER, value).apply()
    fun getPasswordRemember() = passwordRemember

    /**
     * Counts as on whenever a user name is saved; the saved password isn't consulted.
     */
    fun isRemember() = !userNameRemember.isNullOrEmpty()

    /**
     * false until something sets it.
     */
    var login: Boolean
        get() = prefs.getBoolean(LOGIN, false)
        set(value) = prefs.edit().putBoolean(LOGIN, value).apply()
    /**
     * Both this property and isLoginCall read the same login flag.
     */
    val isLogin: Boolean get() = login
    @JvmName("isLoginCall") fun isLogin() = login

    var jwtToken: String?
        get() = prefs.getString(JWT_TOKEN, null)
        set(value) = prefs.edit().putString(JWT_TOKEN, value).apply()

    /**
     * Like login and business, this reads false when the key was never written.
     */
    var isSingleBranch: Boolean
        get() = prefs.getBoolean(SINGLE_BRANCH, false)
        set(value) = prefs.edit().putBoolean(SINGLE_BRANCH, value).apply()

    var business: Boolean
        get() = prefs.getBoolean(BUSINESS, false)
        set(value) = prefs.edit().putBoolean(BUSINESS, value).apply()
    val isBusiness: Boolean get() = business

    /**
     * Never null: a missing value reads as empty, which BaseActivity.savedLocale treats as no
     * saved language.
     */
    @get:JvmName("languageCountryValue") @set:JvmName("languageCountryValue")
    var languageCountry: String
        get() = prefs.getString(LANGUAGE_COUNTRY, "") ?: ""
        set(value) = prefs.edit().putString(LANGUAGE_COUNTRY, value).apply()
    fun getLanguageCountry() = languageCountry
    fun setLanguageCountry(languageCountry: String) { this.languageCountry = languageCountry }

    /**
     * Stored as "latitude,longitude". For example, LatLng(51.5, -0.12) is written as "51.5,-0.12"
     * and split back into two doubles.
     */
    @get:JvmName("latLngSaveValue") @set:JvmName("latLngSaveValue")
    var latLngSave: LatLng?
        get() = prefs.getString(LAT_LNG_SAVE, null)?.split(",")?.let { LatLng(it[0].toDouble(), it[1].toDouble()) }
        set(value) = prefs.edit().putString(LAT_LNG_SAVE, value?.let { "${it.latitude},${it.longitude}" }).apply()
    fun getLatLngSave() = latLngSave

    /**
     * Kept as a separate string from latLngSave and addressSave, so each is set and cleared on its
     * own.
     */
    var postCodeSave: String?
        get() = prefs.getString(POST_CODE_SAVE, null)
        set(value) = prefs.edit().putString(POST_CODE_SAVE, value).apply()

    var addressSave: String?
        get() = prefs.getString(ADDRESS_SAVE, null)
        set(value) = prefs.edit().putString(ADDRESS_SAVE, value).apply()

    /**
     * Keys inside the shared file. Renaming one leaves any value saved under the old key unread.
     */
    companion object {
        private const val PREFS_NAME = "app_prefs"
        private const val CUSTOMER = "customer"
        private const val COMPANY = "company"
        private const val BRANCH = "branch"
        private const val ADDRESS_FIELD_RULES = "address_field_rules"
        private const val WORK_FLOW_SETTINGS = "work_flow_settings"
        private const val BUSINESS_CATEGORIES = "business_categories"
        private const val SELECTED_ADDRESS = "selected_address"
        private const val ZENDESK_JSON = "zendesk_json"
        private const val USER_NAME_REMEMBER = "user_name_remember"
        private const val PASSWORD_REMEMBER = "password_remember"
        private const val LOGIN = "login"
        private const val JWT_TOKEN = "jwt_token"
        private const val SINGLE_BRANCH = "single_branch"
        private const val BUSINESS = "business"
        private const val LANGUAGE_COUNTRY = "language_country"
        private const val LAT_LNG_SAVE = "lat_lng_save"
        private const val POST_CODE_SAVE = "post_code_save"
        private const val ADDRESS_SAVE = "address_save"
    }
}
