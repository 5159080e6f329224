/*
 * Binds the fragment's list of orders to rows showing location, formatted amount, formatted order
 * date and "#" plus the order id, and reports a tapped card through onClick. showProgress and
 * hideProgress flip one flag and rebind just the last row, whose bind reads the flag to decide
 * whether its progress bar shows. Order dates are reparsed from the server pattern into a display
 * pattern on every bind, with the raw text kept when parsing fails.
 */
package com.evnelia.ui.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.extentions.setVisible
import com.evnelia.models.CustomerOrder
import com.evnelia.utils.Util
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Rows of the order history. items is the fragment's own list, which it fills page by page. The
 * load-more progress shows under the last row, so the item count stays the number of orders.
 */
class OrderHistoryListAdapter(
    private val context: Context,
    private val items: ArrayList<CustomerOrder>,
    private val onClick: (CustomerOrder) -> Unit
) : RecyclerView.Adapter<OrderHistoryListAdapter.ViewHolder>() {

    /**
     * Read by onBind for the last row only; it changes only through setLoadingMore.
     */
    private var isLoadingMore = false

    fun showProgress() = setLoadingMore(true)

    fun hideProgress() = setLoadingMore(false)

    private fun setLoadingMore(loadingMore: Boolean) {
        // Repeated calls with the same value return here, so a second showProgress causes no extra
        // rebind.
        if (isLoadingMore == loadingMore) return
        isLoadingMore = loadingMore
        // Only the last row can show the bar, so only it is rebound; with 10 orders, showProgress
        // rebinds position 9. With no orders nothing is rebound, and the flag takes effect at the
        // next bind of a last row.
        if (items.isNotEmpty()) notifyItemChanged(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.onBind(items[position], position == items.size - 1)

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvName: TextView = view.findViewById(R.id.tv_name)
        private val tvPrice: TextView = view.findViewById(R.id.tv_price)
        private val tvOrderDate: TextView = view.findViewById(R.id.tv_order_date)
        private val tvTransId: TextView = view.findViewById(R.id.tv_trans_id)
        private val cardOrder: View = view.findViewById(R.id.card_order)
        private val progressLoadMore: ProgressBar = view.findViewById(R.id.progress_load_more)

        fun onBind(item: CustomerOrder, isLast: Boolean) {
            tvName.text = item.location
            // Amount formatting is left to Util and needs the adapter's context.
            tvPrice.text = Util.convertStringCurrencyFormatter(context, item.amount)
            tvOrderDate.text = formatDate(item.orderDate)
            tvTransId.text = "#${item.id}"
            // Visibility is set on every bind, so a recycled row that once showed the bar is reset
            // unless it is the last row during loading.
            progressLoadMore.setVisible(isLast && isLoadingMore)
            // The listener is set again on each bind, so a recycled card reports the order it now
            // shows, not the one it showed before.
            cardOrder.setOnClickListener { onClick(item) }
        }
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss.S" date is shown as day, month and time; a date that does
     * not parse is shown as it came.
     */
    private fun formatDate(orderDate: String?): String? {
        // Null stays null and blank text is returned unchanged, without trying to parse it.
        if (orderDate.isNullOrBlank()) return orderDate
        return try {
            // A new formatter is made on each call; both patterns use the device's default locale,
            // so month names follow the device language.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault()).parse(orderDate)
            // Output is day, abbreviated month, four-digit year and 24-hour hours and minutes.
            SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(date!!)
        } catch (e: ParseException) {
            // Only ParseException is caught; the text is then shown exactly as the server sent it.
            orderDate
        }
    }
}
