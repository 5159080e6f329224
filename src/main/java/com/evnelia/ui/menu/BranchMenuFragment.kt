/*
 * Shows one branch's menu screen: the branch header (name, reviews, logo, address or cuisines,
 * delivery fee and time, open status), an order-type picker, a basket summary and a searchable
 * product list with category tabs. initView resolves the branch, then setData fills the header and
 * order types and loads menus through the view model; getMenu then hands the chosen menu to
 * setMenuRecyclerView. setMenuRecyclerView builds the list items and a matching list of header
 * positions, and initRecyclerView uses those positions to keep tabs and scroll position in step.
 * The two flags scrollviewFlag and tabviewFlag stop a scroll-driven tab change and a tab-driven
 * scroll from setting each other off.
 */
package com.evnelia.ui.menu

import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentBranchMenuBinding
import com.evnelia.databinding.ItemCategoryTabBinding
import com.evnelia.extentions.addIfNotContains
import com.evnelia.extentions.dp
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.isZero
import com.evnelia.extentions.runAfter
import com.evnelia.extentions.showToast
import com.evnelia.extentions.visible
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Category
import com.evnelia.models.Menu
import com.evnelia.models.MultiName
import com.evnelia.models.Product
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Fade
import com.evnelia.utils.OrderType
import com.evnelia.utils.Util
import com.evnelia.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlin.math.abs
import org.koin.android.ext.android.get

