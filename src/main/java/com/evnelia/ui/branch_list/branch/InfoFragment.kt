/*
 * Fills a branch's info page from the Branch stored in its arguments, and shows the opening times
 * and payment methods of one order type at a time. initView first gathers the seven day/time row
 * views into tvDays and tvTimes, then starts the map and runs initData. initData fills the header
 * and calls isCountOrderType. isCountOrderType, like every tab click, goes through setOpenTime and
 * getPaymentType to rebuild the rows for the chosen type. The delivery-zone list waits for the
 * company from mainViewModel.getCompany, and the map pin waits for onMapReady, so both can appear
 * after the progress indicator is hidden.
 */
package com.evnelia.ui.branch_list.branch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentInfoBinding
import com.evnelia.extentions.addIfNotContains
import com.evnelia.extentions.dp
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.then
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.DeliveryZone
import com.evnelia.utils.NoScrollMap
import com.evnelia.utils.Util

import java.text.DecimalFormat

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Info tab for one branch, shown inside BranchInfoFragment. It shows reviews, address, payment
 * types, opening times per order type, delivery zones and a map pin. The branch is passed in
 * through the arguments, so the fragment manager can recreate this page.
 */
class InfoFragment() : BaseNavFragment<BranchInfoViewModel, FragmentInfoBinding>(), OnMapReadyCallback {
    /**
     * Stores the branch under the "branch" key so the no-argument constructor can rebuild this
     * page when the fragment is recreated.
     */
    constructor(branch: Branch) : this() { arguments = Bundle().apply { putSerializable("branch", branch) } }
    /**
     * Cast on each access, so this throws ClassCastException if the fragment is hosted by any
     * other parent.
     */
    private val branchInfoFragment get() = parentFragment as BranchInfoFragment
    /**
     * Read from the arguments on every access; requireArguments throws IllegalStateException if
     * the arguments were never set.
     */
    private val branch get() = requireArguments().getSerializable("branch") as Branch
    override val viewModel: BranchInfoViewModel by viewModel()
    private var company: Company? = null
    /**
     * Kept in step with tvDays: position i holds the i-th opening-time entry for the selected
     * type, not a fixed weekday.
     */
    private val tvTimes = mutableListOf<TextView>()
    private val tvDays = mutableListOf<TextView>()
    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    override fun initView() {
        super.initView()
        viewBinding.apply {
            // Cleared first because initView runs again for each new view, and stale views from an
            // old binding would push the lists past seven and leave index 0 pointing at the old
            // layout.
            tvTimes.clear()
            tvDays.clear()
            tvTimes.add(tvTime1)
            tvTimes.add(tvTime2)
            tvTimes.add(tvTime3)
            tvTimes.add(tvTime4)
            tvTimes.add(tvTime5)
            tvTimes.add(tvTime6)
            tvTimes.add(tvTime7)

            tvDays.add(tvDay1)
            tvDays.add(tvDay2)
            tvDays.add(tvDay3)
            tvDays.add(tvDay4)
            tvDays.add(tvDay5)
            tvDays.add(tvDay6)
            tvDays.add(tvDay7)
        }
        createGoogleMap()
        // Must come after the lists are filled, since initData reaches setOpenTime, which indexes
        // tvTimes and tvDays.
        initData()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each emission replaces company and recomputes the zone section, so a later company value
        // can hide or show it.
        mainViewModel.getCompany.observe(owner) {
            company = it
            deliveryZone()
        }
    }

    private fun deliveryZone() {
        // A null zone list changes nothing and the views keep their layout visibility. An empty
        // list hides the section, as does a zone type in the listed set; for example,
        // "RADIUS_MILES" hides it even when zones exist.
        branch.deliveryZones?.let { zones ->
            if (zones.isEmpty() || company?.deliveryZoneType in listOf("CITYPOLYGON", "POLYGON", "RADIUS_KILOMETRES", "RADIUS_MILES", "ZIPCODE2")) {
                viewBinding.apply {
                    lnDeliveryZonesContainer setVisible false
                    cardZone setVisible false
                }
            } else {
                setUpRecyclerView()
            }
        }
    }

