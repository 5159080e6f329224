/*
 * Binds a list of addresses into RecyclerView rows and reports taps through the two callbacks.
 * Each row builds two text lines from the address's fields, ordered and filtered by the displayed
 * field rules. The isDelete and isSelect flags decide whether the row's button shows, which icon
 * it has and which callback it fires.
 */
package com.evnelia.ui.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemAddressBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.then
import com.evnelia.models.Address
import com.evnelia.models.AddressFieldRule

class AddressListAdapter(
    private val address: ArrayList<Address>,
    private val addressFieldRule: ArrayList<AddressFieldRule>,
    private val clickListener: (Address, Int, isAddressClicked: Boolean) -> Unit,
    private val deleteListener: (Address, Int) -> Unit
) : RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {

    /**
     * Setting this rebinds every row so all visible buttons switch icon and action at once.
     */
    var isDelete: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * No rebind here, so a change only reaches rows bound later and the flag passed on later row
     * taps.
     */
    var isSelect: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = ItemAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.onBind(address[position])
        holder.itemView.setOnClickListener {
            // The position is read at tap time because the bound position can be stale after
            // inserts or removals; NO_POSITION means the row is being removed.
            val pos = holder.absoluteAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener.invoke(address[pos], pos, isSelect)
        }
    }

    override fun getItemCount(): Int = address.size

    inner class AddressViewHolder(private val binding: ItemAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: Address) = binding.run {
            getAddressField(item, addressFieldRule)
            editBtn.setVisible(isDelete || isSelect)

            // While deleting the button fires deleteListener; otherwise it reuses clickListener
            // with false.
            editBtn.setOnClickListener {
                if (isDelete) {
                    deleteListener.invoke(item, absoluteAdapterPosition)
                } else {
                    clickListener.invoke(item, absoluteAdapterPosition, false)
                }
            }
            editBtn.setImageResource(isDelete.then(R.drawable.ic_delete) ?: R.drawable.ic_edit)
        }

        private fun getAddressField(
            address: Address,
            fieldRule: ArrayList<AddressFieldRule>
        ) = binding.run {
            var fieldValue = ""
            var cityValue = ""
            // Counts displayed rules, not matched values, so a rule with no matching field still
            // uses a slot: with displayed rules a, b, c and fields only for a and c, a goes to
            // tvPostcode and c to tvName.
            var counter = 0
            // Values of the first two displayed rules go to the postcode line, the rest to the name line
            fieldRule.filter { it.display == true }.forEach { rule ->
                address.addressFields?.filter {
                    // Names match ignoring case, and every field sharing a name is appended.
                    it.fieldName.lowercase() == rule.fieldName?.lowercase()
                }?.forEach {
                    if (counter < 2) {
                        cityValue += cityValue.isEmpty().then("") ?: ", "
                        cityValue += it.fieldValue
                    } else {
                        fieldValue += fieldValue.isEmpty().then("") ?: ", "
                        fieldValue += it.fieldValue
                    }
                }
                counter++
            }
            if (fieldValue.isNotEmpty()) {
                tvName.setVisible(true)
                tvName.text = fieldValue
            } else {
                tvName.setVisible(false)
            }

            if (cityValue.isNotEmpty()) {
                tvPostcode.setVisible(true)
                tvPostcode.text = cityValue
            } else {
                tvPostcode.setVisible(false)
            }
        }
    }
}