class BranchMenuFragment : BaseNavFragment<BranchMenuViewModel, FragmentBranchMenuBinding>(),
    MenuAdapter.OnItemClickListener {

    /**
     * Maps an order-type string resource id to its icon; setOrderType looks icons up by the same
     * id from OrderType.toStringResId.
     */
    private val orderTypeIcons = HashMap<Int, Int>()
    /**
     * Order-type strings the branch offers, without duplicates; an empty list means the branch
     * takes no orders, which onMenuItemClick checks.
     */
    private val orderTypes = arrayListOf<String>()

    private lateinit var branch: Branch
    /**
     * Set only when the branch has more than one menu, so it stays null for a single-menu branch
     * and setData then fetches menus again.
     */
    private var menus: List<Menu>? = null
    private var orderTypePopup: PopupMenu? = null

    private var selectedMenu: Menu? = null
    private var selectedOrderType = "DELIVERY"
    /**
     * True while the user is scrolling the list; it stops onTabSelected from jumping the list to
     * the header.
     */
    private var scrollviewFlag = false
    /**
     * True for 300 ms after a tab is selected; it stops the scroll listener from picking a tab
     * from the list's own scroll.
     */
    var tabviewFlag = false

    override val viewModel by navGraphViewModels<BranchMenuViewModel>(R.id.main_navigation) {
        BranchMenuViewModel.Factory(get(), get(), get())
    }

    private var searchText = ""

    override fun initView() {
        super.initView()

        orderTypeIcons[R.string.storeinfo_delivery] = R.drawable.ic_delivery
        orderTypeIcons[R.string.storeinfo_collection] = R.drawable.ic_pickup
        orderTypeIcons[R.string.storeinfo_catering] = R.drawable.ic_catering
        orderTypeIcons[R.string.storeinfo_curb_side] = R.drawable.ic_curbside

        // Uses the navigation argument when present; if reading it throws, it falls back to the
        // stored branch, and the !! fails if that is also null.
        branch = try {
            navArgs<BranchMenuFragmentArgs>().value.branch
        } catch (e: Exception) {
            // fall back to the branch saved in preferences
            viewModel.prefs.branch!!
        }
        mainViewModel.branch = branch
        setBasket(mainViewModel.basket)

        // In single-branch mode the branch is fetched again whenever the app comes back from the
        // background, so its hours and services stay current.
        if (viewModel.prefs.isSingleBranch) {
            mainViewModel.wasInBackground.observe(owner) {
                if (it) getBranch(branch.id)
            }
        }
        // setData runs only on the first initView while initiated is false; later calls keep the
        // content already set.
        if (!initiated) setData()
        initiated = true
    }

    private fun getBranch(branchId: Int) {
        viewModel.getBranch(branchId).observe(owner) {
            viewBinding.linearProgress.visible = it.isLoading
            // Data is applied on success and on error, so cached data delivered with an error
            // still refreshes the branch, preferences and shared view model.
            if (it.isSuccess || it.isError) it.data?.let { b ->
                branch = b
                viewModel.prefs.branch = b
                mainViewModel.branch = b
                setData()
            }
        }
    }

    /**
     * The order matters: setOrderTypes runs after setBranchInfo and clears the list that
     * setBranchInfo filled. With menus already known, the current menu is rebuilt without a
     * network call.
     */
    private fun setData() {
        setBranchInfo()
        setOrderTypes()
        setDeliveryFee()
        setCuisineTypesAndAddress()
        loadLogo()
        if (menus == null) getAllMenus()
        else selectedMenu?.let {
            setMenuRecyclerView(
                it
            )
        }
    }

    private fun getAllMenus() {
        viewBinding.searchView.visible = false
        // The progress bar is only switched on here; when data arrives getMenu takes over its
        // visibility, and when none arrives it is hidden.
        viewModel.getAllMenus(branch.id).observe(owner) {
            if (it.isLoading) viewBinding.progressBar.visible = true
            val menus = it.data ?: run {
                viewBinding.progressBar.visible = false
                return@observe
            }
            // With more than one menu the menu switcher is shown and the list is kept for its
            // popup; the first menu is always loaded.
            if (menus.size > 1) {
                viewBinding.lnMenus.visible = true
                this.menus = menus
            }
            menus.firstOrNull()?.let { first -> getMenu(first.id) }
        }
    }

    private fun getMenu(menuId: Int) {
        viewBinding.searchView.visible = false
        viewModel.getMenu(menuId).observe(owner) {
            viewBinding.progressBar.visible = it.isLoading
            // Search is shown only once a menu has loaded, and the menu is stored in mainViewModel
            // so search can rebuild the list from it.
            it.data?.let { menu ->
                viewBinding.searchView.visible = true
                mainViewModel.menu = menu
                selectedMenu = menu
                setMenuRecyclerView(menu)
            }
        }
    }

    private fun hideLogo() {
        viewBinding.imgPicture.visible = false
    }

    private fun loadLogo() {
        when {
            branch.locationWebLogoUrl.isNullOrBlank() -> hideLogo()
            else -> {
                // The logo is requested from Util.cloudinaryUrl at width 792; on success it fades
                // in over 150 ms, and on failure the image is hidden.
                val imageUrl = Util.cloudinaryUrl(branch.locationWebLogoUrl, 792)
                Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.no_image)
                    .into(viewBinding.imgPicture, object : Callback {
                        override fun onSuccess() {
                            Fade.fromTo(viewBinding.imgPicture, 0f, 1f, 150)
                        }

                        override fun onError(e: Exception?) {
                            hideLogo()
                        }
                    })
            }
        }
    }

    private fun getName(model: MultiName): String {
        // Throws if the name is null, so every menu shown must have a name.
        return model.name!!
    }

    override fun initListeners() {
        super.initListeners()

        // In single-branch mode the back button becomes a tinted hamburger that opens the drawer;
        // otherwise it navigates up.
        when {
            viewModel.prefs.isSingleBranch -> {
                viewBinding.ivBack.setImageResource(R.drawable.ic_hamburger_menu)
                viewBinding.ivBack.imageTintList = this.mainViewModel.config.navbarTextColorList
                viewBinding.ivBack.setOnClickListener {
                    (activity as MainActivity).toggleDrawer()
                }
            }
            else -> viewBinding.ivBack.setOnClickListener {
                navigateUp()
            }
        }

        viewBinding.ivInfo.setOnClickListener {
            navigate(BranchMenuFragmentDirections.actionToBranchInfoFragment(branch.id))
        }
        viewBinding.layoutOrderTypes.setOnClickListener {
            orderTypePopup?.show()
        }

        viewBinding.layoutBasket.setOnClickListener {
            navigate(BranchMenuFragmentDirections.actionToBasketFragment())
        }

        viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                // The query is trimmed and lowercased so that setMenuRecyclerView can match
                // product names case-insensitively by substring.
                searchText = query?.trim()?.lowercase() ?: ""
                mainViewModel.menu?.let { setMenuRecyclerView(it) }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only clearing the text rebuilds the list as the user types; any other text waits
                // for a submit.
                if (newText.trim().isEmpty()) {
                    searchText = ""
                    mainViewModel.menu?.let { setMenuRecyclerView(it) }
                }
                return true
            }
        })
        viewBinding.lnMenus.setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), viewBinding.lnMenus)
            // Each popup item uses the menu id as its item id and its list index as its order, so
            // a click passes the id straight to getMenu.
            menus?.forEachIndexed { index, menu ->
                popupMenu.menu.add(0, menu.id, index, getName(menu))
            }

            popupMenu.setOnMenuItemClickListener {
                viewBinding.tvMenu.text = it.title
                getMenu(it.itemId)
                true
            }
            popupMenu.show()
        }
    }

    override fun onMenuItemClick(item: Product) {
        // An empty orderTypes list means the branch offers no order type, so a toast is shown
        // instead of opening the item screen. The category passed is the one in the selected menu
        // whose id matches the product's categoryId, or null if none does.
        if (orderTypes.isNotEmpty()) {
            navigate(
                BranchMenuFragmentDirections.actionToAddItemFragment(
                    item, branch, selectedMenu?.categories!!.firstOrNull { item.categoryId == it.id }
                )
            )
        } else {
            showToast(R.string.location_is_closed)
        }
    }

    private fun setOrderTypes() {
        // Rebuilt from availableServices on each setData, so a refreshed branch replaces the old
        // types; the first type becomes the selected one.
        orderTypes.clear()
        branch.availableServices.forEach {
            it.orderType?.let {
                addIfNotContains(orderTypes, it)
            }
        }
        if (orderTypes.isNotEmpty()) {
            setOrderType(orderTypes[0])
            // Each popup item uses the string resource id as its item id, and
            // OrderType.fromStringResId turns a click back into the order-type string.
            orderTypePopup = PopupMenu(context, viewBinding.spinnerPopup)
            orderTypes.forEachIndexed { index, orderType ->
                val typeId = OrderType.toStringResId(orderType)
                orderTypePopup?.menu?.add(
                    0,
                    typeId,
                    index,
                    getString(typeId).uppercase()
                )
            }

            orderTypePopup?.setOnMenuItemClickListener {
                setOrderType(OrderType.fromStringResId(it.itemId))
                true
            }
        } else {
            // With no order types the picker is hidden and orderTypePopup is left as it was.
            viewBinding.layoutOrderTypes.visible = false
        }
    }

    private fun setOrderType(orderType: String) {
        selectedOrderType = orderType
        val typeId = OrderType.toStringResId(orderType)
        viewBinding.tvOrderType.text = getString(typeId).uppercase()
        // An order type missing from orderTypeIcons falls back to resource 0, which leaves the
        // icon empty.
        viewBinding.ivOrderType.setImageResource(orderTypeIcons[typeId] ?: 0)
        setOrderTimesStatuses(orderType)
        // The delivery-fee line is shown only for DELIVERY and never in single-branch mode.
        val visibleDeliveryInfo =
            orderType == "DELIVERY" && orderType != "CATERING" && !viewModel.prefs.isSingleBranch
        viewBinding.tvDeliveryInfo.visible = visibleDeliveryInfo
        // The delivery time shows the orderTime of the first service with the same order type, for
        // example "30 mins"; with no match the old text stays.
        branch.services?.firstOrNull {
            it.orderType == orderType
        }?.let {
            viewBinding.tvDeliveryTime.text = "${it.orderTime} ${getString(R.string.mins)}"
        }
    }

    private fun setOrderTimesStatuses(orderType: String) {
        val isOpen = branch.canOrderWithOrderType(orderType, "NOW")
        val isPreOrder = branch.canOrderWithOrderType(orderType, "LATER")
        val isClosed = branch.canOrderWithOrderType(orderType, "CLOSE")
        // Checked in order: NOW shows open and the delivery time, LATER shows pre-order, CLOSE
        // shows closed, and anything else shows offline in the closed colour.
        when {
            isOpen -> {
                viewBinding.tvStatus.text = getString(R.string.store_open)
                viewBinding.tvStatus.setTextColor(this.mainViewModel.config.textOpenStatusColor)
                viewBinding.layoutDeliveryTime.visible = true
            }
            isPreOrder -> {
                viewBinding.tvStatus.text = getString(R.string.pre_order)
                viewBinding.tvStatus.setTextColor(this.mainViewModel.config.textPreOrderStatusColor)
                viewBinding.layoutDeliveryTime.visible = false
            }
            isClosed -> {
                viewBinding.tvStatus.text = getString(R.string.store_close)
                viewBinding.tvStatus.setTextColor(this.mainViewModel.config.textClosedStatusColor)
                viewBinding.layoutDeliveryTime.visible = false
            }
            else -> {
                viewBinding.tvStatus.text = getString(R.string.store_offline)
                viewBinding.tvStatus.setTextColor(this.mainViewModel.config.textClosedStatusColor)
                viewBinding.layoutDeliveryTime.visible = false
            }
        }
    }

    private fun setMenuRecyclerView(menu: Menu) {
        viewBinding.tvMenu.text = getName(menu)
        // The description is shown only when the menu switcher is shown and the description is not
        // blank.
        viewBinding.menuDescriptionTv.visible =
            viewBinding.lnMenus.visible && menu.description.isNullOrBlank().not()
        viewBinding.menuDescriptionTv.text = menu.description ?: ""
        // Old tab and scroll listeners hold the previous headerIndexList, so they are removed
        // before the tabs and list are rebuilt.
        viewBinding.tabLayout.clearOnTabSelectedListeners()
        viewBinding.recyclerView.clearOnScrollListeners()
        viewBinding.tabLayout.removeAllTabs()

        val headerIndexList = arrayListOf<Int>()
        val productItems = arrayListOf<MenuAdapter.Item>()

        val tmpProductItems = arrayListOf<Product>()
        val tmpCategoryItems = arrayListOf<Category>()

        // Only active, non-archived categories and products are kept; while searching, a product
        // stays only if its lowercased name contains the query, and its category is added once.
        menu.categories?.filter { it.active && !it.archive }?.forEach { category ->
            category.products?.filter {
                it.active && !it.archive
            }?.forEach { product ->
                if (searchText.isEmpty() || (product.name?.lowercase()?.contains(searchText) == true)) {
                    tmpProductItems.add(product)

                    if (tmpCategoryItems.none {
                            it.id == product.categoryId
                        }) tmpCategoryItems.add(category)
                }
            }
        }

        val textColor = this.mainViewModel.config.textColor ?: fetchColor(R.color.black)
        var count = 0

        // headerIndexList starts at 0 and gains the running item count after each category, each
        // header counting as one item. For category A with 3 products and B with 2 it becomes [0,
        // 4, 7]: A's header at 0, B's header at 4.
        tmpCategoryItems.forEach { category ->
            if (headerIndexList.isEmpty()) headerIndexList.add(count)
            val products = tmpProductItems.filter { tmp ->
                tmp.categoryId == category.id
            }

            val countProducts = products.size

            count += if (countProducts > 0) countProducts + 1 else 0
            headerIndexList.add(count)

            // A header row and a tab are added only for a named category, while count grows for
            // every category, so tab i lines up with headerIndexList[i] only when every category
            // has a name.
            if (category.name != null) {
                productItems.add(MenuAdapter.Item(category = category))
                val tab = viewBinding.tabLayout.newTab()
                val bindingTab = ItemCategoryTabBinding.inflate(layoutInflater).apply {
                    textView.text = category.name
                    textView.setTextColor(textColor)
                }
                tab.customView = bindingTab.root
                tab.tag = bindingTab
                viewBinding.tabLayout.addTab(tab)
            }

            products.forEach {
                productItems.add(MenuAdapter.Item(product = it))
            }
        }
        initRecyclerView(headerIndexList, productItems)
    }

    private fun initRecyclerView(
        headerIndexList: ArrayList<Int>,
        productItems: ArrayList<MenuAdapter.Item>
    ) {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // On each scroll-state change, the tab i whose range headerIndexList[i] to
        // headerIndexList[i+1] holds the first visible position is selected; with [0, 4, 7],
        // position 5 selects tab 1.
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollviewFlag = true
                if (tabviewFlag.not()) {
                    val position = linearLayoutManager.findFirstVisibleItemPosition()
                    if (headerIndexList.size > 1) {
                        for (i in 0..(headerIndexList.size - 1)) {
                            if (i != (headerIndexList.size - 1)) {
                                if (headerIndexList[i] <= position && position < headerIndexList[i + 1]) {
                                    viewBinding.tabLayout.getTabAt(i)?.select()
                                    break
                                }
                            } else if (position >= headerIndexList[i]) {
                                viewBinding.tabLayout.getTabAt(i)?.select()
                                break
                            }
                        }
                    }
                }

                // scrollviewFlag stays true until the list comes to rest, so tab selections made
                // during a fling do not move the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollviewFlag = false
                }
            }
        })
        viewBinding.recyclerView.setHasFixedSize(true)
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        viewBinding.recyclerView.adapter = MenuAdapter(this, headerIndexList, productItems)

        val linearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }

        val textColor = this.mainViewModel.config.textColor ?: fetchColor(R.color.black)
        val backgroundColor =
            this.mainViewModel.config.categoryBgColor ?: fetchColor(R.color.colorPrimary)
        val colorSelected = this.mainViewModel.config.categoryColor ?: fetchColor(R.color.white)

        // The selected tab gets a rounded background of categoryBgColor, with corner radius
        // categoryRadius dp, 24 by default; one drawable is shared by all tabs.
        val radius = dp(
            this.mainViewModel.config.categoryRadius ?: 24
        ).toFloat()
        val shape = PaintDrawable(backgroundColor)
        shape.setCornerRadius(radius)

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabviewFlag = true
                // Blocks the scroll listener for 300 ms so the scroll started below does not
                // select a different tab.
                runAfter(300) { tabviewFlag = false }

                scrollMenuTabs(tab.view)
                val position = tab.position
                // Only a tab the user picked, not one picked by the scroll listener, collapses the
                // app bar and puts that category's header at the top.
                if (scrollviewFlag.not()) {
                    viewBinding.adAppBar.setExpanded(false, true)
                    linearLayoutManager.scrollToPositionWithOffset(
                        headerIndexList[position],
                        0
                    )
                }

                // The tag set in setMenuRecyclerView holds the tab's binding, so its text view can
                // be restyled without searching views.
                val bindingTab = tab.tag as ItemCategoryTabBinding
                bindingTab.textView.background = shape
                bindingTab.textView.setTextColor(colorSelected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val bindingTab = tab.tag as ItemCategoryTabBinding
                bindingTab.textView.background = null
                bindingTab.textView.setTextColor(textColor)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                val bindingTab = tab.tag as ItemCategoryTabBinding
                bindingTab.textView.background = shape
                bindingTab.textView.setTextColor(colorSelected)
            }
        })
        // Selecting the first tab runs onTabSelected, which styles it and scrolls the list to
        // position 0.
        viewBinding.tabLayout.getTabAt(0)?.select()
    }

    private fun setBasket(basket: Basket) {
        // The basket bar shows only when the basket has a branch and at least one item, with the
        // item count as a badge and the total as money.
        if (basket.branch == null || basket.items.isEmpty()) viewBinding.layoutBasket.visible = false
        else {
            viewBinding.layoutBasket.visible = true
            viewBinding.ibvBasket.setBadgeValue(basket.countItems())
            viewBinding.tvBasket.text = formatMoney(basket.value)
        }
    }

    private fun setBranchInfo() {
        viewBinding.tvName.text = branch.name
        setCountReviews()
        setDeliveryTime()

        // Adds order types from payment methods that are not already listed.
        branch.paymentMethods?.forEach {
            if (!orderTypes.contains(it.orderType)) {
                it.orderType?.let { type ->
                    orderTypes.add(type)
                }
            }
        }
    }

    private fun setCountReviews() {
        val countReviews = branch.reviewCount
        val rating = branch.reviewScore
        when {
            // Reviews are hidden unless hasReviews is true and both count and score are positive;
            // otherwise the text reads like "4.5 (12)".
            branch.hasReviews != true || countReviews <= 0 || rating <= 0f ->
                viewBinding.layoutReviews.visible = false
            else -> {
                viewBinding.tvCountReviews.text = StringBuffer("$rating" + " ($countReviews)")
                viewBinding.ratingBar.rating = rating
            }
        }
    }

    private fun setDeliveryTime() {
        // Every service is visited: a DELIVERY service sets the time text while the branch is not
        // pre-order, and any other case sets the time row's visibility from the PREORDER status.
        branch.services?.forEach {
            if (it.orderType == "DELIVERY"
                && !branch.checkStatus("PREORDER"))
            {
                    viewBinding.tvDeliveryTime.text =
                        String.format("${it.orderTime} ${getString(R.string.mins)}")
            } else viewBinding.layoutDeliveryTime.visible =
                !branch.checkStatus("PREORDER")
        }
        // If no delivery time was written, the time row is hidden.
        if (viewBinding.tvDeliveryTime.text.isEmpty())
            viewBinding.layoutDeliveryTime.visible = false
    }

    private fun setCuisineTypesAndAddress() {
        val buffer = StringBuffer()
        // Portal companies show cuisine names joined by bullets, such as "A • B", when
        // cuisineTypes is not null; otherwise the address is shown as "line1, line2, postcode",
        // with line2 left out when blank.
        when (viewModel.prefs.company?.companyType) {
            "PORTAL" -> {
                if (branch.cuisineTypes != null) {
                    val cuisineOptions = StringBuffer()
                    branch.cuisineTypes?.forEach {
                        if (cuisineOptions.isNotBlank())
                            cuisineOptions.append(" \u2022 ")

                        cuisineOptions.append(it.name)
                    }

                    viewBinding.tvCuisine.text = cuisineOptions.toString()
                } else {
                    buffer.append(branch.addressLine1)
                    if (branch.addressLine2.isNullOrBlank().not()) {
                        buffer.append(", " + branch.addressLine2)
                    }
                    buffer.append(", " + branch.postCode)
                    viewBinding.tvCuisine.text = buffer.toString()
                }
            }
            else -> {
                buffer.append(branch.addressLine1)
                if (branch.addressLine2.isNullOrBlank().not()){
                    buffer.append(", " + branch.addressLine2)
                }
                buffer.append(", " + branch.postCode)
                viewBinding.tvCuisine.text = buffer.toString()
            }
        }
    }

    private fun setDeliveryFee() {
        // Only the first delivery zone is used; a zero fee shows the "free" text and any other fee
        // is formatted as money, followed by the zone's minimum order.
        val fee = branch.deliveryZones?.getOrNull(0)?.deliveryFee
        val deliveryFee = if (isZero(fee)) getString(R.string.free) else formatMoney(fee)
        viewBinding.tvDeliveryInfo.text = StringBuffer("${getString(R.string.delivery)} : $deliveryFee  " + "\u2022" + "  ${getString(
            R.string.minimum)} ${formatMoney(branch.deliveryZones?.getOrNull(0)?.minimumDelivery )}")

        // In single-branch mode the fee line stays hidden, whatever setOrderType chose.
        if (viewModel.prefs.isSingleBranch)
            viewBinding.tvDeliveryInfo.visible = false
    }

    private fun scrollMenuTabs(tabView: View) {
        // Finds the scroll position that centres the tab on screen: both branches reduce to
        // scrollX plus diff, which is tabView.left minus scrollOffset. With a 1080 px screen, a
        // 200 px tab at left 1000 and scrollX 100, scrollOffset is 440, diff is 460 and the target
        // is 560, which puts the tab at 440 px.
        val scrollOffset = resources.displayMetrics.widthPixels / 2 - tabView.width / 2
        var diff = tabView.left - scrollOffset - viewBinding.scrollViewTabs.scrollX
        diff = if (diff > 0)
            viewBinding.scrollViewTabs.scrollX + abs(diff)
        else
            viewBinding.scrollViewTabs.scrollX - abs(diff)

        viewBinding.scrollViewTabs.smoothScrollTo(diff, 0)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchMenuBinding {
        // Inflates without attaching to the parent; attaching is left to the fragment framework.
        return FragmentBranchMenuBinding.inflate(inflater, parent, false)
    }

    override fun bindViewBinding(view: View): FragmentBranchMenuBinding {
        return FragmentBranchMenuBinding.bind(view)
    }
}