    /**
     * Each tab click repaints the opening-time rows and the payment list for that order type and
     * moves the highlight to the clicked tab.
     */
    override fun initListeners() {
        super.initListeners()
        viewBinding.apply {
            tvDelivery.setOnClickListener {
                setOpenTime(tvDelivery, "DELIVERY")
                getPaymentType("DELIVERY")
            }
            tvCollection.setOnClickListener {
                setOpenTime(tvCollection, "COLLECTION")
                getPaymentType("COLLECTION")
            }
            tvCurbSide.setOnClickListener {
                setOpenTime(tvCurbSide, "CURB-SIDE")
                getPaymentType("CURB-SIDE")
            }
            tvCatering.setOnClickListener {
                setOpenTime(tvCatering, "CATERING")
                getPaymentType("CATERING")
            }
        }
    }

    private fun setUpRecyclerView() {
        viewBinding.rvDeliveryZone.also { rv ->
            rv.adapter = company?.let { InfoAdapter(branch.deliveryZones as ArrayList<DeliveryZone>, it) }
            rv.layoutManager = LinearLayoutManager(rv.context)
        }
    }

    private fun initData() {
        val reviewCount = branch.reviewCount
        val reviewScore = branch.reviewScore
        // All three checks must pass, and a null score counts as 0. For example, 12 reviews with
        // hasReviews true and a score of 4.5 sets the bar to 4.5 and the label to "4.5 (12 " plus
        // the reviews string and ")".
        if (reviewCount > 0 && branch.hasReviews == true && (reviewScore ?: 0F) > 0F) {
            viewBinding.reviewsRatingBar.rating = reviewScore ?: 0F
            viewBinding.tvCountStar.text = "${reviewScore ?: 0F} (${reviewCount} ${getString(R.string.reviews)})"
        } else viewBinding.lnRateTotal setVisible false
        viewBinding.tvName.text = branch.name ?: ""
        val addressLine = branch.addressLine1
        val postCode = branch.postCode
        viewBinding.tvAddressLine.text = String.format("$addressLine , $postCode")
        // Payment types start on DELIVERY; isCountOrderType then switches them to whichever active
        // type it highlights last.
        getPaymentType("DELIVERY")
        isCountOrderType()
        // Hides the parent's progress once the header and tabs are filled; the map and zones may
        // still fill in later.
        branchInfoFragment.setProgress(false)
    }

    private fun isCountOrderType() {
        // With no services, all four tabs keep their layout visibility, no opening times are
        // filled, and payments stay on DELIVERY.
        if (branch.services == null) return
        var isCurbSite = false
        var isCatering = false
        var isCollection = false
        var isDelivery = false
        // Only active services count; a repeated order type just sets the same flag again.
        branch.services?.filter { it.active }?.forEach { service ->
            when (service.orderType) {
                "CURB-SIDE" -> isCurbSite = true
                "CATERING" -> isCatering = true
                "COLLECTION" -> isCollection = true
                "DELIVERY" -> isDelivery = true
            }
        }
        // The blocks run in the order curb-side, catering, collection, delivery, and each one
        // resets and re-highlights, so the last active type wins. With COLLECTION and CATERING
        // active, collection ends up selected; with DELIVERY active, delivery always wins.
        viewBinding.apply {
            when (isCurbSite) {
                true -> {
                    tvCurbSide.visibility = View.VISIBLE
                    setOpenTime(tvCurbSide, "CURB-SIDE")
                    getPaymentType("CURB-SIDE")
                }
                else -> tvCurbSide.visibility = View.GONE
            }
            when (isCatering) {
                true -> {
                    tvCatering.visibility = View.VISIBLE
                    setOpenTime(tvCatering, "CATERING")
                    getPaymentType("CATERING")
                }
                else -> tvCatering.visibility = View.GONE
            }
            when (isCollection) {
                true -> {
                    tvCollection.visibility = View.VISIBLE
                    setOpenTime(tvCollection, "COLLECTION")
                    getPaymentType("COLLECTION")
                }
                else -> tvCollection.visibility = View.GONE
            }
            when (isDelivery) {
                true -> {
                    tvDelivery.visibility = View.VISIBLE
                    setOpenTime(tvDelivery, "DELIVERY")
                    getPaymentType("DELIVERY")
                }
                else -> tvDelivery.visibility = View.GONE
            }
        }
    }

