/*
 * Shows one legal page (terms, privacy, cookies or EULA) inside a WebView. The page is chosen by
 * the integer `type` navigation argument and the current build flavor. `initView` sets up the
 * WebView settings and installs the inner client. It then asks the companion's `getTermsUrlData`
 * for the flavor's URLs and loads the one matching `type`. The inner client shows a linear
 * progress bar while each page loads and keeps followed links inside the same WebView. The binding
 * overrides give the base class this screen's layout.
 */
package com.evnelia.ui.terms

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentPrivacyTermsDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Uses the plain `BaseViewModel` with no screen-specific state; everything shown comes from the
 * navigation argument and the build flavor.
 */
class PrivacyTermsDetailFragment :
    BaseFragment<BaseViewModel, FragmentPrivacyTermsDetailsBinding>() {

    /**
     * Resolved through Koin's `viewModel` delegate, so the instance is created on first access and
     * scoped to this fragment.
     */
    override val viewModel: BaseViewModel by viewModel()
    /**
     * `navArgs` reads the fragment's arguments lazily on first access; reading it while the
     * fragment has no arguments throws.
     */
    private val args by navArgs<PrivacyTermsDetailFragmentArgs>()

    /**
     * One URL per legal page for a single flavor; an empty string marks a page that flavor does
     * not have.
     */
    data class TermsUrlData(
        val terms: String,
        val privacy: String,
        val cookies: String,
        val eula: String
    )

    override fun initView() {
        super.initView()
        // Settings are applied before `loadUrl` below, so the very first page already runs with
        // JavaScript and DOM storage enabled.
        val webSettings = viewBinding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = true
        webSettings.domStorageEnabled = true
        // `WebViewClient()` here resolves to the inner class declared below, not the framework
        // class of the same name, because the inner class shadows it inside this fragment.
        viewBinding.webview.webViewClient = WebViewClient()

        // Maps `type` to a page: 2 gives privacy, 3 gives cookies and 4 gives EULA, while any
        // other value, such as 0 or 1, falls to terms. For example, type 3 on flavor "deliveree"
        // sets the cookies title and loads the vendor-c `/cookiepolicy` URL.
        when (args.type) {
            2 -> {
                viewBinding.tvTitle.setText(R.string.privacy_policy)
                viewBinding.webview.loadUrl(getTermsUrlData().privacy)
            }

            3 -> {
                viewBinding.tvTitle.setText(R.string.cookies_policy)
                viewBinding.webview.loadUrl(getTermsUrlData().cookies)
            }

            4 -> {
                viewBinding.tvTitle.setText(R.string.eula)
                viewBinding.webview.loadUrl(getTermsUrlData().eula)
            }

            else -> {
                viewBinding.tvTitle.setText(R.string.terms_conditions)
                // The URL data is rebuilt on each call, but it depends only on the flavor, so
                // every branch sees the same values.
                viewBinding.webview.loadUrl(getTermsUrlData().terms)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Only the back icon is wired here; it leaves this screen through the base class's
        // `navigateUp`.
        viewBinding.icBack.setOnClickListener { navigateUp() }
    }

    /**
     * Declared `inner` so its callbacks can reach the fragment's `viewBinding` to drive the
     * progress bar.
     */
    inner class WebViewClient : android.webkit.WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Fires for every page start, including links followed through
            // `shouldOverrideUrlLoading`, so the bar reappears on each navigation.
            viewBinding.adLinearProgress.show()
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Loading the URL into the same view and returning true keeps followed links in this
         * WebView instead of passing them to another app. This is the `String` overload of the
         * callback.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Paired with `onPageStarted`: the bar stays visible from the start of a load until
            // the finish callback runs.
            viewBinding.adLinearProgress.hide()
        }
    }

    /**
     * Inflates with `attachToParent` set to false, because the fragment host attaches the returned
     * root view itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentPrivacyTermsDetailsBinding =
        FragmentPrivacyTermsDetailsBinding.inflate(inflater, container, false)

    /**
     * Wraps a view that is already inflated, rather than inflating a new one.
     */
    override fun bindViewBinding(view: View): FragmentPrivacyTermsDetailsBinding =
        FragmentPrivacyTermsDetailsBinding.bind(view)

    /**
     * Kept in the companion so the URL table can be read without a fragment instance.
     */
    companion object {
        // Legal page URLs for the current build flavor; empty where a page doesn't exist.
        fun getTermsUrlData(): TermsUrlData {
            // `terms` is a `var` with a default of "" because the "roka" branch never assigns it.
            // The other three are `val`s, so the compiler requires every branch to assign each of
            // them exactly once.
            var terms = ""
            val privacy: String
            val cookies: String
            val eula: String
            // Matched against the flavor string baked into `BuildConfig`. A flavor not listed here
            // takes the `else` defaults. For example, "zoom1hr" gets vendor-b
            // `/termsandconditions`, `/privacypolicy` and `/cookiepolicy`, with an empty EULA.
            when (BuildConfig.FLAVOR) {
                "tikkamasalaapp", "tigerlily" -> {
                    // The number 634 is concatenated as a `companyId` query parameter, giving URLs
                    // such as `.../termsandconditions?companyId=634`.
                    terms = "https://vendor-a.example" + "/termsandconditions?companyId=" + 634
                    privacy = "https://vendor-a.example" + "/privacypolicy?companyId=" + 634
                    cookies = "https://vendor-a.example" + "/cookiepolicy?companyId=" + 634
                    eula = "https://vendor-a.example" + "/eula?companyId=" + 634
                }

                "shropshiretakeaways", "zoom1hr", "deliveryshark" -> {
                    terms = "https://vendor-b.example" + "/termsandconditions"
                    privacy = "https://vendor-b.example" + "/privacypolicy"
                    cookies = "https://vendor-b.example" + "/cookiepolicy"
                    eula = ""
                }

                "deliveree" -> {
                    terms = "https://vendor-c.example" + "/termsandconditions"
                    privacy = "https://vendor-c.example" + "/privacypolicy"
                    cookies = "https://vendor-c.example" + "/cookiepolicy"
                    eula = "https://vendor-c.example" + "/eula"
                }

                "hifood" -> {
                    terms = "https://vendor-d.example" + "/termsandconditions"
                    privacy = "https://vendor-d.example" + "/privacypolicy"
                    cookies = "https://vendor-d.example" + "/cookiepolicy"
                    eula = "https://vendor-d.example" + "/eula"
                }

                "kingoo" -> {
                    terms = "https://vendor-e.example" + "/termsandconditions"
                    privacy = "https://vendor-e.example" + "/privacypolicy"
                    cookies = "https://vendor-e.example" + "/cookiepolicy"
                    eula = "https://vendor-e.example" + "/eula"
                }

                "unieat" -> {
                    terms = "https://vendor-f.example" + "/termsandconditions"
                    privacy = "https://vendor-f.example" + "/privacypolicy"
                    cookies = "https://vendor-f.example" + "/cookiepolicy"
                    eula = "https://vendor-f.example" + "/eula"
                }

                "halalessen" -> {
                    // This flavor uses German-language paths for terms, privacy and cookies, while
                    // its EULA path stays `/eula`.
                    terms = "https://vendor-g.example" + "/nutzungsbedingungen"
                    privacy = "https://vendor-g.example" + "/datenschutzerklarung"
                    cookies = "https://vendor-g.example" + "/cookierichtlinien"
                    eula = "https://vendor-g.example" + "/eula"
                }

                "getstuffedtoday" -> {
                    terms = "https://vendor-h.example" + "/termsandconditions"
                    privacy = "https://vendor-h.example" + "/privacypolicy"
                    cookies = "https://vendor-h.example" + "/cookiepolicy"
                    eula = ""
                }

                "rockhero" -> {
                    terms = "https://vendor-i.example" + "/termsandconditions"
                    privacy = "https://vendor-i.example" + "/privacypolicy"
                    cookies = "https://vendor-i.example" + "/cookiepolicy"
                    eula = ""
                }

                "zuma" -> {
                    // Unlike most flavors, these paths end with a trailing slash, and no cookies
                    // or EULA page is set.
                    terms = "https://vendor-j.example" + "/app-terms/"
                    privacy = "https://vendor-j.example" + "/app-privacy-policy/"
                    eula = ""
                    cookies = ""
                }

                "roka" -> {
                    // Only a privacy URL is set here; terms keeps its initial empty value, and
                    // cookies and EULA are empty as well.
                    privacy = "https://vendor-k.example" + "/app-privacy/"
                    cookies = ""
                    eula = ""
                }

                "foodshere" -> {
                    terms = "https://vendor-l.example" + "/termsandconditions"
                    privacy = "https://vendor-l.example" + "/privacypolicy"
                    cookies = "https://vendor-l.example" + "/cookiepolicy"
                    eula = ""
                }

                "dixie", "baltivillage", "charcoalhouse" -> {
                    terms = "https://vendor-m.example" + "/termsandconditions?companyId=" + 634
                    privacy = "https://vendor-m.example" + "/privacypolicy?companyId=" + 634
                    cookies = "https://vendor-m.example" + "/cookiepolicy?companyId=" + 634
                    eula = ""
                }

                "ridiidelivery" -> {
                    terms = "https://vendor-n.example" + "/termsandconditions"
                    privacy = "https://vendor-n.example" + "/privacypolicy"
                    cookies = "https://vendor-n.example" + "/cookiepolicy"
                    eula = ""
                }

                "kctakeaway", "asianexpressltd" -> {
                    terms = "https://vendor-o.example" + "/termsandconditions?companyId=" + 634
                    privacy = "https://vendor-o.example" + "/privacypolicy?companyId=" + 634
                    cookies = "https://vendor-o.example" + "/cookiepolicy?companyId=" + 634
                    eula = ""
                }

                "myfood" -> {
                    terms = "https://vendor-p.example" + "/termsandconditions"
                    privacy = "https://vendor-p.example" + "/privacypolicy"
                    cookies = "https://vendor-p.example" + "/cookiepolicy"
                    eula = ""
                }

                "ourmenudirect" -> {
                    terms = "https://vendor-q.example" + "/termsandconditions"
                    privacy = "https://vendor-q.example" + "/privacypolicy"
                    cookies = "https://vendor-q.example" + "/cookiepolicy"
                    eula = ""
                }

                "whywaitdelivery" -> {
                    terms = "https://vendor-r.example" + "/termsandconditions"
                    privacy = "https://vendor-r.example" + "/privacypolicy"
                    cookies = "https://vendor-r.example" + "/cookiepolicy"
                    eula = ""
                }

                "hungrydodo" -> {
                    terms = "https://vendor-t.example" + "/termsandconditions"
                    privacy = "https://vendor-t.example" + "/privacypolicy"
                    cookies = "https://vendor-t.example" + "/cookiepolicy"
                    eula = ""
                }

                else -> {
                    // Fallback used by every flavor not named above, and the only branch besides
                    // the first that sets all four URLs.
                    terms = "https://vendor-s.example" + "/termsandconditions?companyId=" + 634
                    privacy = "https://vendor-s.example" + "/privacypolicy?companyId=" + 634
                    cookies = "https://vendor-s.example" + "/cookiepolicy?companyId=" + 634
                    eula = "https://vendor-s.example" + "/eula?companyId=" + 634
                }
            }

            // The four locals are copied into a new value object, so each call returns its own
            // instance.
            return TermsUrlData(
                terms = terms,
                privacy = privacy,
                cookies = cookies,
                eula = eula
            )
        }
    }
}
