/*
 * The role name is a required constructor value, read-only once built.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Role(val name: String)
