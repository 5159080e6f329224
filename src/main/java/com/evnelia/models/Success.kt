package com.evnelia.models

import com.squareup.moshi.JsonClass

/**
 * The single defaulted parameter is what SuccessJsonAdapter's synthetic-constructor lookup
 * (Boolean, int, DefaultConstructorMarker) expects.
 */
@JsonClass(generateAdapter = true)
class Success(val successful: Boolean? = null)
