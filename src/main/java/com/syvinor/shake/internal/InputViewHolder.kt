/*
 * Binds an InputComponent to a Material text field in a list row. bind copies hint, enabled state,
 * line limits, input type and text from the component, then validates. After that, every text
 * change is forwarded to the component's callback, and the field is validated again when it loses
 * focus, which swaps the background and error text.
 */
package com.syvinor.shake.internal

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syvinor.shake.R

internal class InputViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Must be assigned before bind or any text or focus event, because reading it earlier throws.
     */
    lateinit var component: InputComponent

    private val inputLayout: TextInputLayout
    private val editText: TextInputEditText
    private val errorView: TextView

    init {
        inputLayout = itemView.findViewById(R.id.shake_sdk_text_input_layout)

        editText = itemView.findViewById(R.id.shake_sdk_input_edit_text)

        errorView = itemView.findViewById(R.id.shake_sdk_input_error)

        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                component.onTextChanged?.let { it(s.toString()) }
            }
        })
        editText.setOnFocusChangeListener(this::onFocusChanged)
    }

    private fun clearError() {
        inputLayout.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.shake_sdk_component_input_bg
        )
        errorView.visibility = View.GONE
        errorView.text = ""
    }

    private fun showError() {
        inputLayout.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.shake_sdk_component_input_error_bg
        )
        errorView.visibility = View.VISIBLE
        errorView.text = itemView.context.getString(component.errorRes)
    }

    private fun validate() {
        val text = editText.text.toString()
        // A component with no validator always counts as valid.
        val valid = component.validator?.let { it(text) } ?: true

        if (!valid) showError() else clearError()
    }

    private fun onFocusChanged(_view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validate()
        }
    }

    override fun bind() {
        inputLayout.hint = itemView.context.getText(component.hintRes)
        inputLayout.isEnabled = component.isEnabled

        component.minLines?.let { editText.minLines = it.toInt() }
        component.maxLines?.let { editText.maxLines = it.toInt() }

        editText.inputType = component.inputType
        // setText fires the text watcher, so onTextChanged also receives the bound text.
        editText.setText(component.text)

        // Validating here resets any error state left over from the row's previous item.
        validate()
    }
}
