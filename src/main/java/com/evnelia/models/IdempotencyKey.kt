/*
 * Moshi-mapped record of an idempotency key, with a charge id, a customer id and two creation
 * timestamp strings. Every property is nullable and starts null.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IdempotencyKey {
    var chargeID: String? = null
    var customerDateCreated: String? = null
    var customerID: Int? = null
    var idempotencyKey: String? = null
    var systemDateCreated: String? = null
}
