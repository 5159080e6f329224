/*
 * Keeps the address repository private and exposes the app preferences; declares nothing else.
 */
package com.evnelia.ui.address

import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.repos.AddressRepository

class AddressListViewModel(
    private val addressRepo: AddressRepository,
    val prefs: AppPrefs
) : BaseViewModel()
