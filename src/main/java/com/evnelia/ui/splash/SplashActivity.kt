/*
 * Runs the app's startup sequence, then opens the main screen or shows a message and closes. A
 * connectivity check starts login, and a failed login falls back to guest login. Either success
 * loads the company, then the branch count (restaurants only), then the branch, each result being
 * saved through the view model. Two independent completions, the remote config fetch and the
 * branch load, both call startMainActivity. Their shared counter means the main screen opens only
 * after the second one. Every error path ends in handleErrorExit.
 */
package com.evnelia.ui.splash

import android.content.Intent
import android.view.LayoutInflater

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.evnelia.R
import com.evnelia.core.ui.BaseActivity
import com.evnelia.databinding.ActivitySplashBinding
import com.evnelia.extentions.runAfter
import com.evnelia.models.Company
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Log
import com.evnelia.utils.Toast

import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    override val viewModel: SplashViewModel by viewModel()
    /**
     * Counts calls to startMainActivity, so the main screen waits for both remote config and
     * branch loading.
     */
    var counter = 0
    override fun initView() {
        super.initView()
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Listens for completion rather than success, so a failed config fetch still counts as one
        // of the two signals.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            startMainActivity()
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        viewModel.login.observe(this) {
            if (it.isError) {
                Log.e("Splash login failed: ${it.error?.message}")
                // A failed user login is not fatal, because it retries as a guest.
                viewModel.guestLogin()
            } else if (it.isSuccess) {
                Log.d("Splash login success")
                viewModel.getCompany(it.data?.companyId ?: 634)
            }
        }

        viewModel.guestLogin.observe(this) {

            if (it.isError) {
                Log.e(it.error?.message, "Splash")
                Log.e(it.error?.path, "Splash")
                Log.e(it.code.toString(), "Splash")
                handleErrorExit(it.code, "Guest login failed")
            } else if (it.isSuccess) {
                Log.d("Splash guest login")
                viewModel.getCompany(634)
            }
        }

        viewModel.company.observe(this) {

            when {
                it.isError -> {
                    handleErrorExit(it.code, "Splash company failed")
                }
                it.isSuccess -> {
                    Log.d("Splash company success")
                    viewModel.saveCompany(it.data)
                    // Stops observing after the first success, so a later emission cannot save the
                    // company again or start another branch count.
                    viewModel.company.removeObservers(this@SplashActivity)
                    countBranches(it.data)
                }

            }
        }

        viewModel.branch.observe(this) {

            if (it.isError) {
                handleErrorExit(it.code, "Splash branch failed")
            } else if (it.isSuccess) {
                Log.d("Splash branch success")
                viewModel.saveBranch(it.data)
                startMainActivity()
            }
        }

        // Starts the whole chain only when connectivity is reported as true, and treats any other
        // value as an error.
        CheckInternet(this).observe(this) {

            if (it == true) {
                viewModel.login()
            } else {
                // Code 0 with no message falls through to the no_internet string.
                handleErrorExit(0)

            }
        }


    }

    private fun countBranches(company: Company?) {
        // A null company or type makes the safe-call receiver null, and the nullable equals then
        // returns false, so the else branch fetches the branch directly.
        if (company?.companyType.equals("RESTAURANT")){
            viewModel.countBranches().observe(this) {result ->
                if (!result.isLoading){
                    viewModel.prefs.isSingleBranch = result.data?.equals(1)?:false
                    viewModel.getBranch()
                }
            }
        }else {
            viewModel.getBranch()
        }

    }


    // Opens the main screen only once both remote config and branch loading have finished
    private fun startMainActivity() {
        counter = counter.plus(1)
        // For example, remote config finishing first makes counter 1 and does nothing, and branch
        // success then makes it 2 and opens the main screen.
        if (counter > 1) {
            // Passes the launching intent's data URI on to the main screen.
            val uri = intent.data
            val intent = Intent(this, MainActivity::class.java).apply {
                data = uri
            }
            startActivity(intent)
            finish()
        }


    }

    private fun handleErrorExit(code: Int?, msg: String? = null) {

        // A 503 always gets its own message, and other codes show msg or, when msg is null, the
        // no_internet string.
        when (code) {
            503 -> Toast.show(this@SplashActivity, "Service temporarily unavailable")
            else -> {
                if (msg != null) {
                    Toast.show(this@SplashActivity, msg)
                } else {
                    Toast.show(this@SplashActivity, R.string.no_internet)
                }
            }
        }
        // Closes the splash only after the toast has had time to show.
        runAfter(2000) {
            finish()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater) = ActivitySplashBinding.inflate(inflater)
}
