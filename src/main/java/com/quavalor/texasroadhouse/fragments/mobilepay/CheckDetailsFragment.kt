/*
 * Shows the subtotal, tax and line items of one receipt that arrives as a Parcelable in the
 * fragment arguments. onCreate reads the receipt and the host MainActivity and switches the
 * navigation icon. onViewCreated then applies fonts and fills the fields. setFields depends on
 * both receipt and homeActivity having been set in onCreate. Without arguments, homeActivity stays
 * uninitialized and the call on it throws.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.CheckDetailsAdapter
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppFont

class CheckDetailsFragment : BaseFragment() {
    lateinit var homeActivity: MainActivity
    var receipt: PayCodeResponse.Receipt? = null

    /**
     * Fills the two money labels and binds the item list; receipt!! throws if no receipt was
     * passed under the expected key.
     */
    private fun setFields() {
        (requireView().findViewById<View>(R.id.tvTaxValue) as TextView).text = getString(R.string.value_in_dollars, String.format("%.2f", receipt!!.tax))
        (requireView().findViewById<View>(R.id.tvSubtotalValue) as TextView).text = getString(R.string.value_in_dollars, String.format("%.2f", receipt!!.subtotal))
        (requireView().findViewById<View>(R.id.rvCheckDetails) as RecyclerView).layoutManager = LinearLayoutManager(homeActivity)
        // The host activity serves as the context for both the layout manager and the adapter that
        // renders the receipt's items.
        val checkDetailsAdapter = CheckDetailsAdapter(homeActivity, receipt!!.items)
        (requireView().findViewById<View>(R.id.rvCheckDetails) as RecyclerView).adapter = checkDetailsAdapter
    }

    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById<View>(R.id.tvCheckDetailsFragmentTitle) as TextView)
        AppFont.setPageMoneyLabelFont(requireView().findViewById<View>(R.id.tvSubtotal) as TextView, true)
        AppFont.setPageMoneyLabelFont(requireView().findViewById<View>(R.id.tvTax) as TextView, true)
        AppFont.setPageMoneyFont(requireView().findViewById<View>(R.id.tvSubtotalValue) as TextView)
        AppFont.setPageMoneyFont(requireView().findViewById<View>(R.id.tvTaxValue) as TextView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            receipt = it.getParcelable("extraReceiptDetails")
            // This assignment happens only inside the arguments block, so the fragment must always
            // be created with arguments.
            homeActivity = activity as MainActivity
        }
        // This requires homeActivity to be set; it passes false to change the host's navigation
        // icon for this screen.
        homeActivity.onNavigationIconChange(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after inflation so that requireView() returns the inflated layout that both helpers
        // look up views in.
        setFonts()
        setFields()
    }
}
