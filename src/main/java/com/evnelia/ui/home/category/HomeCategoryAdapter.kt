/*
 * Shows business categories as a clickable list: each row gets a label and an icon, and each tap
 * passes that category back to the owner's callback. The adapter reads from the list it was given
 * and keeps no other state. onCreateViewHolder inflates a row. onBindViewHolder fills the row
 * through HomeViewHolder.onBind and attaches the tap handler. The list size sets how many rows
 * there are.
 */
package com.evnelia.ui.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemBusinessCategoryBinding
import com.evnelia.extentions.load
import com.evnelia.models.BusinessCategory
import com.evnelia.utils.Util

class HomeCategoryAdapter(
    private val list: List<BusinessCategory>,
    private val clickListener: (BusinessCategory) -> Unit
) :
    RecyclerView.Adapter<HomeCategoryAdapter.HomeViewHolder>() {

    inner class HomeViewHolder(private val binding: ItemBusinessCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one row. The label is chosen by matching item.name exactly, case included, against
         * fixed English names, and a match shows the app's string resource for it. For example,
         * "Fast Food" shows R.string.fast_food in the device language, while a name not in the
         * table, such as "Sushi", is shown unchanged.
         */
        fun onBind(item: BusinessCategory) {
            binding.tvName.text =
                when (item.name) {
                    "Retail" -> R.string.retail
                    "Markets" -> R.string.markets
                    "Restaurants" -> R.string.restaurants
                    "Electronics" -> R.string.electronics
                    "Pharmacy" -> R.string.pharmacy
                    "Portuguese" -> R.string.portuguese
                    "Auto Spare Parts" -> R.string.auto_spare_parts
                    "Takeaway" -> R.string.takeaway
                    "Italian" -> R.string.italian
                    "Shopping" -> R.string.shopping
                    "Cannabis" -> R.string.cannabis
                    "Groceries" -> R.string.groceries
                    "Baby" -> R.string.baby
                    "Pet Supplies" -> R.string.pet_supplies
                    "Asian" -> R.string.asian
                    "Water" -> R.string.water
                    "Breakfast" -> R.string.breakfast
                    "Office Supplies" -> R.string.office_supplies
                    "Convenience" -> R.string.convenience
                    "Steakhouse" -> R.string.steakhouse
                    "Angolan" -> R.string.angolan
                    "Flowers" -> R.string.flowers
                    "Desserts" -> R.string.desserts
                    "Brazilian" -> R.string.brazilian
                    "Gourmet" -> R.string.gourmet
                    "Fast Food" -> R.string.fast_food
                    "Bakery" -> R.string.bakery
                    "Drinks" -> R.string.drinks
                    else -> null
                }?.let { itemView.context.getString(it) } ?: item.name
            // The icon URL is built from the category's iconUrl with 80 passed as the second
            // argument, then loaded into the image view.
            val url = Util.cloudinaryUrl(item.iconUrl, 80)
            binding.ivCategory.load(url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val binding =
            ItemBusinessCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.onBind(list[position])
        // A new listener is set on every bind, which replaces the one left on a recycled view. It
        // reads list[position] when tapped and hands that category to the callback.
        holder.itemView.setOnClickListener { clickListener(list[position]) }
    }

    override fun getItemCount() = list.size
}
