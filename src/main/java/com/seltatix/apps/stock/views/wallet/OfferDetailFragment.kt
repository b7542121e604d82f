/*
 * Shows one offer from the navigation arguments: its title, description, expiry, in-store code,
 * image and terms. The terms section starts collapsed, and each tap on the details layout swaps
 * the bold, underlined label between two prebuilt spans, rotates an image like a chevron and
 * expands or collapses the footnote text. The spans are built in onAttach, because getString needs
 * a context, and are reused by updateDirectionsText and toggleTerms. The order button returns to
 * the dashboard home and opens the start-order flow.
 */
package com.seltatix.apps.stock.views.wallet

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.fragment.viewBinding
import app.ui.binding2.DetailScrollBinding
import extensions.setExpanded
import app.wallet.OfferDetailFragmentArgs
import com.bumptech.glide.Glide
import com.quavalor.texasroadhouse.R

class OfferDetailFragment : Fragment(R.layout.fragment_offer_details) {
    private val binding by viewBinding(DetailScrollBinding::bind)
    /**
     * Despite its name, this holds the navigation arguments read with navArgs, not a view model;
     * its fields fill the views in onViewCreated.
     */
    private val viewModel: OfferDetailFragmentArgs by navArgs()

    /**
     * Starts false to match the collapsed label set by updateDirectionsText; only toggleTerms
     * flips it.
     */
    private var termsExpanded = false
    /**
     * Both spans are lateinit and assigned in onAttach, so reading them before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collapsedSpan: SpannableStringBuilder
    private lateinit var expandedSpan: SpannableStringBuilder

    /**
     * Reads collapsedSpan, so it must run after onAttach; it also fills the two direction views
     * with text that is bold across the whole string.
     */
    private fun updateDirectionsText() {
        // spans were created on attach
        binding.captionText.text = collapsedSpan

        val directions =
            SpannableStringBuilder(getString(R.string.in_store_directions)).apply {
                // The span runs from 0 to length, covering the whole string, with no extra flags.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    0
                )
            }

        binding.statusText.text = directions

        val startOrderDirections =
            SpannableStringBuilder(getString(R.string.start_order_directions)).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    0
                )
            }

        binding.priceText.text = startOrderDirections
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both labels are made bold and underlined once here, so a toggle only has to swap which
        // builder is shown.
        collapsedSpan =
            SpannableStringBuilder(getString(R.string.terms_conditions_collapsed)).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    0
                )
                setSpan(UnderlineSpan(), 0, length, 0)
            }

        expandedSpan =
            SpannableStringBuilder(getString(R.string.terms_conditions_expanded)).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    0
                )
                setSpan(UnderlineSpan(), 0, length, 0)
            }
    }

    /**
     * rotation sets an absolute angle, so 0 always returns the image to rest and -180 always flips
     * it, whatever the previous state, over 200 ms.
     */
    private fun ImageView.animateChevron(angle: Float) {
        animate().apply {
            duration = 200
            rotation(angle)
            start()
        }
    }

    private fun toggleTerms() {
        // The branch is chosen on the state before the tap: true collapses (label collapsed, image
        // back to 0, footnote shut), and false expands with the image at -180.
        when (termsExpanded) {
            true -> {
                binding.captionText.text = collapsedSpan

                binding.photoImage.animateChevron(0f)
                binding.photoImage.animate().rotation(0f).start()

                binding.footnoteText.setExpanded(false, true)
            }

            false -> {
                binding.captionText.text = expandedSpan

                binding.photoImage.animateChevron(-180f)

                binding.footnoteText.setExpanded(true, true)
            }
        }

        // The flag is flipped after the UI change, so a tap from false expands the section and
        // leaves it true for the next tap, which collapses it.
        termsExpanded = !termsExpanded
    }

    private fun onTermsClicked(view: View) {
        toggleTerms()
    }

    private fun onOrderClicked(view: View) {
        // With inclusive false, everything above nav_dashboard_home is removed, including this
        // screen, and home stays on the stack; the global start-order action is then navigated
        // from there.
        findNavController().popBackStack(R.id.nav_dashboard_home, false)
        findNavController().navigate(R.id.nav_action_global_start_order)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(
            FragmentDashboardObserver(this, DashboardConfig(
                titleType = DashboardConfig.TitleType.TEXT,
                title = getString(R.string.offer_detail_fragment_title),
                navigationIconType = DashboardConfig.NavigationIconType.BACK,
                hasBottomBar = false))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // populate
        binding.summaryText.text = viewModel.title

        binding.headerText.text = viewModel.description

        // The expiration value is inserted into the expiration_format string resource.
        binding.nameText.text = getString(R.string.expiration_format, viewModel.expiration)

        binding.dateText.text = viewModel.inStoreCode

        // Glide's request is tied to this fragment's lifecycle and shows the restaurant drawable
        // until the image loads.
        Glide.with(this)
            .load(viewModel.imageUrl)
            .placeholder(R.drawable.texas_restaurant)
            .into(binding.avatarImage)

        binding.footnoteText.text = viewModel.terms

        // The whole details layout is the tap target for expanding and collapsing the terms.
        binding.detailsLayout.setOnClickListener { view -> onTermsClicked(view) }

        // start order button
        binding.actionButton.setOnClickListener { view -> onOrderClicked(view) }

        // set directions with formatting
        updateDirectionsText()
    }
}
