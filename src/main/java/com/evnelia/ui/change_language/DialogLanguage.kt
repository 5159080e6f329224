/*
 * Shows a dialog listing the company's language locales, taken from the MainViewModel shared with
 * the activity, with the stored language's row checked. It finds that row's index first and then
 * builds the list. The adapter reports taps to clickListener. Yes writes the last tapped language
 * to AppPrefs and recreates the activity, and No only closes the dialog.
 */
package com.evnelia.ui.change_language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.DialogLanguageBinding
import com.evnelia.models.LanguageLocale
import com.evnelia.ui.change_language.adapter.LanguageAdapter
import com.evnelia.ui.main.MainViewModel
import java.util.Locale
import org.koin.android.ext.android.inject

class DialogLanguage : DialogFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Index of the row checked on opening; it stays 0 (the first row) if the list is null or no
     * locale matches the stored language.
     */
    private var positionSelect = 0
    private var selectedLanguage: String? = null
    /**
     * Built on first access in setUpRecyclerView, after getPositionSelectedLanguage has run, so
     * the adapter receives the found index; the Int is copied, so later changes here don't reach
     * the adapter.
     */
    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter(mainViewModel.company?.languageLocales, positionSelect, ::clickListener)
    }

    lateinit var viewBinding: DialogLanguageBinding

    private val prefs: AppPrefs by inject()

    companion object {
        const val TAG = "dialog_language"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogLanguageBinding.inflate(LayoutInflater.from(context))
        val company = mainViewModel.company
        getPositionSelectedLanguage(company?.languageLocales)
        setUpRecyclerView()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding.tvYes.setOnClickListener {
            // The language of the clicked item is stored here; recreating the activity
            // applies it.
            selectedLanguage?.let { prefs.setLanguageCountry(it) }
            // If no row was tapped, selectedLanguage is null, so prefs keep their value but the
            // activity is still recreated.
            requireActivity().recreate()
            dismiss()
        }
        viewBinding.tvNo.setOnClickListener {
            dismiss()
        }
        return viewBinding.root
    }

    private fun getPositionSelectedLanguage(languageLocales: List<LanguageLocale>?) {
        languageLocales?.forEachIndexed { index, languageLocale ->
            if (languageLocale.language?.lowercase(Locale.ROOT) == prefs.getLanguageCountry().lowercase(Locale.ROOT)) {
                positionSelect = index
                return
            }
        }
    }

    private fun setUpRecyclerView() {
        viewBinding.rvLanguage.adapter = adapter
        viewBinding.rvLanguage.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * @param item This param is the item clicked in the list
     * Keeps the language of the clicked item until Yes stores it in the preferences.
     */
    private fun clickListener(item: LanguageLocale) {
        selectedLanguage = item.language!!
    }
}
