/*
 * Parses a phone number with libphonenumber, using defaultRegion for numbers without a country
 * code, and returns null when parsing fails or the number isn't valid for that region.
 */
package com.evnelia.extentions

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

fun PhoneNumberUtil.parseAndValidate(numberToParse: CharSequence, defaultRegion: String): Phonenumber.PhoneNumber? {
    return try {
        this.parse(numberToParse, defaultRegion)
            .run {
                if (isValidNumberForRegion(this, defaultRegion))
                    this
                else null
            }
    } catch (e: NumberParseException) {
        e.printStackTrace()
        null
    }
}
