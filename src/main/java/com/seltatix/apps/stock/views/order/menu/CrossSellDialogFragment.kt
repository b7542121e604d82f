/*
 * Offers a list of recommended products in a dialog that spans the screen width and wraps its
 * content height. The companion show builds the fragment with its products and listener, and
 * onViewCreated hands the products to the recommendations view. It also wires three exits:
 * choosing a product reports it and closes, the action button closes and then calls onContinue,
 * and the close icon only closes. Each resume logs a screen view to both analytics loggers, which
 * relies on mParticleAnalytics having been injected before then.
 */
package com.seltatix.apps.stock.views.order.menu

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.databinding2.CrossSellsDialogBinding
import app.list.callbacks.ItemActionCallbacks
import app.location.Product2
import javax.inject.Inject

/**
 * The defaults give the no-argument constructor that the fragment manager calls when it restores a
 * shown dialog (after a rotation or a process death); such a copy has no products or listener.
 */
class CrossSellDialogFragment(private val products: List<Product2> = emptyList(), val listener: CrossSellListener? = null) :
    InjectableFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            products: List<Product2>,
            listener: CrossSellListener
        ) {
            // The data goes in through the constructor rather than arguments, so only this live
            // copy carries the products and the listener.
            val dialogFragment = CrossSellDialogFragment(products, listener)
            dialogFragment.show(fragmentManager, "CrossSellDialogFragment")
        }
    }

    private lateinit var binding: CrossSellsDialogBinding
    @Inject lateinit var mParticleAnalytics: MParticleEventLogger

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before any content is attached, because window features cannot be
        // requested once content is set.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored copy has nothing to offer, so it closes; the next tap on the cart offers again.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CrossSellsDialogBinding.inflateCrossSells(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mParticleAnalytics.logScreen("Order", "Cross Sell")
        AnalyticsEvents.logScreenView("Order", "Cross Sell")
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog

        if (dialog != null) {
            val window = dialog.window
            // This runs after super.onStart has shown the dialog, so this size replaces the
            // window's default. On a 1080-pixel-wide display the dialog becomes 1080 pixels wide
            // and as tall as its content.
            window!!.setLayout(getScreenWidth(), getDialogHeight())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recommendationsView.setData(products)
        binding.recommendationsView.setOnRecommendationSelectedListener(object: ItemActionCallbacks {
            override fun onSelectionStart() {

            }

            override fun onSelectionEnd() {

            }

            override fun onItemSelected(product: Product2, position: Int) {
                // The listener hears the choice before the dialog closes; the action button below
                // uses the opposite order.
                listener?.onProductSelected(product)
                dismiss()
            }
        })

        binding.iconView.setOnClickListener { v: View? -> dismiss() }

        binding.actionButton.setOnClickListener { v: View? ->
            dismiss()
            listener?.onContinue()
        }
    }

    private fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private val screenSize: Point
        get() {
            // The size is read on each access, so a rotation between starts gives the new width in
            // pixels.
            val display = requireActivity().windowManager.defaultDisplay

            val size = Point()
            display.getSize(size)

            return size
        }

    private fun getScreenWidth(): Int {
        return screenSize.x
    }

    interface CrossSellListener {
        fun onProductSelected(product: Product2)
        fun onContinue()
    }
}
