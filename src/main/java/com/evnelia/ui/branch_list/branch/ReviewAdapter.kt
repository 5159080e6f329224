/*
 * Shows customer reviews as rows with an averaged star rating, the comment, the customer's first
 * name and the order date. The adapter binds straight from the list it was given.
 * setCustomerOderData writes order details into a matching review in that same list and redraws
 * the row, so the name and date appear once the order data arrives.
 */
package com.evnelia.ui.branch_list.branch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.ItemReviewBinding
import com.evnelia.models.CustomerOrder
import com.evnelia.models.Review
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReviewAdapter(private val reviews: ArrayList<Review>) :
    RecyclerView.Adapter<ReviewAdapter.ViewHolder>() {

    class ViewHolder(private val containerView: ItemReviewBinding) :
        RecyclerView.ViewHolder(containerView.root) {

        fun onBind(item: Review) {
            // The rating is the plain mean of three scores: 5, 4 and 3 give (5+4+3)/3 = 4.0.
            containerView.rateBar.rating =
                (item.deliveryService!!.toFloat() + item.foodQuality!!.toFloat() + item.valueForMoney!!.toFloat()) / 3
            containerView.tvComment.text = item.comment
            // When the name is empty, tvName is cleared.
            if (!item.customerFirstName.isNullOrEmpty()) {
                containerView.tvName.text = item.customerFirstName
            } else {
                containerView.tvName.text = ""
            }
            if (!item.orderDate.isNullOrBlank()) {
                // Parsing and then formatting with the same pattern keeps only the year-month-day
                // part, because parse ignores any text after the matched pattern.
                val df = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                var date: Date? = null
                try {
                    date = df.parse(item.orderDate.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // If parsing fails, the order date string is shown as it is.
                containerView.tvOrderDate.text = date?.let { df.format(it) } ?: item.orderDate
            } else {
                containerView.tvOrderDate.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemReviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.onBind(reviews[position])

    fun setCustomerOderData(customerOrder: CustomerOrder) {
        // Only the first review with this customerOrderId is updated. If none matches, nothing
        // changes and no row is refreshed.
        reviews.find {
            it.customerOrderId == customerOrder.id
        }?.let {
            it.customerFirstName = customerOrder.customerFirstName
            it.orderDate = customerOrder.orderDate
            // The position is looked up because notifyItemChanged redraws by index.
            val index = reviews.indexOf(it)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = reviews.size
}
