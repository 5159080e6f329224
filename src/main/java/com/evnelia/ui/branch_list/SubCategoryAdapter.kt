/*
 * Shows business sub-categories as tappable labels with icons and lets the user select several at
 * once. The selected IDs are kept in one adapter-level list that every inner ViewHolder reads and
 * changes. Because the list lives in the adapter, a selection survives view recycling. A tap
 * toggles the item's ID and then hands the whole list to the click listener. Icons load when a
 * holder is attached to the window rather than when it is bound, and a view tag stores the last
 * URL that loaded successfully. setItems replaces the data and clears the selection.
 */
package com.evnelia.ui.branch_list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evnelia.R
import com.evnelia.databinding.ItemBranchListCategoryBinding
import com.evnelia.extentions.setInvisible
import com.evnelia.models.BusinessSubCategory
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class SubCategoryAdapter constructor(
        private var subCategories: ArrayList<BusinessSubCategory>,
        private val clickListener: (ArrayList<Int>) -> Unit)
    : RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>() {
    /**
     * Holds the selected IDs in tap order. onClick removes an ID before it could be added again,
     * so the list never has duplicates.
     */
    private val subCategoryIDs = arrayListOf<Int>()

    inner class ViewHolder(val binding: ItemBranchListCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        // Set by onBind. loadImage reads it, so a holder must be bound before its image is loaded.
        private lateinit var subCategory: BusinessSubCategory
        lateinit var context: Context
        var isSelected = false

        fun loadImage() {
            val iconUrl = subCategory.iconUrl?.let {
                // A blank URL loads nothing and shows the placeholder. A null URL still reaches
                // cloudinaryUrl.
                if (it.isBlank()) {
                    // Cancelling stops an earlier request on this recycled view from later showing
                    // another sub-category's icon. Clearing the tag makes the next non-blank URL
                    // load again.
                    Picasso.get().cancelRequest(binding.roundedIv)
                    binding.roundedIv.setImageResource(R.drawable.no_image)
                    binding.roundedIv.setTag(R.id.tag_image_url, null)
                    return
                }
                else it
            }
            val imageUrl = Util.cloudinaryUrl(iconUrl, 60)
            // The tag is written only in onSuccess, so after a failed load the next attach tries
            // the same URL again.
            val imageUrlTag = binding.roundedIv.getTag(R.id.tag_image_url)
            // Skip reloading when the view already shows this image
            if ((imageUrlTag as? String) != imageUrl) {
                Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.no_image)
                        .into(binding.roundedIv, object : Callback {
                            override fun onSuccess() {
                                binding.roundedIv.setTag(R.id.tag_image_url, imageUrl)
                            }

                            // Failures are ignored here. Leaving the tag unset lets the next
                            // attach retry.
                            override fun onError(e: Exception?) {
                            }
                        })
            }
        }

        fun onBind(subCategory: BusinessSubCategory) {
            this.subCategory = subCategory
            context = itemView.context
            binding.tvLabel.text = subCategory.name
            // This is the label view's own selected state and has nothing to do with sub-category
            // selection, which isSelected and the underline track.
            binding.tvLabel.isSelected = true
            isSelected = subCategoryIDs.contains(subCategory.id)
            // The underline is shown only when this item's ID is in the shared selection. For
            // example, with [3, 7] selected, item 7 shows it and item 5 does not.
            binding.underline.setInvisible(!subCategoryIDs.contains(subCategory.id))
        }

        fun onClick(subCategory: BusinessSubCategory) {
            // The ID must be non-null, or the !! throws when the item is tapped.
            val subCategoryId = subCategory.id!!
            // Toggles membership. Starting from [3], tapping 7 gives [3, 7], and then tapping 3
            // gives [7].
            if (subCategoryIDs.contains(subCategoryId)) {
                subCategoryIDs.remove(subCategoryId)
            } else {
                subCategoryIDs.add(subCategoryId)
            }
            isSelected = subCategoryIDs.contains(subCategoryId)
            binding.underline.setInvisible(!isSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBranchListCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subCategory = subCategories[position]
        holder.onBind(subCategory)
        // The listener is replaced on every bind, so a recycled holder acts on the sub-category it
        // shows now.
        holder.itemView.setOnClickListener {
            holder.onClick(subCategory)
            // The listener receives the adapter's own list rather than a copy, so later taps and
            // setItems change what the receiver holds.
            clickListener.invoke(subCategoryIDs)
        }
    }

    /**
     * Loading here rather than in onBindViewHolder means only attached views request icons. The
     * URL tag stops a re-attached view from fetching the same image again.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.loadImage()
    }

    override fun getItemCount(): Int {
        return subCategories.size
    }

    /**
     * The old selection is cleared because its IDs may not match the new items. The given list is
     * used as is. notifyDataSetChanged rebinds every row, which hides all underlines. The click
     * listener is not told that the selection was cleared.
     */
    fun setItems(subCategories: ArrayList<BusinessSubCategory>) {
        subCategoryIDs.clear()
        this.subCategories = subCategories
        notifyDataSetChanged()
    }
}
