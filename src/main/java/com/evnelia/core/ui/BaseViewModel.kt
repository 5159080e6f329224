/*
 * A shared ViewModel parent; it adds nothing to ViewModel itself.
 */
package com.evnelia.core.ui

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
