/*
 * Builds a support screen whose contact options come from Firebase Remote Config and the
 * navigation arguments. When the "zendesk" config string is non-empty, it shows the live chat row,
 * starts the Zendesk and Chat SDKs from that JSON and sets an anonymous identity from the stored
 * customer. The "contact_support" JSON, the company type and the nav args choose the phone number
 * and email. initView stores these in the `phone` and `email` fields, which the click listeners
 * set in initListeners read later. A call first checks CALL_PHONE; if the permission is missing,
 * the launcher asks for it and dials only when the user grants it.
 */
package com.evnelia.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.navArgs
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentSupportBinding
import com.evnelia.extentions.setVisible
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.messaging.MessagingActivity

class SupportFragment : BaseFragment<BaseViewModel, FragmentSupportBinding>() {

    companion object {
        const val REQUEST_CALL = 1
    }

    override val viewModel by viewModel<BaseViewModel>()

    private val args: SupportFragmentArgs by navArgs()

    private val prefs: AppPrefs by inject()

    /**
     * Number dialled by callPhoneIntent; it stays empty unless initView takes one from the remote
     * config or from the branch argument.
     */
    private var phone = ""

    /**
     * Address put into the mailto URI; it is filled only from the "email" field of the
     * contact_support config.
     */
    private var email = ""

    override fun initView() {
        super.initView()
        // The live chat row is shown only when the remote config string is non-empty, and the same
        // test guards the SDK setup below, so a visible row means the SDKs were initialised.
        viewBinding.lnLiveChat.setVisible(Firebase.remoteConfig.getString("zendesk") != "")
        if (Firebase.remoteConfig.getString("zendesk") != ""){
            // JSONObject.getString throws JSONException when a key is absent, so the config must
            // carry app_id, url, client_id and account_key, or initView fails here.
            val jsonObj = JSONObject(Firebase.remoteConfig.getString("zendesk"))
            val appId = jsonObj.getString("app_id")
            val url = jsonObj.getString("url")
            val clientId = jsonObj.getString("client_id")

            Zendesk.INSTANCE.init(
                requireActivity(), url, appId, clientId,
            )

            Chat.INSTANCE.init(requireActivity(), jsonObj.getString("account_key"))

            // An identity is set only when a customer is stored; the name identifier joins first
            // and last name with one space.
            prefs.customer?.let {
                val identity: Identity = AnonymousIdentity.Builder()
                    .withNameIdentifier("${it.firstName} ${it.lastName}")
                    .withEmailIdentifier(it.email)
                    .build()
                Zendesk.INSTANCE.setIdentity(identity)
            }
        }
        // With no company in prefs the whole contact setup is skipped, and the call and email rows
        // keep their layout state.
        prefs.company?.let {
            if (Firebase.remoteConfig.getString("contact_support") != "") {
                val contactDetails = JSONObject(
                    Firebase.remoteConfig.getString("contact_support")
                )
                // PORTAL uses the branch phone only when use_branch_data is true and the screen
                // was not opened from the menu drawer; otherwise it uses the config phone. For
                // example, use_branch_data true, viaMenuDrawer false and a branch whose phone is
                // null give phone "" and hide the call row.
                if (it.companyType == "PORTAL") {
                    if (contactDetails.getBoolean("use_branch_data") && !args.viaMenuDrawer) {
                        phone = args.branch?.phone?.toString() ?: ""
                        if (phone.isEmpty()) viewBinding.lnCallSupport.visibility = View.GONE
                        viewBinding.tvCallSupport.text = getString(R.string.call_restaurant)
                    } else {
                        if (contactDetails.getString("phone").isNotEmpty()) {
                            phone = contactDetails.getString("phone")
                            viewBinding.tvCallSupport.text = getString(R.string.call_support)
                        } else {
                            viewBinding.lnCallSupport.visibility = View.GONE
                        }
                    }
                }
                // RESTAURANT prefers a non-empty config phone; if the config phone is empty, the
                // branch phone is used only when use_branch_data is true and the screen was not
                // opened via the drawer.
                if (it.companyType == "RESTAURANT") {
                    if (contactDetails.getString("phone").isNotEmpty()) {
                        phone = contactDetails.getString("phone")
                        viewBinding.tvCallSupport.text = getString(R.string.call_support)
                    } else {
                        if (!contactDetails.getBoolean("use_branch_data")) {
                            viewBinding.lnCallSupport.visibility = View.GONE
                        } else {
                            if (!args.viaMenuDrawer) {
                                phone = args.branch?.phone.toString()
                                viewBinding.tvCallSupport.text = getString(R.string.call_restaurant)
                            }
                        }
                    }
                }
                // This runs for every company type that has contact_support config: the email row
                // is hidden when the configured email is empty.
                if (contactDetails.getString("email").isNotEmpty()) {
                    email = contactDetails.getString("email")
                } else {
                    viewBinding.lnEmailSupport.visibility = View.GONE
                }
            } else {
                // Without contact_support config, restaurants call the branch phone and hide
                // email; other company types hide only the call row.
                if (it.companyType == "RESTAURANT") {
                    phone = args.branch?.phone.toString()
                    viewBinding.tvCallSupport.text = getString(R.string.call_restaurant)
                    viewBinding.lnEmailSupport.visibility = View.GONE
                } else {
                    viewBinding.lnCallSupport.visibility = View.GONE
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.lnCallSupport.setOnClickListener {
            // ACTION_CALL needs the CALL_PHONE runtime permission, so the call goes through the
            // launcher until the permission is granted.
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
            } else {
                callPhoneIntent()
            }
        }
        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }

        viewBinding.lnLiveChat.setOnClickListener {
            // Opens Zendesk messaging with the Chat engine and agent availability turned off; this
            // depends on the Chat.INSTANCE.init done in initView.
            MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(requireContext(), ChatConfiguration.builder().withAgentAvailabilityEnabled(false).build())
        }
        viewBinding.lnEmailSupport.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$email")
            }
            startActivity(
                Intent.createChooser(
                    intent, "Send email using..."
                )
            )
        }
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, as registerForActivityResult requires; a denied permission leads to no
     * action.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            callPhoneIntent()
        }
    }

    private fun callPhoneIntent() {
        // ACTION_CALL places the call straight away, without showing the dialer first.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:${phone}")
        startActivity(intent)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSupportBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentSupportBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentSupportBinding {
        return FragmentSupportBinding.bind(view)
    }
}
