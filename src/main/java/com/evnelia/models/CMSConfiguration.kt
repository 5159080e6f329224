/*
 * Key/value configuration entry tied to a CMS settings id, with all three fields nullable.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CMSConfiguration : Persistable() {
    var cmsSettingsId: Int? = null
    var key: String? = null
    var value: String? = null
}
