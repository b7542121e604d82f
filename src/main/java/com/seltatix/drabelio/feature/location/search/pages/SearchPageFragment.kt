/*
 * Shows one page of store search results in a list inside a parent LocationSearchFragment. The
 * page name and setup come from arguments written by newInstance, and the view model is shared
 * with the parent. Each emission of the view model's page map is reduced to this page's items,
 * with an empty-state item substituted when there are none. The last known user location is then
 * attached on the IO dispatcher before the adapter is updated on the main thread. On resume, the
 * fragment logs a screen view that depends on the setup's search source.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.hilt.DimensionResourceIds
import app.hilt.DrawableResourceIds
import app.hilt.LocationSearchFragment
import app.hilt.StoreLocatorViewModel
import app.viewbinding.ListBinding
import decoration.ListDividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import places.OrderingCallbacks
import app.geo.LocationHelper

class SearchPageFragment : ManagedComponentFragment() {

    lateinit var binding: ListBinding

    /**
     * Scoping the view model to the parent fragment gives every page fragment under that parent
     * the same instance and the same pagesDataLiveData.
     */
    private val viewModel by viewModels<StoreLocatorViewModel>(ownerProducer = {
        requireParentFragment()
    })

    /**
     * The lambdas defer the callback lookup, so each time the adapter invokes one, the parent's
     * create methods are called again through the getters below.
     */
    private val adapter: StoreListAdapter by lazy {
        StoreListAdapter(
            { searchCallback },
            { itemCallback })
    }

    /**
     * Read lazily from arguments; the cast throws if the fragment was not created through
     * newInstance.
     */
    private val pageName: PageName by lazy {
        arguments?.getSerializable(pageKey) as PageName
    }
    private val setup: LocationSearchSetup by lazy {
        arguments?.getSerializable("screen_extra_key") as LocationSearchSetup
    }

    /**
     * Lateinit and never assigned here, so it must be set before onResume runs or access throws.
     */
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Holds the latest location pass so that a newer emission can cancel it.
     */
    private var locationJob: Job? = null

    companion object {
        private const val pageKey = "page_key"

        /**
         * Keeping both values in the arguments Bundle lets the framework restore them when the
         * fragment is recreated.
         */
        fun newInstance(locationSearchSetup: LocationSearchSetup, page: PageName) =
            SearchPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(pageKey, page)
                    putSerializable("screen_extra_key", locationSearchSetup)
                }
            }
    }

    /**
     * The cast throws if the parent fragment is of any other type.
     */
    private val searchParent: LocationSearchFragment
        get() = requireParentFragment() as LocationSearchFragment
    private val searchCallback
        get() = searchParent.createPlaceCallback()
    private val itemCallback
        get() = searchParent.createEmptyStateCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //hookup to view model for displaying list items
        binding.list.apply {
            adapter = this@SearchPageFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Spacing is added before the divider, so item margins are applied first.
        binding.list.addItemDecoration(ItemSpacingDecoration(resources))
        val dividerItemDecoration = ListDividerDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL,
            false
        )
        // The divider drawable is only replaced if the resource resolves; otherwise the decoration
        // keeps its default.
        ContextCompat.getDrawable(
            requireContext(),
            DrawableResourceIds.listDivider
        )?.let { drawable ->
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.list.addItemDecoration(dividerItemDecoration)
        //hookup observable events from view model
        viewModel.pagesDataLiveData.observe(viewLifecycleOwner) {
            // A missing map entry and an empty list behave the same: the list shows a single
            // NoStoresViewItem, so the page is never blank.
            val items = it[pageName] ?: emptyList()
            val withEmpty = if (items.isEmpty()) {
                listOf(SearchAction.NoStoresViewItem(setup, pageName))
            } else {
                items
            }
            applyLocationToItems(withEmpty)
        }
    }

    private fun applyLocationToItems(items: List<SearchAction>) {
        // Cancelling the previous job stops a slower, older location lookup from overwriting newer
        // items.
        locationJob?.cancel()
        locationJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Waits on the IO dispatcher for the first emitted location.
                val location = LocationHelper.lastKnownLocation(requireContext()).toBlocking().first()
                // Items are mutated in place; NoStoresViewItem carries no location.
                items.forEach {
                    when (it) {
                        is SearchAction.NoStoresViewItem -> {}
                        is SearchAction.StoreDataViewItem -> it.storeExtra.userLocation = location
                        is SearchAction.WaitlistStoreDataViewItem -> it.storeExtra.userLocation = location
                        is SearchAction.SelectStoreViewItem -> it.storeExtra.userLocation = location
                    }
                }
                // The adapter is only touched on the main thread.
                withContext(Dispatchers.Main) {
                    adapter.setItems(items)
                }
            } catch (e: Throwable) {
                // Without a location the items are still shown
                withContext(Dispatchers.Main) {
                    adapter.setItems(items)
                }
            }
        }
    }

    /**
     * Replaces the adapter's action listener for all later item actions.
     */
    fun submitSearchItem(value: OrderingCallbacks) {
        adapter.actionListener = value
    }

    class ItemSpacingDecoration(
        private val resources: Resources
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // getDimension returns pixels as a float and toInt truncates, so 16.5 becomes 16;
            // every item gets the same offsets.
            outRect.left = resources.getDimension(DimensionResourceIds.itemHorizontalMargin).toInt()
            outRect.right = resources.getDimension(DimensionResourceIds.itemHorizontalMargin).toInt()

            outRect.top = resources.getDimension(DimensionResourceIds.itemTopMargin).toInt()
            outRect.bottom = resources.getDimension(DimensionResourceIds.itemBottomMargin).toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        // Location sources log to both analytics services, Order sources log only to mParticle,
        // and any other source logs nothing.
        setup.searchSource.apply {
            when (this) {
                is SearchSource.Location -> {
                    mParticleAnalytics.logScreen("Location", pageName.name)
                    AnalyticsEvents.logScreenView("Location", pageName.name)
                }

                is SearchSource.Order -> {
                    mParticleAnalytics.logScreen("Order", pageName.name)
                }

                else -> {}
            }
        }
    }

}
