package com.evnelia.core.ui

import android.content.res.ColorStateList
import android.graphics.Color

/** Brand colours and shapes from Firebase Remote Config; the nullable ones fall back at their use. */
class RemoteConfigData {
    var activeColor: Int = Color.BLACK
    var navbarTextColorList: ColorStateList = ColorStateList.valueOf(Color.WHITE)
    var textOpenStatusColor: Int = Color.BLACK
    var textPreOrderStatusColor: Int = Color.BLACK
    var textClosedStatusColor: Int = Color.BLACK
    var textColor: Int? = null
    var categoryBgColor: Int? = null
    var categoryColor: Int? = null
    var categoryRadius: Int? = null
}
