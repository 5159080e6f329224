/*
 * CMS setting record grouping nullable CMSConfiguration entries with a client application,
 * settings type, company id and page.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CMSSetting : Persistable() {
    var clientApplication: String? = null
    var cmsConfigurations: Collection<CMSConfiguration>? = null
    var cmsSettingsType: String? = null
    var companyId: Int? = null
    var page: String? = null
}
