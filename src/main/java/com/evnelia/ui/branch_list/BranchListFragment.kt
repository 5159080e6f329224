/*
 * Lists stores (branches) for a business category near a location and opens a chosen store's menu.
 * Every load goes through getBranches, which observes a fresh LiveData from the view model and
 * either fills the RecyclerView or shows an empty state. When mainViewModel.storeListing is on,
 * the user can type a postcode: the server checks it for the company's country, a geocoding
 * request turns it into a LatLng, and the postcode and point are saved to prefs before
 * subcategories and branches reload. Otherwise branches load once from the navigation args.
 * Tapping a store may first ask to clear a cart that belongs to another store, then fetches the
 * full branch and navigates.
 */
package com.evnelia.ui.branch_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentBranchListBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showKeyboard
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.extentions.visible
import com.evnelia.models.Branch
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.Company
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BranchListFragment :
    BaseNavFragment<BranchListViewModel, FragmentBranchListBinding>() {

    override val viewModel: BranchListViewModel by viewModel()
    private val prefs: AppPrefs by inject()
    private val args: BranchListFragmentArgs by navArgs()
    /**
     * Mirrors the progress bar through setLoading; onItemClick ignores taps while it is true.
     */
    private var loading = false
    /**
     * Replaced with a new list on every non-empty result and then handed to the adapter through
     * setItems.
     */
    private var branches: ArrayList<Branch> = arrayListOf()
    /**
     * Set in initView from prefs with !!, so methods that read it must not run before initView.
     */
    private lateinit var company: Company
    /**
     * Starts from the point saved in prefs. When it is null, onRefresh shows the
     * location-unavailable state. It is replaced by the geocoded point after a valid postcode.
     */
    private var latLng: LatLng? = null
    /**
     * Keeps the current request so that getBranches can detach this fragment's observers from it
     * before it starts the next one.
     */
    private var branchesLiveData: LiveData<Resource<List<Branch>>>? = null
    /**
     * Selected subcategory ids sent with each branch request. The adapter callback reassigns the
     * list, and setBusinessSubCategoryRecycler clears it.
     */
    private var subCategoryIDs = arrayListOf<Int>()

    /**
     * Reloads latLng from prefs on every call. Listener setup and the first load run only while
     * initiated is false, and it is set to true at the end, so later view recreations skip them.
     */
    override fun initView() {
        super.initView()
        company = mainViewModel.prefs.company!!
        if (args.postCode != null) viewBinding.tvTitle.text =
            args.postCode?.uppercase()
        latLng = prefs.latLngSave
        if (!initiated) {
            if (mainViewModel.storeListing) {
                initStoreListingFlow()
            } else {
                viewBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Values of -1 or below mean no subcategory. For example, an id of 5 gives
                // subCategoryIDs [5], so the first request is sent with isFilter true.
                if (args.businessSubCategoryId > -1) {
                    subCategoryIDs.add(args.businessSubCategoryId)
                }
                getBranches()
            }
        }
        initiated = true
    }

    /**
     * Sets up the postcode-driven store listing. Tapping the title swaps it for the postcode field
     * and shows a back arrow. The search card opens that field on the first tap and validates on
     * the second. The keyboard's Done or Search action does the same validation. An app return
     * from background triggers onRefresh.
     */
    private fun initStoreListingFlow() {
        mainViewModel.wasInBackground.observe(owner) {
            if (it) {
                onRefresh()
            }
        }
        getBusinessSubCategories()
        setNavIcon()
        viewBinding.apply {
            tvTitle.setOnClickListener {
                mainViewModel.customBackStack = 1
                tvTitle.visible = false
                etPostcode.visible = true
                etPostcode.requestFocus()
                showKeyboard(etPostcode)
                setNavIcon(true)
            }
        }
        onRefresh()
        viewBinding.cvSearchByPostcode.setOnClickListener {
            if (!viewBinding.etPostcode.visible) {
                viewBinding.tvTitle.performClick()
            } else validatePostCode()
        }
        viewBinding.etPostcode.setOnEditorActionListener { _, i, _ ->
            return@setOnEditorActionListener when (i) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Clears any keyword without submitting it, so the keyword search and the
                    // postcode search don't overlap.
                    viewBinding.searchView.setQuery("", false)
                    validatePostCode()
                    true
                }
                else -> false
            }
        }
        // Alpha 125 out of 255 makes the hint a roughly half-transparent version of the nav bar
        // text colour.
        viewBinding.etPostcode.setHintTextColor(
            mainViewModel.config.navbarTextColorList.withAlpha(125).defaultColor
        )
    }

    /**
     * Without a location, shows an empty state that only offers the postcode search. With a
     * location, it titles the screen with the saved postcode and reloads using whatever text is in
     * the search view.
     */
    private fun onRefresh() {
        if (latLng == null) {
            viewBinding.tvTitle.text = getString(R.string.text_location_unavailable)
            viewBinding.searchView.visible = false
            viewBinding.layoutEmpty.visible = true
            viewBinding.recyclerView.visible = false
            viewBinding.subCategoryRecycler.visible = false
            viewBinding.tvNoResultTitle.text = getString(R.string.dont_have_location_specified)
            viewBinding.tvNoResultContent.visible = false
            viewBinding.cvSearchByPostcode.visible = true
        } else {
            viewBinding.tvTitle.text = prefs.postCodeSave
            getBranches(viewBinding.searchView.query.toString())
        }
    }

    private fun setNavIcon(back: Boolean = false) {
        viewBinding.ivBack.setImageResource(
            if (back) R.drawable.ic_arrow_left
            else R.drawable.ic_hamburger_menu
        )
        viewBinding.ivBack.imageTintList = mainViewModel.config.navbarTextColorList
    }

    /**
     * The input is passed through removeWS and uppercased before comparison. A postcode equal to
     * the saved one skips both network checks and reloads directly. A blank one only shows an
     * alert.
     */
    private fun validatePostCode() {
        val postcode = viewBinding.etPostcode.text.toString().removeWS().uppercase()
        when {
            postcode.isBlank() -> {
                showAlertDialog(R.string.postcode_required)
            }
            postcode == prefs.postCodeSave -> {
                viewBinding.tvTitle.text = postcode
                getBusinessSubCategories()
                getBranches()
            }
            else -> {
                checkPostCode(postcode)
            }
        }
    }

    /**
     * On success the loading indicator is left on, and hitGoogleMapAPI clears it once its own
     * request stops loading. A response that is not successful or an error turns it off here.
     */
    private fun checkPostCode(postCode: String) {
        viewModel.isFullPostCode(
            postCode,
            Util.getCompanyLocale(company).country
        ).observe(owner) {
            if (it.isLoading) setLoading(true)
            if (it.isSuccess) {
                if (it.data?.successful == true) {
                    hitGoogleMapAPI(postCode)
                } else {
                    setLoading(false)
                    showAlertDialog(R.string.postcode_invalid_length)
                }
            } else if (it.isError) {
                setLoading(false)
                shortToast(R.string.response_error)
            }
        }
    }

    /**
     * Only an "ok" status whose first result has a location updates prefs and the title. Any other
     * status shows an alert or the response's error_message.
     */
    private fun hitGoogleMapAPI(postCode: String) {
        viewModel.hitGoogleMapAPI(postCode).observe(owner) {
            // Clears the progress bar on any emission that is no longer loading, whether it is a
            // success or an error.
            if (it.isLoading.not()) setLoading(false)
            if (it.isSuccess) {
                var status = it.data?.status?.lowercase()
                val partialMatch = it.data?.results?.firstOrNull()?.partialMatch == true
                // A partial match is treated like no result, so an approximate geocode for a
                // mistyped postcode is rejected with the same alert.
                if (partialMatch) status = "zero_results"
                if (status == "ok") {
                    it.data?.results?.firstOrNull()?.let { result ->
                        latLng = result.geometry?.location?.let { modelLatLng ->
                            LatLng(modelLatLng.lat, modelLatLng.lng)
                        }
                        if (latLng != null) {
                            mainViewModel.prefs.latLngSave = latLng
                            mainViewModel.prefs.postCodeSave = postCode
                            viewBinding.tvTitle.text = postCode
                            getBusinessSubCategories()
                            getBranches()
                        } else showToast(R.string.response_error)
                    }
                } else if (status == "zero_results") {
                    showAlertDialog(R.string.postcode_invalid2)
                } else {
                    showToast(it.data?.error_message ?: getString(R.string.response_error))
                }
            }
            if (it.isError) showToast(R.string.response_error)
        }
    }

    /**
     * In store listing, the back icon first closes an open postcode field and otherwise toggles
     * the drawer. Outside store listing it navigates up.
     */
    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            if (mainViewModel.storeListing && viewBinding.etPostcode.visible) {
                viewBinding.etPostcode.visible = false
                viewBinding.tvTitle.visible = true
                hideKeyboard()
                setNavIcon()
            } else {
                if (mainViewModel.storeListing)
                    (activity as MainActivity).toggleDrawer()
                else navigateUp()
            }
        }
        viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Empty submissions are ignored. Returning false leaves SearchView to its default
                // submit handling.
                if (viewBinding.searchView.query.toString().isNotEmpty()) {
                    getBranches(viewBinding.searchView.query.toString())
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text runs onRefresh, which reloads with the now-empty query when a
                // location exists. A second getBranches() without a name is then scheduled through
                // runAfter with 100L, and it detaches the first request's observers.
                if (newText.isEmpty()) {
                    onRefresh()
                    100L runAfter { getBranches() }
                }
                return false
            }
        })
    }

    private fun getBusinessSubCategories() {
        // Subcategories are only shown in store listing and need a location.
        // company.deliveryZoneType must be non-null here because of the !!.
        if (mainViewModel.storeListing.not()) return
        latLng?.let {
            viewModel.getBusinessSubCategories(
                businessCategoryID = mainViewModel.businessCategory?.id,
                latLng = it,
                company.deliveryZoneType!!
            ).observe(owner) {
                if (it.isSuccess) it.data?.let { data -> setBusinessSubCategoryRecycler(ArrayList(data)) }
                if (it.isError) showToast(R.string.response_error)
            }
        }
    }

    private fun setBusinessSubCategoryRecycler(subCategories: ArrayList<BusinessSubCategory>) {
        // A new category list clears earlier selections, so the next getBranches call sends no
        // filter because isFilter becomes false.
        subCategoryIDs.clear()
        // An empty category list hides the row. subCategoryIDs has already been cleared, so later
        // loads send no filter.
        if (subCategories.isEmpty()) viewBinding.subCategoryRecycler.visible = false
        else {
            viewBinding.subCategoryRecycler.apply {
                visible = true
                // The adapter is built once. Later lists go through setItems so the existing
                // layout manager and adapter are reused.
                if (adapter == null) {
                    val gridLayoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    layoutManager = gridLayoutManager
                    // The callback replaces the selection with the adapter's id list and reloads
                    // branches, with isFilter following whether that list is empty.
                    adapter = SubCategoryAdapter(ArrayList(subCategories)) { ids ->
                        subCategoryIDs = ids
                        getBranches()
                    }
                } else {
                    (adapter as? SubCategoryAdapter)?.setItems(ArrayList(subCategories))
                }
            }
        }
    }

    /**
     * A non-blank name means a keyword search produced nothing. In that case the search view stays
     * visible, the postcode card stays hidden, and the message says "keyword". Otherwise the
     * message says "postcode", and the card shows in store listing.
     */
    private fun noBranchFound(name: String?) {
        viewBinding.apply {
            val searchMode = name.isNullOrBlank().not()
            layoutEmpty.visible = true
            searchView.visible = searchMode
            recyclerView.visible = false
            subCategoryRecycler.visible = false
            cvSearchByPostcode.visible = mainViewModel.storeListing && searchMode.not()
            val categoryName =
                (searchMode then R.string.keyword)
                    ?: R.string.postcode
            val categoryString = getString(categoryName).lowercase()
            tvNoResultTitle.text = getString(R.string.no_store_for_keyword, categoryString)
            tvNoResultContent.text = getString(R.string.no_store_for_keyword_sub, categoryString)
            // The sub-message text is still filled in, but it stays hidden.
            tvNoResultContent.visible = false
        }
    }

    private fun getBranches(name: String? = null) {
        viewBinding.layoutEmpty.visible = false
        // Detaching the previous request means that only the most recent search, filter or refresh
        // updates the list.
        branchesLiveData?.removeObservers(owner)
        // isFilter is true only when at least one subcategory id is selected.
        branchesLiveData = viewModel.getBranches(
            args.businessCategoryId,
            subCategoryIDs,
            company.deliveryZoneType,
            latLng,
            name,
            isFilter = subCategoryIDs.isNotEmpty()
        )
        branchesLiveData?.observe(owner) {
            setLoading(it.isLoading)
            if (it.isError) showToast(it.message ?: getString(R.string.response_error))
            else if (it.isSuccess) {
                // The search event is sent on every success, including empty results, where the
                // count is 0.
                pushEvent(name, it.data)
                if (it.data.isNullOrEmpty().not()) {
                    viewBinding.searchView.visible = true
                    viewBinding.layoutEmpty.visible = false
                    viewBinding.recyclerView.visible = true
                    branches = arrayListOf()
                    branches.addAll(it.data ?: listOf())
                    // Closes the postcode editor once a search returns stores, which restores the
                    // title and the menu icon.
                    if (viewBinding.etPostcode.visible) viewBinding.ivBack.performClick()
                    setUpRecyclerView()
                } else {
                    noBranchFound(name)
                }
            }
        }
    }

    /**
     * Count_Of_Stores is null when the response carried no list, and the keyword is sent as ""
     * when there was none.
     */
    private fun pushEvent(keyword: String?, branches: List<Branch>?) {
        Util.trackEvent(
            requireActivity(), "STORE_SEARCH",
            hashMapOf<String, Any?>().apply {
                put("Search_Keyword", keyword ?: "")
                put("Count_Of_Stores", branches?.size)
                put("User_Logged_In", prefs.customer != null)
                put("Device_Type", "ANDROID_ORDERING")
                put("Country_ID", company.companyLocale?.country)
                put("Company_ID", company.id)
            })
    }

    /**
     * Kept so that a new dialog replaces any one already open and onDestroyView can dismiss it.
     */
    private var changeStoreDialog: AlertDialog? = null
    private fun onItemClick(branch: Branch) {
        if (loading) return
        // A cart with no branch maps to -1, which differs from any real id. A conflict therefore
        // only arises when the cart has items: a cart for branch 7 with 2 items asks before
        // opening branch 9, but opens branch 7 directly.
        val cartBranchID = mainViewModel.shoppingCart.branchId ?: -1
        if (cartBranchID != branch.id && mainViewModel.shoppingCart.itemCount != 0) {
            showDialogChangeStore(branch)
        } else {
            navigateToBranchMenu(branch)
        }
    }

    private fun showDialogChangeStore(branch: Branch) {
        changeStoreDialog?.dismiss()
        changeStoreDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.change_store)
            .setCancelable(false)
            .setPositiveButton(R.string.alert_ok) { _, _ ->
                mainViewModel.clearShoppingCart()
                // The cart's items list is also cleared on the spot, so the check in onItemClick
                // sees an empty cart even before clearShoppingCart's effects arrive.
                mainViewModel.shoppingCart.items.clear()
                navigateToBranchMenu(branch)
            }.setNegativeButton(R.string.alert_cancel) { _, _ ->
            }.create()
        changeStoreDialog?.show()
    }

    /**
     * Fetches the full branch before navigating. On success it becomes mainViewModel.branch and
     * the cart's branch, and the !! relies on a successful result carrying data.
     */
    private fun navigateToBranchMenu(branch: Branch) {
        ShakeHelper.setMetadata("branch_id", branch.id.toString())
        viewModel.getBranch(branch.id).observe(owner) {
            setLoading(it.isLoading)
            if (it.isSuccess) {
                it.data?.let(::pushEventSelectedStore)
                mainViewModel.branch = it.data
                mainViewModel.shoppingCart.branchId = it.data!!.id
                navigate(BranchListFragmentDirections.actionToBranchMenuFragment(it.data!!))
            } else if (it.isError) {
                showToast(R.string.response_error)
            }
        }
    }

    private fun pushEventSelectedStore(branch: Branch) {
        Util.trackEvent(
            requireActivity(), "STORE_SELECTED",
            hashMapOf<String, Any?>().apply {
                put("Store_ID", branch.id)
                put("Store_Name", branch.name)
                put("User_Logged_In", prefs.customer != null)
                put("Business_Types", branch.businessSubCategories)
                put("Rating", branch.reviewScore)
                put("Store_Open", branch.branchStatus)
                put("Res_Image_Url", branch.locationWebLogoUrl)
                put("Device_Type", "ANDROID_ORDERING")
                put("Country_ID", company.companyLocale?.country)
                put("Company_ID", company.id)
            })
    }

    /**
     * Created on the first non-empty result with the branches list and item click handler. Later
     * results only call setItems.
     */
    private var adapter: BranchAdapter? = null
    private fun setUpRecyclerView() {
        if (adapter == null) {
            adapter = BranchAdapter(
                branches, ::onItemClick,
                isBusiness = prefs.isBusiness, company,
                mainViewModel.config
            )
            viewBinding.recyclerView.adapter = adapter
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        }
        adapter?.setItems(branches)
    }

    /**
     * Lets callers check whether a request is in progress, the same flag that blocks item taps.
     */
    fun isLoading(): Boolean {
        return loading
    }

    /**
     * Keeps the flag and the progress bar in step. Every request observer in this fragment routes
     * its loading state through here.
     */
    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        viewBinding.progressBar.visible = isLoading
    }

    /**
     * Dismisses the store-change dialog before the view goes away, so it doesn't stay on screen
     * tied to a destroyed view.
     */
    override fun onDestroyView() {
        changeStoreDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Inflates the layout without attaching it, and BaseNavFragment adds it to the container.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchListBinding {
       return FragmentBranchListBinding.inflate(inflater, container, false)
    }

    /**
     * Binds to an already inflated root view of the same layout.
     */
    override fun bindViewBinding(view: View): FragmentBranchListBinding {
        return FragmentBranchListBinding.bind(view)
    }

}
