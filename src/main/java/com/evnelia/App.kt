package com.evnelia

import android.app.Application
import com.cloudinary.android.MediaManager
import com.evnelia.core.ui.BaseActivity
import com.evnelia.data.remote.remoteDataSourceModule
import com.evnelia.di.appModule
import com.evnelia.di.repoModules
import com.evnelia.di.viewModules
import com.evnelia.utils.ShakeHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber
import java.util.Locale

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // The process may create the Application more than once (tests): Timber and Cloudinary
        // are process-wide and set up only the first time.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        // The saved language is the default for formatting from the start; activities apply it to
        // their resources (BaseActivity).
        BaseActivity.savedLocale(this)?.let { Locale.setDefault(it) }
        startKoin {
            androidContext(this@App)
            modules(appModule, remoteDataSourceModule, repoModules, viewModules)
        }
        try {
            MediaManager.init(this, mapOf("cloud_name" to CLOUDINARY_CLOUD_NAME))
        } catch (e: IllegalStateException) {
            Timber.d("MediaManager already initialised")
        }
        // Shake SDK start (bug reports): the one call into ShakeHelper at start-up.
        ShakeHelper.start(this)
    }

    companion object {
        // placeholder: the Cloudinary account the image URLs are built for
        private const val CLOUDINARY_CLOUD_NAME = "evnelia"
    }
}
