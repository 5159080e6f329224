/*
 * Shows business subcategories in a RecyclerView, with one item_business_category row per entry,
 * and reports taps to a callback from the caller. The list is fixed when the adapter is
 * constructed, and getItemCount and binding both read it by position. Each holder swaps known
 * English subcategory names for localized string resources and loads an icon built from the item's
 * icon URL.
 */
package com.evnelia.ui.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemBusinessCategoryBinding
import com.evnelia.extentions.load
import com.evnelia.models.BusinessSubCategory
import com.evnelia.utils.Util

/**
 * The list is read but never changed here, so showing different data means building a new adapter.
 */
class HomeSubCategoryAdapter(
   private val list: List<BusinessSubCategory>,
   private val clickListener: (item: BusinessSubCategory) -> Unit
) : RecyclerView.Adapter<HomeSubCategoryAdapter.HomeViewHolder>() {

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
      val binding = ItemBusinessCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return HomeViewHolder(binding)
   }

   /**
    * Holders are recycled, so the click listener is set again on every bind, replacing the one
    * left by the holder's last item. The tap reports the item at the position this holder was
    * bound to.
    */
   override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
      holder.onBind(list[position])
      holder.itemView.setOnClickListener { clickListener(list[position]) }
   }

   /**
    * An empty list yields zero rows, and in that case no bind or click ever happens.
    */
   override fun getItemCount(): Int = list.size

   inner class HomeViewHolder(private val binding: ItemBusinessCategoryBinding) :
      RecyclerView.ViewHolder(binding.root) {

      fun onBind(item: BusinessSubCategory) {
         // Matching is exact and case-sensitive, so a name like "fast food" or "Retail " falls to
         // else and shows the raw name. Each new translated name needs both a string resource and
         // a branch here.
         binding.tvName.text = when (item.name) {
            "Retail" -> itemView.context.getString(R.string.retail)
            "Markets" -> itemView.context.getString(R.string.markets)
            "Restaurants" -> itemView.context.getString(R.string.restaurants)
            "Electronics" -> itemView.context.getString(R.string.electronics)
            "Pharmacy" -> itemView.context.getString(R.string.pharmacy)
            "Portuguese" -> itemView.context.getString(R.string.portuguese)
            "Auto Spare Parts" -> itemView.context.getString(R.string.auto_spare_parts)
            "Takeaway" -> itemView.context.getString(R.string.takeaway)
            "Italian" -> itemView.context.getString(R.string.italian)
            "Shopping" -> itemView.context.getString(R.string.shopping)
            "Cannabis" -> itemView.context.getString(R.string.cannabis)
            "Groceries" -> itemView.context.getString(R.string.groceries)
            "Baby" -> itemView.context.getString(R.string.baby)
            "Pet Supplies" -> itemView.context.getString(R.string.pet_supplies)
            "Asian" -> itemView.context.getString(R.string.asian)
            "Water" -> itemView.context.getString(R.string.water)
            "Breakfast" -> itemView.context.getString(R.string.breakfast)
            "Office Supplies" -> itemView.context.getString(R.string.office_supplies)
            "Convenience" -> itemView.context.getString(R.string.convenience)
            "Steakhouse" -> itemView.context.getString(R.string.steakhouse)
            "Angolan" -> itemView.context.getString(R.string.angolan)
            "Flowers" -> itemView.context.getString(R.string.flowers)
            "Desserts" -> itemView.context.getString(R.string.desserts)
            "Brazilian" -> itemView.context.getString(R.string.brazilian)
            "Gourmet" -> itemView.context.getString(R.string.gourmet)
            "Fast Food" -> itemView.context.getString(R.string.fast_food)
            "Bakery" -> itemView.context.getString(R.string.bakery)
            "Drinks" -> itemView.context.getString(R.string.drinks)
            else -> item.name
         }

         // The URL is derived from item.iconUrl and the value 80 by Util.cloudinaryUrl, and the
         // load extension fills ivCategory with it.
         val url = Util.cloudinaryUrl(item.iconUrl, 80)
         binding.ivCategory.load(url)
      }
   }
}
