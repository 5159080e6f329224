/*
 * Adapter that implements all three TextWatcher callbacks as no-ops, so a subclass overrides only
 * the ones it needs.
 */
package com.syvinor.shake.internal

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty bodies; override what is needed.
 */
internal abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
