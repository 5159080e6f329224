// Stand-in for the Stripe SDK's CardMultilineWidget: fields for number, expiry (MM/YY) and CVC;
// `card` is null (and the fields show errors) unless the number passes Luhn, the expiry is this month
// or later and the CVC has the brand's length.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.model.Card
import java.util.Calendar

class CardMultilineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val numberLayout = field("Card number", InputType.TYPE_CLASS_NUMBER)
    private val expiryLayout = field("MM/YY", InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE)
    private val cvcLayout = field("CVC", InputType.TYPE_CLASS_NUMBER)

    init {
        orientation = VERTICAL
        addView(numberLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.addView(expiryLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(cvcLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The typed card, or null while it is incomplete or invalid (the invalid fields then show an error). */
    val card: Card?
        get() {
            val number = text(numberLayout).replace(" ", "")
            val expiry = parseExpiry(text(expiryLayout))
            val cvc = text(cvcLayout).trim()
            val numberValid = isValidNumber(number)
            val isAmex = number.startsWith("34") || number.startsWith("37")
            val cvcValid = cvc.isNotEmpty() && cvc.all { it.isDigit() } &&
                (cvc.length == 3 || (isAmex && cvc.length == 4))
            numberLayout.error = if (numberValid) null else "Your card's number is invalid."
            expiryLayout.error = if (expiry != null) null else "Your card's expiration date is invalid."
            cvcLayout.error = if (cvcValid) null else "Your card's security code is invalid."
            if (!numberValid || expiry == null || !cvcValid) return null
            return Card(number, expiry.first, expiry.second, cvc)
        }

    private fun field(hint: String, inputType: Int): TextInputLayout {
        val layout = TextInputLayout(context)
        layout.hint = hint
        val editText = TextInputEditText(layout.context)
        editText.inputType = inputType
        layout.addView(editText)
        return layout
    }

    private fun text(layout: TextInputLayout): String = layout.editText?.text?.toString().orEmpty()

    private fun isValidNumber(number: String): Boolean {
        if (number.length !in 12..19 || !number.all { it.isDigit() }) return false
        var sum = 0
        number.reversed().forEachIndexed { index, c ->
            var digit = c - '0'
            if (index % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return sum % 10 == 0
    }

    /** "MM/YY", "MMYY" or "MM/YYYY" to (month, four-digit year), null when malformed or past. */
    private fun parseExpiry(text: String): Pair<Int, Int>? {
        val compact = text.replace(" ", "")
        val parts = if ("/" in compact) compact.split("/") else if (compact.length == 4) {
            listOf(compact.substring(0, 2), compact.substring(2))
        } else return null
        if (parts.size != 2) return null
        val month = parts[0].toIntOrNull() ?: return null
        var year = parts[1].toIntOrNull() ?: return null
        if (month !in 1..12) return null
        when (parts[1].length) {
            2 -> year += 2000
            4 -> Unit
            else -> return null
        }
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        val thisMonth = now.get(Calendar.MONTH) + 1
        if (year < thisYear || (year == thisYear && month < thisMonth)) return null
        return month to year
    }
}
