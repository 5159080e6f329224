/*
 * Binds order items to rows built from ItemBasketBinding, inserting one inflated line for each
 * chosen option beneath the product name. What a row shows depends on the constructor flags, on
 * which callbacks were supplied, and on the delete mode set through setIsDelete. That mode and the
 * list are the only state that changes after construction. Click handlers read
 * absoluteAdapterPosition when tapped, so they report the row's current position rather than the
 * one it was bound at.
 */
package com.evnelia.ui.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.ItemBasketBinding
import com.evnelia.databinding.ItemBasketOptionBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.OrderItem
import com.evnelia.utils.Util

/**
 * Rows of order items: the basket (quantities and delete mode), the order summary, the order
 * detail and the confirmation. isOnlyView hides the quantity buttons; fromOrderDetail shows the
 * line prices, which the confirmation leaves out. Callbacks left null do nothing.
 */
class BasketAdapter(
    private var items: ArrayList<OrderItem>,
    private val isOnlyView: Boolean,
    private val fromOrderDetail: Boolean,
    private val clickMinus: ((String?, Int) -> Unit)? = null,
    private val clickPlus: ((String?, Int) -> Unit)? = null,
    private val clickListener: ((OrderItem, Int) -> Unit)? = null,
    private val deleteItem: ((OrderItem) -> Unit)? = null
) : RecyclerView.Adapter<BasketAdapter.ViewHolder>() {

    /**
     * Starts off, so delete icons stay hidden until setIsDelete(true) is called.
     */
    private var isDelete = false

    /**
     * Every row is redrawn so the delete icons follow the mode.
     */
    fun setIsDelete(isDelete: Boolean) {
        this.isDelete = isDelete
        notifyDataSetChanged()
    }

    /**
     * Swaps the list reference without notifying, so visible rows update only after a later notify
     * call.
     */
    fun setItems(items: ArrayList<OrderItem>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemBasketBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.onBind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemBasketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: OrderItem) = binding.run {
            val context = root.context
            tvNameOptionGroup.text = item.product?.name
            tvQuantity.text = item.quantity.toString()

            // Option rows go under the name; a recycled row drops the previous item's ones first.
            for (i in subContainer.childCount - 1 downTo 0) {
                // Walks backwards so each removal leaves the indices still to visit in place; only
                // tagged option rows are removed, never the row's fixed children.
                if (subContainer.getChildAt(i).tag == OPTION_ROW) subContainer.removeViewAt(i)
            }
            // Options go right after the name view in order: with the name at index 0, three
            // options land at 1, 2 and 3.
            val first = subContainer.indexOfChild(tvNameOptionGroup) + 1
            item.orderItemOptions?.forEachIndexed { index, orderItemOption ->
                val optionBinding = ItemBasketOptionBinding.inflate(LayoutInflater.from(context), subContainer, false)
                // A missing quantity counts as 1 and shows the bare name; a quantity of 3 shows as
                // 3 x followed by the name.
                val quantity = orderItemOption.quantity ?: 1
                optionBinding.tvName.text =
                    if (quantity > 1) "$quantity x ${orderItemOption.option?.name}" else orderItemOption.option?.name
                optionBinding.root.tag = OPTION_ROW
                subContainer.addView(optionBinding.root, first + index)
            }

            lnInstruction.setVisible(!item.instructions.isNullOrBlank())
            tvInstruction.text = item.instructions

            tvPrice.setVisible(fromOrderDetail)
            if (fromOrderDetail) tvPrice.text = Util.convertStringCurrencyFormatter(context, item.purchaseSubTotal)

            // An editable basket missing either quantity callback shows no buttons.
            val showQuantityButtons = !isOnlyView && clickMinus != null && clickPlus != null
            imgMinus.setVisible(showQuantityButtons)
            imgPlus.setVisible(showQuantityButtons)
            imgMinus.setOnClickListener { clickMinus?.invoke(item.orderItemId, absoluteAdapterPosition) }
            imgPlus.setOnClickListener { clickPlus?.invoke(item.orderItemId, absoluteAdapterPosition) }

            delete.setVisible(isDelete)
            delete.setOnClickListener { deleteItem?.invoke(item) }

            root.setOnClickListener { clickListener?.invoke(item, absoluteAdapterPosition) }
        }
    }

    companion object {
        private const val OPTION_ROW = "option_row"
    }
}
