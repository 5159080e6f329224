package com.evnelia.core.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.evnelia.data.local.AppPrefs
import java.util.Locale

abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {

    abstract val viewModel: VM

    lateinit var viewBinding: VB

    abstract fun inflateViewBinding(inflater: LayoutInflater): VB

    // The language chosen in the app ("fr" or "fr_FR") applies from the next (re)creation.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(withSavedLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateViewBinding(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        initViewModel()
        initListeners()
    }

    open fun initView() {}

    open fun initViewModel() {}

    open fun initListeners() {}

    companion object {
        /** The language saved in the app ("fr" or "fr_FR"), or null when none is saved. */
        fun savedLocale(context: Context): Locale? {
            val languageCountry = AppPrefs(context).languageCountry
            if (languageCountry.isEmpty()) return null
            val parts = languageCountry.split("_")
            return Locale(parts[0], parts.getOrNull(1) ?: "")
        }

        /** [context] with the saved language applied, or [context] itself when none is saved. */
        fun withSavedLanguage(context: Context): Context {
            val locale = savedLocale(context) ?: return context
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }
    }
}
