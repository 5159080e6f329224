/*
 * Same shape as the customer id rule but keyed by a nullable IP address string, extending
 * Persistable.
 */
package com.evnelia.models.rule

import com.evnelia.models.Persistable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BlockedIPAddressRule : Persistable() {
    var branchId: Int = 0
    var comment: String? = null
    var ipAddress: String? = null
    var showComment: Boolean = false
    var status: String? = null
}
