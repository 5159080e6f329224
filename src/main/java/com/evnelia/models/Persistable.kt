package com.evnelia.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Base of the server entities that carry a numeric id. Serializable so the id survives when a
 * subclass goes into a Bundle.
 */
@JsonClass(generateAdapter = true)
open class Persistable : Serializable {
    var id: Int? = null
}
