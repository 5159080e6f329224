/*
 * Lists language locales as radio rows, each named in its own language, and tracks which row is
 * checked. A tap on the radio, or on lnContainer which forwards to it, moves positionSelect,
 * rebinds every row and passes the item to clickListener. The whole-row listener set in
 * onBindViewHolder only passes the item on.
 */
package com.evnelia.ui.change_language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.ItemLanguageBinding
import com.evnelia.models.LanguageLocale
import java.util.Locale

class LanguageAdapter(
    private val list: List<LanguageLocale>?,
    private var positionSelect: Int,
    private val clickListener: (LanguageLocale) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The listeners capture position at bind time, so a click reports the item at the index
        // the row had when it was bound.
        list?.get(position)?.let { holder.onBind(it, position) }
        holder.itemView.setOnClickListener {
            list?.get(position)?.let { it1 ->
                clickListener.invoke(
                    it1
                )
            }
        }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    inner class LanguageViewHolder(private val containerView: ItemLanguageBinding) :
        RecyclerView.ViewHolder(containerView.root) {
        fun onBind(item: LanguageLocale, position: Int) {

            containerView.lnContainer.setOnClickListener {
                containerView.radio.performClick()
            }
            containerView.radio.setOnClickListener {
                // Moves the checked mark and reports the chosen language to clickListener.
                // notifyDataSetChanged rebinds every row, so just one radio stays checked.
                positionSelect = position
                notifyDataSetChanged()
                clickListener.invoke(item)
            }
            // Both branches set isChecked and the tint, because a recycled view keeps whatever its
            // previous row left.
            if (position == positionSelect) {
                containerView.radio.isChecked = true
                containerView.radio.buttonTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.orange)
            } else {
                containerView.radio.isChecked = false
                containerView.radio.buttonTintList =
                    ContextCompat.getColorStateList(itemView.context, R.color.grey)
            }

            // Built from the language code alone, so getDisplayLanguage names the language in
            // itself, e.g. "de" gives "Deutsch".
            val language = Locale(item.language)

            containerView.tvName.text = language.getDisplayLanguage(language)
        }
    }
}
