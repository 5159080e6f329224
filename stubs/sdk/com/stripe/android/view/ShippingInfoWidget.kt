// Stand-in for the Stripe SDK's ShippingInfoWidget: address fields (name, lines, city, post code,
// state, phone, country code) that can be hidden; validateAllFields checks them as the real widget
// (name, line 1, city, state, phone required unless hidden; post code by country, US/CA patterns).
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.model.Address
import com.stripe.android.model.ShippingInformation
import java.util.Locale

class ShippingInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class CustomizableShippingField {
        Line1, Line2, City, PostalCode, State, Phone
    }

    private val nameLayout = field("Name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    private val line1Layout = field("Address", InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val line2Layout = field("Apt.", InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val cityLayout = field("City", InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val postalCodeLayout = field("Postal code", InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val stateLayout = field("State", InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val phoneLayout = field("Phone", InputType.TYPE_CLASS_PHONE)
    private val countryLayout = field("Country", InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)

    private var hidden: List<CustomizableShippingField> = emptyList()

    init {
        orientation = VERTICAL
        for (layout in listOf(nameLayout, countryLayout, line1Layout, line2Layout, cityLayout,
            stateLayout, postalCodeLayout, phoneLayout)) {
            addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setText(countryLayout, Locale.getDefault().country)
    }

    /** The entered address, or null while validateAllFields fails. */
    val shippingInformation: ShippingInformation?
        get() = if (!validateAllFields()) null else ShippingInformation(
            Address.Builder()
                .setCity(text(cityLayout))
                .setCountry(text(countryLayout))
                .setLine1(text(line1Layout))
                .setLine2(text(line2Layout))
                .setPostalCode(text(postalCodeLayout))
                .setState(text(stateLayout))
                .build(),
            text(nameLayout),
            text(phoneLayout)
        )

    fun setHiddenFields(hiddenAddressFields: List<CustomizableShippingField>?) {
        hidden = hiddenAddressFields.orEmpty()
        line1Layout.visibility = visibleUnlessHidden(CustomizableShippingField.Line1)
        line2Layout.visibility = visibleUnlessHidden(CustomizableShippingField.Line2)
        cityLayout.visibility = visibleUnlessHidden(CustomizableShippingField.City)
        postalCodeLayout.visibility = visibleUnlessHidden(CustomizableShippingField.PostalCode)
        stateLayout.visibility = visibleUnlessHidden(CustomizableShippingField.State)
        phoneLayout.visibility = visibleUnlessHidden(CustomizableShippingField.Phone)
    }

    fun populateShippingInfo(shippingInformation: ShippingInformation?) {
        if (shippingInformation == null) return
        shippingInformation.address?.let { address ->
            setText(cityLayout, address.city)
            address.country?.takeIf { it.isNotEmpty() }?.let { setText(countryLayout, it) }
            setText(line1Layout, address.line1)
            setText(line2Layout, address.line2)
            setText(postalCodeLayout, address.postalCode)
            setText(stateLayout, address.state)
        }
        setText(nameLayout, shippingInformation.name)
        setText(phoneLayout, shippingInformation.phone)
    }

    /** Checks every shown field, marks the invalid ones and answers whether all are valid. */
    fun validateAllFields(): Boolean {
        val nameValid = text(nameLayout).isNotBlank()
        val line1Valid = isHidden(CustomizableShippingField.Line1) || text(line1Layout).isNotBlank()
        val cityValid = isHidden(CustomizableShippingField.City) || text(cityLayout).isNotBlank()
        val stateValid = isHidden(CustomizableShippingField.State) || text(stateLayout).isNotBlank()
        val phoneValid = isHidden(CustomizableShippingField.Phone) || text(phoneLayout).isNotBlank()
        val postalCodeValid = isPostalCodeValid(text(postalCodeLayout), text(countryLayout))
        nameLayout.error = if (nameValid) null else "Please enter your name."
        line1Layout.error = if (line1Valid) null else "Please enter your address."
        cityLayout.error = if (cityValid) null else "Please enter your city."
        stateLayout.error = if (stateValid) null else "Please enter your state."
        phoneLayout.error = if (phoneValid) null else "Please enter your phone number."
        postalCodeLayout.error = if (postalCodeValid) null else "Your postal code is invalid."
        return nameValid && line1Valid && cityValid && stateValid && phoneValid && postalCodeValid
    }

    private fun isPostalCodeValid(postalCode: String, countryCode: String): Boolean {
        if (countryCode.isBlank()) return false
        if (postalCode.isBlank() && isHidden(CustomizableShippingField.PostalCode)) return true
        val pattern = POSTAL_CODE_PATTERNS[countryCode.uppercase(Locale.ROOT)]
        return pattern?.matches(postalCode) ?: postalCode.isNotBlank()
    }

    private fun isHidden(field: CustomizableShippingField) = field in hidden

    private fun visibleUnlessHidden(field: CustomizableShippingField) =
        if (isHidden(field)) View.GONE else View.VISIBLE

    private fun field(hint: String, variation: Int): TextInputLayout {
        val layout = TextInputLayout(context)
        layout.hint = hint
        val editText = TextInputEditText(layout.context)
        editText.inputType = if (variation == InputType.TYPE_CLASS_PHONE) variation else InputType.TYPE_CLASS_TEXT or variation
        layout.addView(editText)
        return layout
    }

    private fun text(layout: TextInputLayout): String = layout.editText?.text?.toString().orEmpty()

    private fun setText(layout: TextInputLayout, value: String?) {
        layout.editText?.setText(value.orEmpty())
    }

    private companion object {
        val POSTAL_CODE_PATTERNS = mapOf(
            "US" to Regex("^[0-9]{5}(?:-[0-9]{4})?$"),
            "CA" to Regex("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$")
        )
    }
}
