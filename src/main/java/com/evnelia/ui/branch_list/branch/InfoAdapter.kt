/*
 * Renders one row per delivery zone for a single company. Each row shows a zone label chosen by
 * the company's delivery zone type and a delivery fee text built from the zone's fee fields. The
 * adapter hands the same company to every view holder it creates, so all rows read one zone type.
 * onBindViewHolder fetches the zone at the given position and passes it to the holder's onBind,
 * which fills that row.
 */
package com.evnelia.ui.branch_list.branch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemDeliveryTimezonesBinding
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.setVisible
import com.evnelia.models.Company
import com.evnelia.models.DeliveryZone
import com.evnelia.utils.Util

class InfoAdapter(private val deliveryZonez: ArrayList<DeliveryZone>, private val company: Company) :
    RecyclerView.Adapter<InfoAdapter.ViewHolder>() {

    class ViewHolder(private val containerView: ItemDeliveryTimezonesBinding, private val company: Company) :
        RecyclerView.ViewHolder(containerView.root) {

        fun onBind(item: DeliveryZone) {
            val context = itemView.context
            // A null zone type, or one matching none of the five cases, leaves the zone views as
            // the layout or an earlier bind left them.
            company.deliveryZoneType?.let { deliveryZoneType ->
                when (deliveryZoneType) {
                    "CITYAREA" -> {
                        containerView.tvZone.text = itemView.context.getString(R.string.zones)
                        // For CITYAREA, area "A" and city "B" are shown as "A / B".
                        containerView.tvPostCode.text = "%s / %s".format(item.area, item.city)
                    }
                    "RADIUS_MILES" -> {
                        // Radius zones have no postcode, so the postcode row is hidden.
                        containerView.lnZipcode.setVisible(false)
                    }
                    "RADIUS_KILOMETRES" -> {
                        containerView.lnZipcode.setVisible(false)
                    }
                    "ZIPCODE" -> {
                        containerView.tvPostCode.text = item.zipCode
                    }
                    "ZIPCODE2" -> {
                        containerView.tvPostCode.text =
                            "%s  %s".format(item.firstPartZipCode, item.secondPartZipCode)
                    }
                }
            }
            // There are four outcomes: a non-zero fee with a different non-zero
            // lessThanFreeDeliveryCharge uses delivery_fee_part. Any other non-zero fee is shown
            // alone. A zero fee with a non-zero lessThanFreeDeliveryCharge uses delivery_fee_full.
            // Both zero shows free_delivery.
            if (item.deliveryFee.isNotZero) {
                if (item.lessThanFreeDeliveryCharge.isNotZero) {
                    // delivery_fee_part receives four amounts in this order: fee,
                    // minimumFreeDelivery, lessThanFreeDeliveryCharge, minimumFreeDelivery. When
                    // the charge equals the fee, the fee is shown alone.
                    if (item.lessThanFreeDeliveryCharge != item.deliveryFee) {
                        containerView.tvDeliveryFee.text =
                            itemView.context.getString(R.string.delivery_fee_part,
                                Util.convertStringCurrencyFormatter(itemView.context, item.deliveryFee),
                                Util.convertStringCurrencyFormatter(itemView.context, item.minimumFreeDelivery),
                                Util.convertStringCurrencyFormatter(itemView.context,
                                    item.lessThanFreeDeliveryCharge),
                                Util.convertStringCurrencyFormatter(itemView.context, item.minimumFreeDelivery))
                    } else {
                        containerView.tvDeliveryFee.text =
                            Util.convertStringCurrencyFormatter(context, item.deliveryFee)
                    }
                } else {
                    containerView.tvDeliveryFee.text =
                        Util.convertStringCurrencyFormatter(context, item.deliveryFee)
                }
            } else {
                if (item.lessThanFreeDeliveryCharge.isNotZero) {
                    // delivery_fee_full receives three amounts: minimumFreeDelivery,
                    // lessThanFreeDeliveryCharge, then minimumFreeDelivery again.
                    containerView.tvDeliveryFee.text = context.getString(R.string.delivery_fee_full,
                        Util.convertStringCurrencyFormatter(context, item.minimumFreeDelivery),
                        Util.convertStringCurrencyFormatter(context, item.lessThanFreeDeliveryCharge),
                        Util.convertStringCurrencyFormatter(context, item.minimumFreeDelivery))
                } else {
                    containerView.tvDeliveryFee.text = context.getString(R.string.free_delivery)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDeliveryTimezonesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            company
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = deliveryZonez[position]
        holder.onBind(item)
    }

    override fun getItemCount(): Int = deliveryZonez.size
}
