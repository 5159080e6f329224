/*
 * Supplies place suggestions to a type-ahead text field. As the user types, the adapter's filter
 * runs on a worker thread, asks the Places geo-data client for predictions within the current
 * bounds and filter, and blocks until they arrive. Predictions that carry a place id become
 * PlaceAutocomplete rows in resultList, which getCount, getItem and getView all read.
 * publishResults swaps in the new list and then refreshes or invalidates the bound view. The
 * Context given to the constructor must be an Activity, because the refresh is posted through it.
 */
package com.evnelia.ui.common

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Places
import com.evnelia.R
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PlaceAutocompleteAdapter constructor(
    context: Context,
    resource: Int,
    private val googleApiClient: GoogleApiClient,
    bounds: LatLngBounds?,
    filter: AutocompleteFilter
) : ArrayAdapter<PlaceAutocompleteAdapter.PlaceAutocomplete>(context, resource), Filterable {
    /**
     * The shared list behind every adapter method; a filter run builds a new list and
     * publishResults replaces this one whole.
     */
    private var resultList: ArrayList<PlaceAutocomplete>? = ArrayList()
    private var bounds: LatLngBounds? = bounds
    private val placeFilter: AutocompleteFilter = filter
    var mContext: Context = context
    /**
     * New bounds take effect only on the next filter run, because getAutocomplete reads bounds
     * when each query is sent.
     */
    fun setBounds(bounds: LatLngBounds) {
        this.bounds = bounds
    }

    override fun getCount(): Int {
        return resultList!!.size
    }

    override fun getItem(position: Int): PlaceAutocomplete {
        return resultList!![position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the filter's worker thread. A null constraint leaves values unset and count
             * 0, and a failed query gives an empty list with count 0, so both lead to invalidation
             * in publishResults.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                filterResults.apply {
                    if (constraint != null) {
                        val list = getAutocomplete(constraint)
                        if (list != null) {
                            values = list
                            count = list.size
                        } else {
                            values = ArrayList<PlaceAutocomplete>()
                        }
                    }

                }
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                // Values that are not an ArrayList keep the previous list, and a count of zero
                // invalidates the view instead of refreshing it.
                @Suppress("UNCHECKED_CAST")
                (results?.values as? ArrayList<PlaceAutocomplete>)?.let { resultList = it }
                if (results != null && results.count > 0) {
                    (mContext as Activity).runOnUiThread { notifyDataSetChanged() }
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * Returns null when the client is not connected, when the wait is interrupted or times out, or
     * when reading the task result fails; otherwise returns a list, which may be empty.
     */
    private fun getAutocomplete(constraint: CharSequence): ArrayList<PlaceAutocomplete>? {
        if (googleApiClient.isConnected) {
            val results = Places.getGeoDataClient(mContext).getAutocompletePredictions(
                constraint.toString(),
                bounds,
                placeFilter
            )
            // Blocks the filtering thread until the predictions arrive or the wait runs out
            try {
                // Waits at most 60 seconds; on an ExecutionException the code still goes on to
                // read the result below.
                Tasks.await(results, 60, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Sets the interrupt flag again so code further up the thread can still see the
                // interruption.
                Thread.currentThread().interrupt()
                return null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                return null
            }
            try {
                // Reading the result of a failed task throws RuntimeExecutionException, which the
                // catch below handles.
                val autocompletePredictions = results.result
                val iterator = autocompletePredictions.iterator()
                // The capacity matches the prediction count, but predictions without a place id
                // are skipped, so five predictions with one missing id give four rows.
                val resultList = ArrayList<PlaceAutocomplete>(autocompletePredictions.count)
                while (iterator.hasNext()) {
                    val prediction = iterator.next()
                    prediction.placeId?.let {
                        resultList.add(
                            PlaceAutocomplete(
                                it,
                                prediction.getFullText(null)
                            )
                        )
                    }
                }
                // Released only after every row has been built from the buffer.
                autocompletePredictions.release()
                return resultList
            } catch (e: RuntimeExecutionException) {
                Toast.makeText(context, "Error contacting API: $e", Toast.LENGTH_SHORT).show()
            }
        } else {
            return null
        }
        return null
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        // A recycled row is reused as is, and only its text is reset.
        if (convertView == null) {
            val inflater: LayoutInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_address_search, null)
        }
        val locationAddress: TextView = convertView!!.findViewById(R.id.tv_google_suggestions)
        // Reads the same resultList as getCount, so positions match the last published list.
        locationAddress.text = resultList!![position].description
        return convertView
    }

    /**
     * Inner class, so each row keeps a reference to its adapter. toString returns the description,
     * which is the text a chosen suggestion puts into the field.
     */
    inner class PlaceAutocomplete constructor(
        var placeId: CharSequence,
        var description: CharSequence
    ) {
        override fun toString(): String {
            return description.toString()
        }
    }
}
