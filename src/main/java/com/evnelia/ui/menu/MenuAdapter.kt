/*
 * Shows a flat list that mixes category header rows and product rows in a RecyclerView. menuList
 * holds an Item for each row, and headerIndexList holds the positions that are headers.
 * getItemViewType checks a position against headerIndexList, onCreateViewHolder inflates the
 * header or product layout for that type, and onBindViewHolder passes the Item at that position to
 * the holder. Both lists are held by reference, so the caller must keep them in step: each header
 * position must hold an Item with a category, and every other position must hold an Item with a
 * product. Taps on active products are reported through OnItemClickListener.
 */
package com.evnelia.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evnelia.databinding.ItemMenuBinding
import com.evnelia.databinding.ItemMenuHeaderBinding
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.load
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.models.Category
import com.evnelia.models.Product
import com.evnelia.utils.Util
import com.squareup.picasso.Callback

class MenuAdapter(
        private val clickListener: OnItemClickListener,
        private val headerIndexList: MutableList<Int>,
        private val menuList: MutableList<Item>
) : RecyclerView.Adapter<MenuAdapter.BaseViewHolder<MenuAdapter.Item>>() {

    /**
     * onCreateViewHolder compares only against viewTypeItem, so any other type value produces a
     * header holder.
     */
    private val viewTypeHeader = 1
    private val viewTypeItem = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Item> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding: ViewBinding
        val holder: BaseViewHolder<Item>
        if (viewType == viewTypeItem) {
            viewBinding = ItemMenuBinding.inflate(layoutInflater, parent, false)
            holder = ViewHolder(viewBinding)
        } else {
            viewBinding = ItemMenuHeaderBinding.inflate(layoutInflater, parent, false)
            holder = ViewHolderHeader(viewBinding)
        }
        return holder
    }

    override fun getItemCount(): Int = menuList.size

    override fun onBindViewHolder(holder: BaseViewHolder<Item>, position: Int) =
            holder.bind(menuList[position])

    /**
     * Scans headerIndexList on every call. For example, with [0, 4], positions 0 and 4 are headers
     * and positions 1 to 3 are product rows.
     */
    override fun getItemViewType(position: Int): Int {
        for (i in 0 until headerIndexList.size) {
            if (position == headerIndexList[i]) {
                return viewTypeHeader
            }
        }
        return viewTypeItem
    }

    /**
     * binding is open so that each subclass can narrow it to its own binding type.
     */
    abstract class BaseViewHolder<T>(
            open val binding: ViewBinding,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    /**
     * The holder is inner so that bind can reach the adapter's clickListener.
     */
    inner class ViewHolder(viewBinding: ItemMenuBinding) : BaseViewHolder<Item>(viewBinding, viewBinding.root) {
        override val binding: ItemMenuBinding = viewBinding

        override fun bind(item: Item) {
            // Views are reused, so an Item without a product leaves the row showing whatever was
            // bound to it before.
            item.product?.also { product: Product ->
                binding.tvName.text = product.name
                // The description is trimmed before showIfNotEmpty checks it.
                binding.tvDescription.text = product.description?.trim()

                binding.tvDescription.showIfNotEmpty()

                // A price is formatted only when isNotZero returns true. A null price makes the
                // comparison false, so the row gets an empty string.
                binding.tvPrice.text =
                        if (product.price?.isNotZero() == true) Util.convertStringCurrencyFormatter(binding.root.context, product.price)
                        else ""
                binding.tvPrice.showIfNotEmpty()
                // The image view is made visible before the load starts, and onSuccess makes it
                // visible again.
                if (!product.productPhotoUrl.isNullOrBlank()) {
                    binding.ivPicture.setVisible(true)
                    val url = Util.cloudinaryUrl(product.productPhotoUrl, 200)
                    binding.ivPicture.load(url, object : Callback {
                        override fun onSuccess() {
                            binding.ivPicture.setVisible(true)
                        }

                        override fun onError(e: Exception?) {
                        }
                    })
                } else {
                    // Clearing the drawable keeps a reused row from showing the previous product's
                    // picture.
                    binding.ivPicture.setVisible(false)
                    binding.ivPicture.setImageDrawable(null)
                }
                // Inactive products show the sold-out overlay and have any earlier click listener cleared.
                binding.relativeSoldOut.setVisible(!product.active)
                if (product.active) binding.root.setOnClickListener { clickListener.onMenuItemClick(product) }
                else binding.root.setOnClickListener(null)
            }
        }
    }

    inner class ViewHolderHeader(viewBinding: ItemMenuHeaderBinding) : BaseViewHolder<Item>(viewBinding, viewBinding.root) {
        override val binding: ItemMenuHeaderBinding = viewBinding

        override fun bind(item: Item) {
            // A null category or description sets null text on the header.
            binding.tvCategory.text = item.category?.name
            binding.tvDescription.text = item.category?.description?.trim()
            binding.tvDescription.showIfNotEmpty()
        }
    }

    /**
     * Each row uses one field: header rows read category and product rows read product.
     */
    class Item(val product: Product? = null, val category: Category? = null)

    /**
     * Reports taps on product rows, passing the tapped Product.
     */
    interface OnItemClickListener {
        fun onMenuItemClick(item: Product)
    }
}
