/*
 * Holds an id, an SDK challenge payload and a status, all nullable strings.
 */
package com.evnelia.models.payment.paysafe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticationResponse {
    var id: String? = null
    var sdkChallengePayload: String? = null
    var status: String? = null
}
