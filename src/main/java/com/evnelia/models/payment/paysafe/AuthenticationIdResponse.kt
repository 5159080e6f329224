/*
 * Holds only a nullable status string, read through a generated Moshi adapter.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticationIdResponse {
    var status: String? = null
}
