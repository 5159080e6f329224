/*
 * Binds a list of StripePaymentMethod cards into a RecyclerView with single-choice radio selection
 * and a switchable delete mode. Selection is tracked twice: selectedItemPos decides which row is
 * checked on every bind, and selectedItemHolder lets a row click uncheck the previous row directly
 * without a rebind. Toggling delete rebinds every row so the radio and delete icon swap. Both a
 * row tap and a confirmed delete are reported through OnItemClickListener with the row position.
 */
package com.evnelia.ui.payment_methods.stripe

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemStripeCardBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.payment.stripe.StripePaymentMethod

/**
 * items is read by index on every bind, so a caller that changes the list must notify the adapter
 * itself.
 */
class CardBookStripeAdapter(
    private val clickListener: OnItemClickListener,
    val items: ArrayList<StripePaymentMethod>
) :
    RecyclerView.Adapter<CardBookStripeAdapter.ViewHolder>() {

    interface OnItemClickListener {
        /**
         * delete is false for a plain row tap and true only after the user confirms the delete
         * dialog.
         */
        fun onItemClick(position: Int, delete: Boolean = false)
    }

    /**
     * Each row's icon and radio visibility is set only in onBind, so changing the mode has to
     * rebind every row.
     */
    var delete: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A ViewHolder can be recycled to show another position, so onBind refreshes this whenever a
     * holder binds the selected position.
     */
    private var selectedItemHolder: CardBookStripeAdapter.ViewHolder? = null
    /**
     * -1 means no selection, so no row position matches it in onBind.
     */
    private var selectedItemPos: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemStripeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * The click handler captures the position given to this bind, so the row reports that index
     * until it is bound again.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.onBind(position)
        holder.binding.root.setOnClickListener {
            // The previous row's radio is unchecked in place because this path never calls
            // notifyItemChanged.
            selectedItemHolder?.binding?.radio?.isChecked = false
            selectedItemHolder = holder
            holder.binding.radio.isChecked = true
            selectedItemPos = position
            clickListener.onItemClick(position)
        }
    }

    /**
     * Unlike a tap, this does not call the listener and moves the check by rebinding. For example,
     * moving from 2 to 5 rebinds rows 2 and 5. Calling it again with 5 rebinds only row 5, and
     * starting from -1 rebinds only the new row.
     */
    fun setSelected(position: Int) {
        val previousPos = selectedItemPos
        selectedItemPos = position
        if (previousPos != -1 && previousPos != position) notifyItemChanged(previousPos)
        notifyItemChanged(position)
    }

    inner class ViewHolder(val binding: ItemStripeCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            val model = items[position]
            // Keeps selectedItemHolder on whichever holder currently shows the selected position,
            // so a later tap unchecks the right view.
            if (position == selectedItemPos) selectedItemHolder = this

            binding.radio.isChecked = position == selectedItemPos
            binding.radio.isChecked = position == selectedItemPos
            binding.tvType.text = model.card.brand
            // For example, a last4 of "4242" shows "Ending 4242".
            binding.tvNumber.text = String.format(
                "Ending ${
                    model.card.last4
                }"
            )
            // Matching is exact and case-sensitive. For a known value, the raw brand set above is
            // replaced by a localized label and an icon.
            when (model.card.brand) {
                "amex" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.amex)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_amex)
                }
                "visa" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.visa)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_visa)
                }
                "discover" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.discover)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_discover)
                }
                "diners" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.diners)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_diners_club)
                }
                "jcb" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.jcb)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_jcb)
                }
                "unionpay" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.unionpay)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_unionpay)
                }
                "mastercard" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.mastercard)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_master_card)
                }
                else -> {
                    // Any other brand string, including a known one with different casing, gets
                    // the unknown label and no image.
                    binding.tvType.text = binding.root.context.getString(R.string.unknown)
                    binding.ivIcon.setImageDrawable(null)
                    binding.ivIcon.visibility = View.VISIBLE
                }
            }

            // In delete mode the delete icon replaces the radio. selectedItemPos is kept, so the
            // check reappears when the mode is switched off.
            binding.icDelete.setVisible(delete)
            binding.radio.setVisible(!delete)
            // The dialog cannot be dismissed without choosing a button. Only Yes reports the
            // deletion, using the position from this bind, and No does nothing.
            binding.icDelete.setOnClickListener {
                AlertDialog.Builder(binding.root.context)
                    .setMessage(R.string.alert_delete_card)
                    .setCancelable(false)
                    .setPositiveButton(R.string.alert_yes) { _, _ ->
                        clickListener.onItemClick(position, true)
                    }
                    .setNegativeButton(R.string.alert_no) { _, _ ->
                    }.create().show()
            }
        }
    }
}
