/*
 * Moshi-mapped language and country pair for a company that extends Persistable. isDefault stays
 * false unless it is set.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LanguageLocale : Persistable() {
    var companyId: Int? = null
    var country: String? = null
    var isDefault: Boolean = false
    var language: String? = null
}
