package com.evnelia.utils

import java.util.Locale

/** Splits a UK post code into its outward code ("SW1A 1AA" -> "SW1A"). */
class PostCodeSplitter {

    class Result(val outCode: String?)

    /** Null when the text is not a post code (an inward code is a digit and two letters). */
    fun split(postCode: String?): Result? {
        val compact = postCode?.replace("\\s".toRegex(), "")?.uppercase(Locale.ROOT) ?: return null
        if (compact.length !in 5..7 || !compact.takeLast(3).matches(INWARD)) return null
        return Result(compact.dropLast(3))
    }

    companion object {
        private val INWARD = Regex("[0-9][A-Z]{2}")
    }
}
