/*
 * Binds a list of Branch objects to RecyclerView rows, each showing the name, delivery time,
 * delivery fee and minimum, open state, review score and sub-category names. onBindViewHolder
 * hands a branch to BranchViewHolder.onBind, which stores it in the holder's branch and context
 * fields. onViewAttachedToWindow then calls loadImage, which reads that stored branch, so a holder
 * must be bound before it is attached. Status colours come from the shared configData, and a row
 * tap passes its branch to clickListener. setItems swaps the whole list and redraws every row.
 */
package com.evnelia.ui.branch_list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evnelia.R
import com.evnelia.core.ui.RemoteConfigData
import com.evnelia.databinding.ItemBranchListBinding
import com.evnelia.extentions.isZero
import com.evnelia.extentions.setVisible
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.math.BigDecimal

/**
 * isBusiness and company are passed into every holder; company supplies the category names and the
 * company type used when building the row text.
 */
class BranchAdapter(
    private var branches: ArrayList<Branch>,
    private val clickListener: (Branch) -> Unit,
    private val isBusiness: Boolean,
    private val company: Company,
    val configData: RemoteConfigData,
) : RecyclerView.Adapter<BranchAdapter.BranchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchViewHolder {
        val binding = ItemBranchListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BranchViewHolder(binding, isBusiness, company)
    }

    override fun onBindViewHolder(holder: BranchViewHolder, position: Int) {
        holder.onBind(branches[position])
        // The tap handler is replaced on every bind, so a recycled row never keeps the listener of
        // the branch it showed before.
        holder.itemView.setOnClickListener { clickListener(branches[position]) }
    }

    override fun onViewAttachedToWindow(holder: BranchViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Images load when the row is attached, not when it is bound. loadImage skips the request
        // when the view's tag already holds the same URL, so a row that scrolls back into view is
        // not fetched again.
        holder.loadImage()
    }

    override fun getItemCount(): Int = branches.size

    fun setItems(branches: ArrayList<Branch>) {
        this.branches = branches
        // No diff is computed between the old and new lists, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class BranchViewHolder(
        val binding: ItemBranchListBinding,
        private val isBusiness: Boolean,
        private val company: Company,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both fields are set by onBind; reading either one before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var branch: Branch
        lateinit var context: Context

        /**
         * A blank or null logo URL shows the no_image placeholder. The logo is requested at the
         * size 792 passed to cloudinaryUrl.
         */
        fun loadImage() {
            if (!branch.locationWebLogoUrl.isNullOrBlank()) {
                val cloudinaryUrl = Util.cloudinaryUrl(branch.locationWebLogoUrl, 792)
                // The tag records which URL ivBanner currently shows. A different URL, or a null
                // tag, starts a new load.
                if (binding.ivBanner.getTag(R.id.tag_image_url) as? String != cloudinaryUrl) {
                    Picasso.get()
                        .load(cloudinaryUrl)
                        .placeholder(R.drawable.no_image)
                        .into(
                            binding.ivBanner, object : Callback {
                                // remember the loaded url so a reattached view isn't reloaded
                                override fun onSuccess() {
                                    binding.ivBanner.setTag(R.id.tag_image_url, cloudinaryUrl)
                                }

                                override fun onError(e: Exception) {
                                }
                            }
                        )
                }
            } else {
                // Cancelling first stops an earlier request for this recycled view from
                // overwriting the placeholder.
                Picasso.get().cancelRequest(binding.ivBanner)
                binding.ivBanner.setImageResource(R.drawable.no_image)
                // Clearing the tag means the next non-blank URL always loads, even if it matches
                // one shown earlier.
                binding.ivBanner.setTag(R.id.tag_image_url, null)
            }
        }

        fun onBind(branch: Branch) {
            this.branch = branch
            this.context = itemView.context
            binding.tvName.text = branch.name
            // Computed once per bind and reused for every service in the loop below.
            val isPreOrder = Util.checkBranchStatus(branch, "PREORDER")
            // Cleared first so a recycled row does not keep the previous branch's time; the
            // emptiness check after the loop depends on this.
            binding.tvDeliveryTime.text = ""
            branch.services?.forEach {
                if (it.orderType == "DELIVERY" && !isPreOrder) {
                    // For example, an orderTime of 30 gives "30" followed by the mins string. A
                    // later DELIVERY service overwrites an earlier one.
                    binding.tvDeliveryTime.text = String.format(it.orderTime.toString() + " " + this.context.getString(R.string.mins))
                } else {
                    binding.layoutDeliveryTime.setVisible(!isPreOrder)
                }
            }
            // This check overrides whatever the loop set: the layout stays visible only when a
            // DELIVERY time was written. A pre-order branch, or one with no DELIVERY service,
            // hides it.
            binding.layoutDeliveryTime.setVisible(binding.tvDeliveryTime.text.isNotEmpty())
            setDeliveryFee(branch)
            setSate(binding.tvState, branch)
            setCountReviews(binding.tvRating, binding.layoutReviews, branch)
            setBusinessCategories(branch)
        }

        /**
         * Takes the name of the last company category that matches any sub-category's
         * businessCategoryId. It then lists the other sub-category names joined by ", ", e.g.
         * Pizza and Italian under category Pizza gives "Italian". A null list clears tvAddress.
         */
        private fun setBusinessCategories(branch: Branch) {
            binding.tvAddress.text = ""
            branch.businessSubCategories?.let {
                val builder = StringBuilder()
                var nameCategory = ""
                it.forEach { businessSubCategory ->
                    company.businessCategories?.forEach { businessCategory ->
                        if (businessSubCategory.businessCategoryId == businessCategory.id) nameCategory = businessCategory.name
                    }
                }
                // The second pass compares names, not ids, so every sub-category whose name equals
                // the matched category name is left out, duplicates included.
                it.forEach { businessSubCategory ->
                    if (businessSubCategory.name != nameCategory) {
                        if (builder.isNotEmpty()) builder.append(", ")
                        builder.append(businessSubCategory.name)
                    }
                }
                binding.tvAddress.text = builder.toString()
            }
        }

        private fun setCountReviews(tvCount: TextView, tvReviews: LinearLayout, branch: Branch) {
            val count = branch.reviewCount
            val score = branch.reviewScore
            when {
                // Shows, for example, "4.5 (12)" only when hasReviews is true and count is
                // positive, and shows the layout. Otherwise the layout is hidden.
                branch.hasReviews == true && count > 0 -> {
                    tvCount.text = StringBuffer("$score ($count)")
                    tvReviews.setVisible(true)
                }

                else -> tvReviews.setVisible(false)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setSate(tvState: TextView, it: Branch) {
            val isOpen = Util.checkBranchStatus(it, "OPEN")
            val isPreOrder = Util.checkBranchStatus(it, "PREORDER")
            val isClose = Util.checkBranchStatus(it, "CLOSE")

            // The checks run in the order open, pre-order, closed, so if more than one status
            // matches, the first one wins. Any other status reads as offline and reuses the closed
            // colour.
            when {
                isOpen -> {
                    tvState.text = context.getString(R.string.store_open)
                    tvState.setTextColor(configData.textOpenStatusColor)
                }

                isPreOrder -> {
                    tvState.text = context.getString(R.string.pre_order)
                    tvState.setTextColor(configData.textPreOrderStatusColor)
                }

                isClose -> {
                    tvState.text = context.getString(R.string.store_close)
                    tvState.setTextColor(configData.textClosedStatusColor)
                }

                else -> {
                    tvState.text = context.getString(R.string.store_offline)
                    tvState.setTextColor(configData.textClosedStatusColor)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setDeliveryFee(branch: Branch) {
            val deliveryFee = when {
                // Only the first delivery zone is read. When isZero reports its fee as zero the
                // label reads free; otherwise formatMoney prints the fee, turning null into zero.
                branch.deliveryZones?.getOrNull(0)?.deliveryFee.isZero() -> context.getString(R.string.free)
                else -> branch.deliveryZones?.getOrNull(0)?.deliveryFee.formatMoney()
            }
            // Builds the delivery label, the fee, a bullet separator, the minimum label and the
            // first zone's minimum order amount in one line.
            binding.tvDeliveryInfo.text = StringBuffer(
                "${context.getString(R.string.delivery)} : $deliveryFee  \u2022  ${context.getString(R.string.minimum)} ${
                    branch.deliveryZones?.getOrNull(0)?.minimumDelivery.formatMoney()
                }"
            )
        }

        /**
         * PORTAL companies get their cuisine names joined by ", ". RESTAURANT companies get
         * addressLine1, then addressLine2 if it is not blank, then postCode, e.g. "1 High St, Flat
         * 2, AB1 2CD". Other types leave the builder empty. tvAddress is written only when
         * isBusiness is true.
         */
        private fun setAddress(tvAddress: TextView, branch: Branch) {
            val builder = StringBuffer()
            when {
                company.companyType == "PORTAL" && branch.cuisineTypes != null -> {
                    branch.cuisineTypes?.forEach {
                        if (builder.isNotEmpty()) builder.append(", ")
                        builder.append(it.name)
                    }
                }

                company.companyType == "RESTAURANT" -> {
                    builder.append(branch.addressLine1)
                    if (!branch.addressLine2.isNullOrBlank()) builder.append(", ${branch.addressLine2}")
                    builder.append(", ${branch.postCode}")
                }
            }
            if (this.isBusiness) tvAddress.text = builder.toString()
        }

        private fun BigDecimal?.formatMoney(): String {
            // A null amount is formatted as zero, so a branch with no zone data still gets a
            // currency string.
            return Util.convertStringCurrencyFormatter(this@BranchViewHolder.context, this ?: BigDecimal.ZERO)
        }
    }
}