    private fun getPaymentType(orderType: String) {
        val payments = mutableListOf<String>()
        // Removes the previous type's rows first, so each call rebuilds the list from scratch.
        viewBinding.lnPaymentTypes.removeAllViews()
        // Keeps only entries for this order type that have a payment type, status ENABLED and
        // channel 0 or 3.
        branch.paymentMethods?.filter { it.orderType == orderType && it.paymentType != null }?.filter { it.status == "ENABLED" && (it.channel == 0 || it.channel == 3) }
            ?.forEach { paymentMethod ->
                payments.addIfNotContains(paymentMethod.paymentType!!)
            }
        // For three payment types the container ends up holding tv, divider, tv, divider, tv: a
        // divider follows every row but the last.
        payments.forEachIndexed { index, s ->
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val tv = TextView(activity)

            // A divider is built on every pass but added only between rows.
            val divider = View(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1))
                setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.lineDivider))
                setPadding(dp(16), dp(12), 0, dp(12))
            }
            layoutParams.setMargins(dp(16), dp(12), 0, dp(12))
            tv.layoutParams = layoutParams
            // CASH and CARD show localized strings, and any other code is shown raw; each is
            // prefixed with " - ".
            when (s) {
                "CASH" -> tv.text = String.format(" - %s", getString(R.string.cash))
                "CARD" -> tv.text = String.format(" - %s", getString(R.string.card))
                else -> tv.text = String.format(" - %s", s)
            }
            tv.textSize = 16f
            tv.setTextColor(requireActivity().fetchColor(R.color.black))
            viewBinding.lnPaymentTypes.addView(tv)
            if (payments.size != index + 1)
                viewBinding.lnPaymentTypes.addView(divider)
        }
    }

    /**
     * Entries for the order type fill the rows in list order, and any entry after the seventh is
     * skipped. Day numbers map 1 to Sunday through 7 to Saturday, and any other number leaves the
     * day label empty.
     */
    private fun setOpenTime(tvOrderType: TextView, orderType: String) {
        resetAll()
        // Pads to two digits, so hour 9 and minute 5 print as "09:05".
        var df = DecimalFormat("00")
        branch.dayOpeningTimes?.filter { it.orderType == orderType }?.forEachIndexed { index, dayOpeningTime ->
            if (index > 6) return@forEachIndexed
            when (index) {
                0 -> tvDays[0].text = when (dayOpeningTime.day) {
                    1 -> getString(R.string.storeinfo_time_sunday)
                    2 -> getString(R.string.storeinfo_time_monday)
                    3 -> getString(R.string.storeinfo_time_tuesday)
                    4 -> getString(R.string.storeinfo_time_wednesday)
                    5 -> getString(R.string.storeinfo_time_thurday)
                    6 -> getString(R.string.storeinfo_time_friday)
                    7 -> getString(R.string.storeinfo_time_saturday)
                    else -> ""
                }
                1 -> tvDays[1].text = when (dayOpeningTime.day) {
                    1 -> getString(R.string.storeinfo_time_sunday)
                    2 -> getString(R.string.storeinfo_time_monday)
                    3 -> getString(R.string.storeinfo_time_tuesday)
                    4 -> getString(R.string.storeinfo_time_wednesday)
                    5 -> getString(R.string.storeinfo_time_thurday)
                    6 -> getString(R.string.storeinfo_time_friday)
                    7 -> getString(R.string.storeinfo_time_saturday)
                    else -> ""
                }
                2 -> tvDays[2].text = when (dayOpeningTime.day) {
                    1 -> getString(R.string.storeinfo_time_sunday)
                    2 -> getString(R.string.storeinfo_time_monday)
                    3 -> getString(R.string.storeinfo_time_tuesday)
                    4 -> getString(R.string.storeinfo_time_wednesday)
                    5 -> getString(R.string.storeinfo_time_thurday)
                    6 -> getString(R.string.storeinfo_time_friday)
                    7 -> getString(R.string.storeinfo_time_saturday)
                    else -> ""
                }
                3 -> tvDays[3].text = when (dayOpeningTime.day) {
                    1 -> getString(R.string.storeinfo_time_sunday)
                    2 -> getString(R.string.storeinfo_time_monday)
                    3 -> getString(R.string.storeinfo_time_tuesday)
                    4 -> getString(R.string.storeinfo_time_wednesday)
                    5 -> getString(R.string.storeinfo_time_thurday)
                    6 -> getString(R.string.storeinfo_time_friday)
                    7 -> getString(R.string.storeinfo_time_saturday)
                    else -> ""
                }
                4 -> tvDays[4].text = when (dayOpeningTime.day) {
                    1 -> getString(R.string.storeinfo_time_sunday)
                    2 -> getString(R.string.storeinfo_time_monday)
                    3 -> getString(R.string.storeinfo_time_tuesday)
                    4 -> getString(R.string.storeinfo_time_wednesday)
                    5 -> getString(R.string.storeinfo_time_thurday)
                    6 -> getString(R.string.storeinfo_time_friday)
                    7 -> getString(R.string.storeinfo_time_saturday)
                    else -> ""
                }
                5 -> tvDays[5].setText(
                    when (dayOpeningTime.day) {
                        1 -> getString(R.string.storeinfo_time_sunday)
                        2 -> getString(R.string.storeinfo_time_monday)
                        3 -> getString(R.string.storeinfo_time_tuesday)
                        4 -> getString(R.string.storeinfo_time_wednesday)
                        5 -> getString(R.string.storeinfo_time_thurday)
                        6 -> getString(R.string.storeinfo_time_friday)
                        7 -> getString(R.string.storeinfo_time_saturday)
                        else -> ""
                    }
                )
                6 -> tvDays[6].text = when (dayOpeningTime.day) {
                    1 -> getString(R.string.storeinfo_time_sunday)
                    2 -> getString(R.string.storeinfo_time_monday)
                    3 -> getString(R.string.storeinfo_time_tuesday)
                    4 -> getString(R.string.storeinfo_time_wednesday)
                    5 -> getString(R.string.storeinfo_time_thurday)
                    6 -> getString(R.string.storeinfo_time_friday)
                    7 -> getString(R.string.storeinfo_time_saturday)
                    else -> ""
                }
            }

            // Starts from the row text that resetAll just blanked.
            var txt: String = tvTimes[index].text.toString()
            // Appends one range per slot, separated by newlines. Slots 9:00–12:30 and 17:00–22:00
            // give "09:00 - 12:30" and "17:00 - 22:00" on two lines.
            dayOpeningTime.dayTimeSlots?.forEach { day ->
                txt += then(txt.isNotBlank(), "\n") ?: ""
                txt += "${df.format(day.startHour)}:${df.format(day.startMinute)} - ${df.format(day.closingHour)}:${df.format(day.closingMinute)}"
            }
            tvTimes[index].text = then(txt.isNotBlank(), txt) ?: getString(R.string.store_close)
        }
        // Every tab goes back to white with gray text before the chosen tab gets white text on the
        // config's active color.
        resetTvOrderType()
        tvOrderType.setTextColor(fetchColor(R.color.white))
        tvOrderType.setBackgroundColor(mainViewModel.config.activeColor)
    }

    /**
     * Blanks all fourteen views so that a type with fewer entries shows no leftovers. For example,
     * after seven delivery days, a five-day collection list leaves rows 6 and 7 empty.
     */
    private fun resetAll() {
        for (tv in tvTimes) {
            tv.text = ""
        }
        for (tv in tvDays) {
            tv.text = ""
        }
    }

    private fun resetTvOrderType() {
        viewBinding.apply {
            tvDelivery.setBackgroundResource(R.color.white)
            tvCollection.setBackgroundResource(R.color.white)
            tvCurbSide.setBackgroundResource(R.color.white)
            tvCatering.setBackgroundResource(R.color.white)
            tvDelivery.setTextColor(fetchColor(R.color.gray_bright))
            tvCollection.setTextColor(fetchColor(R.color.gray_bright))
            tvCurbSide.setTextColor(fetchColor(R.color.gray_bright))
            tvCatering.setTextColor(fetchColor(R.color.gray_bright))
        }
    }

    private fun createGoogleMap() {
        // The child fragment at map_container must be a NoScrollMap or the cast throws;
        // getMapAsync calls back into onMapReady later.
        val map = childFragmentManager.findFragmentById(R.id.map_container) as NoScrollMap
        map.getMapAsync(this)
        map.setListener(object : NoScrollMap.OnTouchListener {
            override fun onTouch() {
                // Keep the scroll container from taking the map's touch gestures
                viewBinding.nestedScroll.requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.uiSettings.isZoomControlsEnabled = false
        val latitude = branch.latitude
        val longitude = branch.longitude
        if (!latitude.isNullOrBlank() && !longitude.isNullOrBlank()) {
            val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
            // A logo URL only selects the bundled ic_marker_map icon; the URL itself is not loaded
            // here.
            when (branch.locationWebLogoUrl) {
                null -> googleMap.addMarker(MarkerOptions().position(latLng))
                else -> googleMap.addMarker(
                    MarkerOptions().position(latLng)
                        .icon(Util.getBitmapDescriptor(requireContext(), R.drawable.ic_marker_map))
                )
            }
            // Centers on the pin at zoom 15 without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
    }

    /**
     * Passes false so the binding is not attached to the container; the fragment host adds the
     * returned root view itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentInfoBinding =
        FragmentInfoBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentInfoBinding = FragmentInfoBinding.bind(view)
}
