/*
 * A RecyclerView adapter that lists saved card instruments at checkout and lets the user pick one
 * with a radio button or, in delete mode, remove one after confirming in a dialog. The selection
 * lives in two shared fields, the selected position and the holder showing it. Row clicks update
 * both directly, while setSelected and onBind rebuild them through rebinds. Every user action
 * reaches the caller through OnItemClickListener.onItemClick, with the delete flag telling a
 * selection from a confirmed deletion.
 */
package com.evnelia.ui.payment_methods.checkout

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemStripeCardBinding
import com.evnelia.extentions.invisible
import com.evnelia.extentions.setVisible
import com.evnelia.models.payment.checkout.model.CheckOutInstrument

class CardBookCheckOutAdapter(
    private val clickListener: OnItemClickListener,
    val items: ArrayList<CheckOutInstrument>
) : RecyclerView.Adapter<CardBookCheckOutAdapter.ViewHolder>() {
    /**
     * Holder whose radio is currently checked, kept so a row click can uncheck it at once without
     * a rebind; onBind and row clicks both update it.
     */
    private var selectedItemHolder: ViewHolder? = null
    /**
     * Selected adapter position, or -1 when nothing is selected; onBind compares against it to
     * decide each radio's checked state.
     */
    private var selectedItemPos: Int = -1

    /**
     * Switches every row between selection mode (radio shown) and delete mode (delete icon shown).
     */
    var delete: Boolean = false
        set(value) {
            field = value
            // A full rebind is needed because every visible row reads this flag in onBind to swap
            // the radio and the delete icon.
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemStripeCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
        holder.binding.root.setOnClickListener {
            // The ?. call skips this when no row has been selected yet; otherwise the previous
            // row's radio is cleared in place.
            selectedItemHolder?.binding?.radio?.isChecked = false
            selectedItemHolder = holder
            holder.binding.radio.isChecked = true
            // Recording the position keeps this row checked when it is rebound later, for example
            // after scrolling or a setSelected call.
            selectedItemPos = position
            clickListener.onItemClick(position)
        }
    }

    fun setSelected(position: Int) {
        val previousPos = selectedItemPos
        selectedItemPos = position
        // The previous row rebinds to clear its radio. onBind then checks this row's radio and
        // records its holder.
        if (previousPos != -1 && previousPos != position) notifyItemChanged(previousPos)
        notifyItemChanged(position)
    }

    inner class ViewHolder(val binding: ItemStripeCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun onBind(position: Int) {
            val instrument = items[position]
            // If selectedItemPos is 2, only the row bound at position 2 records itself as the
            // selected holder; the other rows leave the field alone.
            if (position == selectedItemPos) {
                selectedItemHolder = this
            }
            binding.radio.isChecked = position == selectedItemPos

            binding.tvType.text = instrument.scheme
            // With last4 "4242" the row reads "Ending 4242".
            binding.tvNumber.text = String.format("Ending " + instrument.last4)

            // Holders are reused, so the icon is shown again here in case an earlier row with an
            // unknown scheme hid it.
            binding.ivIcon.invisible = false
            // The scheme is lowercased before matching, so "VISA" and "Visa" both take the visa
            // branch and get a localized label and an icon.
            when (instrument.scheme.lowercase()) {
                "visa" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.visa)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_visa)
                }
                "mastercard" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.mastercard)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_master_card)
                }

                "diners" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.diners)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_diners_club)
                }
                "amex" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.amex)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_amex)
                }

                "jcb" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.jcb)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_jcb)
                }
                "unionpay" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.unionpay)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_unionpay)
                }
                "discover" -> {
                    binding.tvType.text = binding.root.context.getString(R.string.discover)
                    binding.ivIcon.setImageResource(R.drawable.ic_card_discover)
                }
                else -> {
                    // An unmatched scheme keeps its raw text and gets no icon.
                    binding.tvType.text = instrument.scheme
                    binding.ivIcon.invisible = true
                }
            }

            binding.icDelete.setVisible(delete)
            binding.radio.setVisible(delete.not())

            // The dialog cannot be dismissed without a choice; only "yes" reports the deletion,
            // and "no" does nothing.
            binding.icDelete.setOnClickListener {
                val builder = AlertDialog.Builder(binding.root.context)
                builder.setMessage(R.string.alert_delete_card)
                    .setCancelable(false)
                    .setPositiveButton(R.string.alert_yes) { _, _ ->
                        clickListener.onItemClick(
                            position,
                            true
                        )
                    }
                    .setNegativeButton(R.string.alert_no) { _, _ -> }
                builder.create().show()
            }
        }
    }

    /**
     * A single callback serves both actions: delete is false for a row selection and true for a
     * confirmed deletion.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, delete: Boolean = false)
    }

}
