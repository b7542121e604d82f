/*
 * Feeds a list of disclaimers to a RecyclerView. It inflates one disclaimer row per item and binds
 * each row through DisclaimerViewHolder, passing along the nutritional-info click callback.
 */
package app.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer

/**
 * Adapter for displaying a list of disclaimers.
 *
 * @param onNutritionalInfoClick Function to call when the nutritional info link is clicked.
 */
class DisclaimerAdapter(
    private val context: Context,
    private var disclaimers: List<Disclaimer> = listOf(),
    private val onNutritionalInfoClick: () -> Unit,
) :
    RecyclerView.Adapter<DisclaimerViewHolder>() {

    /**
     * Replaces the whole list and redraws every row, because no per-item change notices are sent.
     */
    fun setDisclaimers(disclaimers: List<Disclaimer>) {
        this.disclaimers = disclaimers
        notifyDataSetChanged()
    }

    override fun getItemCount() = disclaimers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclaimerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_product_disclaimer, parent, false)
        // Every holder gets the same callback, so a click in any row calls onNutritionalInfoClick.
        return DisclaimerViewHolder(view, onNutritionalInfoClick)
    }

    override fun onBindViewHolder(holder: DisclaimerViewHolder, position: Int) {
        val disclaimer = disclaimers[position]
        holder.bindDisclaimer(disclaimer)
    }
}
