/*
 * Shows one tab of the signed-in customer's orders: position 0 lists active orders and any other
 * position lists finished ones. Pages come from OrdersViewModel, and each page is filtered on the
 * client by status, preorder flag and age in hours before being appended to the shared
 * customerOrders list that the adapter renders. Pull-to-refresh resets the offset and clears the
 * list, while scrolling to the end requests the next page. When a full page yields too few
 * matches, further pages are chained automatically. Tapping an order loads its branch and then
 * navigates to the confirmation screen.
 */
package com.evnelia.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentOrdersListBinding
import com.evnelia.extentions.showToast
import com.evnelia.models.CustomerOrder
import com.evnelia.ui.common.InfiniteScrollListener
import com.evnelia.utils.CheckInternet
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderHistoryListFragment :
    BaseNavFragment<OrdersViewModel, FragmentOrdersListBinding>(),
    InfiniteScrollListener.OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var infiniteScrollListener: InfiniteScrollListener
    override val viewModel: OrdersViewModel by viewModel()
    private lateinit var adapter: OrderHistoryListAdapter
    private var customerOrders: ArrayList<CustomerOrder> = arrayListOf()
    private var isRefreshing: Boolean = false
    private var countSize: Int = 0
    private val prefs by inject<AppPrefs>()

    private var position: Int = 0

    companion object {
        /**
         * Stores the tab index under "position", which initView reads back, defaulting to 0.
         */
        fun newInstance(position: Int): OrderHistoryListFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = OrderHistoryListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Read before the initiated check so that position is restored every time the view is
        // rebuilt, even when the rest of the setup is skipped.
        position = arguments?.getInt("position", 0) ?: 0
        if (initiated) return
        // The server is asked only for these statuses; onCustomerOrders then narrows them further
        // by age, so AUTOCONFIRMED and ACCEPTED appear in both requests.
        viewModel.setOrderConfirmationStatus(
            if (position == 0) {
                "PENDING,READYTOPICKUP,ONITSWAY,ACCEPTED,AUTOCONFIRMED"
            } else {
                "REJECTED,COMPLETED,AUTOCONFIRMED,ACCEPTED"
            }
        )
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(context)
        infiniteScrollListener = InfiniteScrollListener(layoutManager, this)
        infiniteScrollListener.setLoading(false)
        //Configure the RecyclerView
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.addOnScrollListener(infiniteScrollListener)
        // The adapter holds the same customerOrders instance, so later addAll and clear calls must
        // be followed by a notify call.
        adapter = OrderHistoryListAdapter(requireContext(), customerOrders) { customerOrder ->
            getBranch(customerOrder)
        }
        viewBinding.recyclerView.adapter = adapter
        // Returning true consumes touch events, so the list cannot be scrolled while a request is
        // loading.
        viewBinding.recyclerView.setOnTouchListener { _, _ -> isRefreshing }
        viewBinding.btnLogin.setOnClickListener {
            navigate(R.id.authFragment)
        }
        if (prefs.isLogin()) {
            viewBinding.lnNotLogin.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewModel.offset = 0
            // Orders load only once connectivity is reported; initiated is set only then, so
            // without a connection the full setup runs again on the next initView.
            CheckInternet(requireContext()).observe(owner) {
                if (it == true) {
                    getCustomerOrders(true)
                    initiated = true
                } else {
                    showToast(R.string.no_internet)
                }
            }
        } else {
            viewBinding.lnNotLogin.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
        }
    }

    private fun getBranch(customerOrder: CustomerOrder) {
        // On success the fetched branch data and the tapped order are passed to the confirmation
        // screen; on error the progress and swipe state are reset.
        viewModel.getBranch(customerOrder.branchId).observe(owner) {
            if (it.isError) errorResponse()
            if (it.isSuccess)
                navigate(
                    OrderHistoryFragmentDirections.actionToConfirmationFragment(
                        false,
                        it.data,
                        customerOrder
                    )
                )
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOrdersListBinding {
        return FragmentOrdersListBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentOrdersListBinding {
        return FragmentOrdersListBinding.bind(view)
    }

    override fun onRefresh() {
        getCustomerOrders(true)
    }

    // Enable pull-to-refresh only when the list is scrolled to the top
    override fun onSwipeRefresh() {
        val topRowVerticalPosition =
            if (viewBinding.recyclerView.childCount == 0) 0 else viewBinding.recyclerView.getChildAt(
                0
            ).top

        // The swipe gesture is allowed only when item 0 is fully visible and its top edge is not
        // scrolled above the list, so a downward drag mid-list scrolls instead of refreshing.
        viewBinding.swipeRefreshLayout.isEnabled =
            (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                    topRowVerticalPosition >= 0)
    }

    // watch for when a "Load More" item becomes visible
    override fun onLoadMore() {
        // Equal counts mean the last page added nothing since the previous call, so the footer is
        // hidden instead of another request being made.
        if (countSize == customerOrders.size) {
            adapter.hideProgress()
        } else {
            adapter.showProgress()
            getCustomerOrders(false)
            infiniteScrollListener.setLoading(false)
        }
        // Records the current item count for the next comparison.
        countSize = viewBinding.recyclerView.layoutManager!!.itemCount
    }

    private fun getCustomerOrders(isSwipeRefresh: Boolean) {
        // A refresh restarts paging from offset 0, and onCustomerOrders clears the list when the
        // result arrives.
        if (isSwipeRefresh) {
            viewBinding.swipeRefreshLayout.isEnabled = true
            viewModel.offset = 0
        }
        viewModel.getCustomerOrders(isSwipeRefresh).observe(owner) {
            // A refresh shows the swipe spinner, while paging shows the adapter's footer progress
            // instead.
            if (isSwipeRefresh)
                viewBinding.swipeRefreshLayout.isRefreshing = it.isLoading
            else if (it.isLoading) adapter.showProgress() else adapter.hideProgress()
            isRefreshing = it.isLoading
            if (it.isSuccess) onCustomerOrders(it.data, isSwipeRefresh)
            else if (it.isError) showToast(R.string.response_error)
        }
    }

    private fun onCustomerOrders(data: List<CustomerOrder>?, isSwipeRefresh: Boolean) {
        // Clearing only when results arrive keeps the old rows visible during the refresh.
        if (isSwipeRefresh) customerOrders.clear()
        data?.let { customerOrdersClone ->
            val list = arrayListOf<CustomerOrder>()
            customerOrdersClone.forEach {
                val orderConfirmationStatus = it.orderConfirmationStatus
                // Position 1 takes non-preordered AUTOCONFIRMED orders older than 24 hours, plus
                // every REJECTED or COMPLETED order regardless of age and ACCEPTED orders older
                // than 24 hours. Each order is added at most once.
                if (position == 1) {
                    if (!it.preOrdered) {
                        if (orderConfirmationStatus == "AUTOCONFIRMED") {
                            if (getTime(it) > 24) list.add(it)
                        }
                    }
                    when (orderConfirmationStatus) {
                        "REJECTED", "COMPLETED" -> list.add(it)
                        "ACCEPTED" -> if (getTime(it) > 24) list.add(it)
                    }
                } else {
                    // Position 0 takes preordered AUTOCONFIRMED orders, PENDING, READYTOPICKUP and
                    // ONITSWAY orders, and non-preordered AUTOCONFIRMED and ACCEPTED orders only up
                    // to 24 hours old. An ACCEPTED order placed 5 hours ago matches here only.
                    if (orderConfirmationStatus == "AUTOCONFIRMED") {
                        if (it.preOrdered || getTime(it) <= 24) {
                            list.add(it)
                        }
                    }
                    when (orderConfirmationStatus) {
                        "PENDING", "READYTOPICKUP", "ONITSWAY" -> list.add(it)
                    }
                    if (orderConfirmationStatus == "ACCEPTED") {
                        if (getTime(it) <= 24) list.add(it)
                    }
                }
            }
            // The insert range starts at the old end of the list: with 12 rows and 3 new matches,
            // rows 12 to 14 are notified.
            val positionStart = customerOrders.size
            customerOrders.addAll(list)
            // After a refresh the list was replaced entirely, so a range insert would not describe
            // the change.
            if (isSwipeRefresh) adapter.notifyDataSetChanged()
            else adapter.notifyItemRangeInserted(positionStart, list.size)
            // The empty state shows only when no order has matched across all pages loaded so far
            // and no further page remains.
            if (customerOrders.isEmpty()) {
                // A full page means more pages may exist, so the offset advances and the next page
                // is fetched; a shorter page is the last one.
                if (customerOrdersClone.size >= viewModel.limit) {
                    viewModel.offset += viewModel.limit
                    getCustomerOrders(false)
                } else {
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.lnNoOrder.visibility = View.VISIBLE
                }
            } else {
                viewModel.offset += viewModel.limit
                adapter.hideProgress()
                viewBinding.recyclerView.setNestedScrollingEnabled(true)
                // Keep loading while a full page yields too few matching orders
                if (customerOrdersClone.size >= viewModel.limit && customerOrders.size < viewModel.limit)
                    getCustomerOrders(false)
            }
        }
    }

    // Hours elapsed since the order was placed
    private fun getTime(customerOrder: CustomerOrder): Int {
        // Formatting and then reparsing the current time drops its milliseconds, because this
        // pattern has no fraction field.
        val date: Date? = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).let {
            try {
                it.parse(it.format(Date()))
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }
        val to = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault()).let {
            try {
                it.parse(customerOrder.orderDate!!)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }
        // The result is whole hours truncated toward zero: an order placed 24 h 59 m ago gives
        // 89,940,000 / 3,600,000 = 24, so it still counts as up to 24 hours old in the filters
        // above.
        val difference: Long = date!!.time - to!!.time
        val hoursInMilli: Long = (1000 * 60 * 60).toLong()
        return ((difference / hoursInMilli).toInt())
    }

    private fun errorResponse() {
        adapter.hideProgress()
        showToast(R.string.response_error)
        isRefreshing = false
        // Disables pull-to-refresh as well as stopping the spinner; onSwipeRefresh or the next
        // getCustomerOrders call enables it again.
        viewBinding.swipeRefreshLayout.isEnabled = false
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }
}
