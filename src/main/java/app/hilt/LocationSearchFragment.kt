/*
 * Runs a tabbed store search screen that combines a ViewPager2 of search pages, a place
 * autocomplete and a map, all driven by one shared StoreLocatorViewModel. onCreate hands the
 * subclass's page factory, initial pages and setup factory to the view model. onViewCreated then
 * builds the pager and tabs, map and autocomplete, handles location permission and starts
 * observing LiveData. A change to the page list rebuilds the tabs and the adapter, and a change to
 * page data pushes the current page's stores onto the map, sometimes with a zoom. A device
 * location, a chosen place or "search this area" each replace the NearbyPage criteria with an area
 * request through viewModel.updatePage and then select the first tab.
 */
package app.hilt

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.LocationsPage
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.PagesSetup
import com.seltatix.drabelio.feature.location.search.pages.SearchAction
import com.seltatix.drabelio.feature.location.search.pages.SearchPageFragment
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import com.seltatix.toolkit.views.EmptyStateView
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.location.Location2
import app.location.Area
import app.location.SearchCriteria
import app.location.Store2
import app.location.UserProfile
import app.location.area.GeoBounds
import app.location.request.AreaRequest
import account.Outcome
import app.model.common.DefaultLocation
import app.scheduler.MainScheduler
import app.ui.tooltip.TooltipManager
import app.ui.tooltip.TutorialStep
import app.ui.tooltip.TooltipConfig
import app.viewbinding.WaitlistTabsBinding
import places.DefaultRegion
import places.MapView
import places.AutoCompleteViewFactory
import places.OrderingCallbacks
import places.PlaceCallback
import places.PlaceSearchView
import places.Place
import places.Region
import places.expand
import places.include
import places.MapViewFactory
import logging.Logger
import config.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import errors.ErrorMessageMapper
import common.Resource
import app.geo.LocationHelper
import criteria.OrderCriteria
import criteria.WaitlistCriteria
import javax.inject.Inject
import kotlin.math.min

/**
 * Subclasses must supply createPageFactory and getStoreSelector. The other open members have
 * working defaults.
 */
abstract class LocationSearchFragment : HiltFragment() {
    @Inject
    lateinit var mapViewFactory: MapViewFactory

    @Inject
    lateinit var autoCompleteViewFactory: AutoCompleteViewFactory

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: WaitlistTabsBinding
    /**
     * Created once in setupAutoComplete and kept when the view is recreated, because creation is
     * guarded by isInitialized.
     */
    private lateinit var autoCompleteView: PlaceSearchView
    /**
     * Replaced on every onViewCreated by setupMap. Code that can run earlier, such as
     * syncStoresOnCurrentTabWithMap and onLocationPermissionGranted, checks isInitialized first.
     */
    private lateinit var mapView: MapView
    
    @Inject
    lateinit var permissionsRepository: ConfigStore

    /**
     * Built in setupViews. It must exist before observePages runs, because onPagesChanged calls
     * adapter.setPages.
     */
    private lateinit var adapter: LocationSearchPagerAdapter
    /**
     * Holds the last store passed to onStoreSelected, whether it came from the view model or from
     * a map pin.
     */
    private var selectedStore: Store2? = null

    /**
     * Holds the subscriptions from moveToCurrentLocation. It is cleared in onDestroyView so that
     * no callback touches a destroyed map or binding.
     */
    private val disposables = CompositeSubscription()

    /**
     * Provides the page factory used by the pager.
     */
    abstract fun createPageFactory(): LocationSearchSetup

    /**
     * Override this to provide different initial pages.
     */
    open fun createPagesProvider(): PagesSetup {
        // The default is a single NearbyPage whose criteria cover the companion's default search
        // area.
        return PagesSetup(getLocationPage())
    }

    /**
     * The default callback does nothing with the empty-state view.
     */
    open fun createEmptyStateCallback(): (EmptyStateView, SearchAction.NoStoresViewItem, OrderingCallbacks) -> Unit {
        return { _, _, _ -> }
    }

    /**
     * The returned function is passed to viewModel.setup in onCreate, together with the page
     * factory and the pages provider.
     */
    open fun createViewModelFactory(): (PagesSetup, Outcome<UserProfile>) -> PagesSetup = StoreLocatorViewModel.setupFactory

    /**
     * multiplePagesVisible is false when the title fills the single-page subtitle and true when it
     * labels a tab. The default ignores it and returns the enum name.
     */
    open fun getPageTitle(pageName: PageName, multiplePagesVisible: Boolean): String {
        return pageName.name
    }

    open fun createPlaceCallback(): (SearchAction, OrderingCallbacks) -> Unit =
        { _, _ -> }

    abstract fun getStoreSelector(): OrderingCallbacks

    /**
     * Requires both fine and coarse location. onPermissionsResult is looser and accepts either
     * one, so after a coarse-only grant this still returns false.
     */
    private fun hasLocationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)

    val viewModel by viewModels<StoreLocatorViewModel>()

    /**
     * Every SearchPageFragment attached as a child, including pages created by the pager adapter,
     * receives the store selector here.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is SearchPageFragment) {
            childFragment.submitSearchItem(getStoreSelector())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("onCreate(), $this")
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, whose observers read pagesSetupLiveData and
        // getPagesSetup. createPageFactory is called again in setupViews and onShowMapClicked, so
        // each call should give an equivalent factory.
        viewModel.setup(createPageFactory(), createPagesProvider(), createViewModelFactory())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to
        // container. The system adds the returned root.
        binding = WaitlistTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug("onViewCreated($view, $savedInstanceState)")
        super.onViewCreated(view, savedInstanceState)
        // setupViews creates the adapter first, because the observer registered by observePages
        // calls adapter.setPages.
        setupViews()
        setupMap()
        setupAutoComplete()
        requestLocationIfNeeded()
        observePages()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Cleared before super so that pending location lookups stop before the view goes away.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Only onShowMapClicked makes the map container visible.
     */
    private fun isMapShown(): Boolean {
        Logger.debug("isMapShown=${binding.mapContainer.isVisible}")
        return binding.mapContainer.isVisible
    }

    fun requestLocationPermission() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * There are three outcomes. With both permissions granted, the location loads at once.
     * Otherwise, if the view model allows it, an explanation sheet is shown and no request is made
     * yet. Otherwise the system permission dialog is launched straight away.
     */
    private fun requestLocationIfNeeded() {
        if (hasLocationPermission()) {
            loadUserLocation()
            return
        }
        if (viewModel.canShowLocations()) {
            LocationSearchDialogFragment.newInstance()
                .show(childFragmentManager, "location_permission_detail_sheet")
            return
        }
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun loadUserLocation() {
        // Runs on Dispatchers.IO because toBlocking().first() blocks until a location arrives. An
        // empty stream throws NoSuchElementException, which the catch logs along with any other
        // failure.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val location = LocationHelper.lastKnownLocation(requireContext()).toBlocking().first()
                val latLng = locationToLatLng(location)
                // The single-point region has no area of its own, so expandBoundsFixed widens it
                // by 0.1 on both axes before it becomes the Nearby criteria.
                val area = expandBoundsFixed(pointToBounds(latLng))
                val page = boundsToPage(area)
                Logger.debug("loadUserLocationIntoNearbyTab() loaded updating if default = ${viewModel.pagesSetupLiveData.value?.let { containsDefaultPage(it) }}")
                // The Nearby page is only replaced while the setup still contains the untouched
                // default location page. Once a search has changed its criteria, later fixes leave
                // it alone. The check uses contains, so it relies on LocationsPage equality.
                if (containsDefaultPage(viewModel.getPagesSetup())) {
                    viewModel.updatePage(LocationsPage(PageName.NearbyPage, page))
                }
            } catch (e: Exception) {
                Logger.warn(e, "Failed to load location")
            }
        }
    }

    private fun onLocationPermissionGranted() {
        Logger.debug("locationPermissionGranted()")
        if (::mapView.isInitialized) {
            mapView.setMyLocationEnabled()
        }
        loadUserLocation()
    }

    private fun onPermissionsResult(grantResults: Map<String, Boolean>) {
        // A missing key counts as not granted. A grant of either permission is enough.
        val hasPermission = grantResults.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                grantResults.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)

        if (hasPermission) {
            onLocationPermissionGranted()
        } else {
            // On denial the view model's preferences are reset. The raw result map is then
            // forwarded to the config store in either case.
            viewModel.resetPreferences()
        }

        permissionsRepository.updatePermissions(grantResults)
    }

    /**
     * Called by the map once it has initialized. It returns early when there are no pages, because
     * getCurrentPage would index an empty list.
     */
    private fun refreshStoresOnMap() {
        mapView.setMyLocationEnabled()
        if (viewModel.getPagesSetup().pages.isEmpty()) return
        syncStoresOnCurrentTabWithMap(viewModel.pagesDataLiveData.value.orEmpty(), getCurrentPage(), true)
    }

    /**
     * The lookup runs on the io scheduler and is handled on the main scheduler. The map zooms to a
     * small box around the fix, and the visible area then becomes the Nearby search.
     */
    private fun moveToCurrentLocation() {
        val context = requireContext()
        disposables.add(
            LocationHelper.lastKnownLocation(context)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribe({ location ->
                    with(mapView) {
                        zoomTo(expandBoundsFixed(pointToBounds(locationToLatLng(location))))
                    }
                    searchOnFocusedArea()
                }, { throwable ->
                    Logger.error(throwable, "Failed to load location")
                })
        )
    }

    private fun showError(throwable: Throwable) {
        ActivityMessenger.showMessage(requireActivity(), ErrorMessageMapper.getMessage(requireContext(), throwable))
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            // An empty message string is passed, so the dialog carries no text.
            LoadingDialog.showFor(requireActivity(), "")
            return
        }
        LoadingDialog.dismissCurrent()
    }

    private fun selectFirstTab() {
        // The guard skips selection when there are no tabs, since getTabAt(0) would return null.
        if (binding.tabs.tabCount > 0)
            binding.tabs.selectTab(binding.tabs.getTabAt(0))
    }

    private fun getCurrentPage(): LocationsPage {
        // Clamps the pager position to the last page index. For example, currentItem 3 with two
        // pages gives index 1. With no pages the index is -1 and the lookup throws, so callers
        // check for emptiness first.
        val currentTab = min(viewModel.getPagesSetup().pages.size - 1, binding.pager.currentItem)
        return viewModel.getPagesSetup().pages[currentTab]
    }

    private fun syncStoresOnCurrentTabWithMap(
        pagesData: Map<PageName, List<SearchAction>>,
        currentPage: LocationsPage,
        forceUpdate: Boolean
    ) {
        if (!::mapView.isInitialized) return
        Logger.debug("syncStoresOnCurrentTabWithMap([data=...], $currentPage, $forceUpdate) ${::mapView.isInitialized}")

        // Only the three store-bearing SearchAction kinds become map pins, and every other item is
        // dropped. A page with no entry gives an empty list, which clears the map's stores.
        val stores = pagesData[currentPage.pageName].orEmpty().mapNotNull { action ->
            when (action) {
                is SearchAction.StoreDataViewItem -> action.store
                is SearchAction.WaitlistStoreDataViewItem -> action.store
                is SearchAction.SelectStoreViewItem -> action.store
                else -> null
            }
        }

        mapView.setStores(stores)

        // The NearbyPage already defines its area through its criteria, so it only re-zooms when
        // forced. Every other page zooms to fit its stores on each sync.
        if (forceUpdate || currentPage.pageName != PageName.NearbyPage) {
            val searchArea = buildSearchArea(currentPage, stores.map { it.getLatLng() })
            if (searchArea != null) {
                mapView.zoomTo(searchArea)
            }
        }
    }

    /**
     * The store is highlighted on the map first, and then the subclass's selector confirms it.
     */
    private fun onStoreSelected(store: Store) {
        selectedStore = store
        mapView.setSelectedStore(store)
        getStoreSelector().onStoreConfirmed(store)
    }

    private fun onPlaceSelected(place: Place) {
        Logger.debug("onPlaceSelected($place)")
        mapView.setSelectedPlace(place)
        // With the map visible, the search uses the map's visible area. Otherwise it uses the
        // place's region, and a place without a region starts no search.
        if (isMapShown()) {
            searchOnFocusedArea()
        } else {
            place.getRegion()?.let {
                searchInArea(it.toArea())
            }
        }
    }

    private fun onPageSelected(page: LocationsPage) {
        Logger.debug("onPageSelected($page)")
        syncStoresOnCurrentTabWithMap(viewModel.pagesDataLiveData.value.orEmpty(), page, true)
    }

    /**
     * The visible map bounds become the new NearbyPage criteria. point is only used for logging.
     */
    private fun searchOnFocusedArea() {
        val point = mapView.getVisibleArea()
        Logger.debug("searchOnFocusedArea() visibleArea = $point")
        viewModel.updatePage(LocationsPage(PageName.NearbyPage, boundsToPage(mapView.getVisibleArea())))
        selectFirstTab()
    }

    /**
     * The NearbyPage uses its own AreaRequest bounds, or null if they are not GeoBounds. Other
     * pages get null with no stores, a 0.1-widened box for one store, or the bounding box of all
     * stores padded by 5% of its span. Example: latitudes 30 to 32 and longitudes -98 to -96 are
     * each padded by 0.1.
     */
    private fun buildSearchArea(currentPage: LocationsPage, locations: List<Location2>): Region? {
        if (currentPage.pageName == PageName.NearbyPage) {
            return toSquareSearchArea(currentPage.criteria)
        }
        return when {
            locations.isEmpty() -> null
            locations.size == 1 -> {
                expandBoundsFixed(pointToBounds(locations.first()))
            }
            else -> {
                // Seeds the box with the first point. The loop includes that point again, which
                // does not change the box.
                var bounds = pointToBounds(locations[0])
                locations.forEach {
                    bounds = bounds.include(it)
                }
                computeRatioBounds(bounds)
            }
        }
    }

    private fun searchThisAreaAndHide() {
        searchOnFocusedArea()
        binding.searchThisAreaButton.isVisible = false
    }

    private fun searchInArea(area: Area) {
        Logger.debug("searchInArea($area)")
        viewModel.updatePage(
            LocationsPage(
                PageName.NearbyPage,
                criteria = wrapArea(area)
            )
        )
        selectFirstTab()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again for the next view.
        viewModel.finishEvents.observe(viewLifecycleOwner, ::onFinishRequested)
        viewModel.errorEventsView.observe(viewLifecycleOwner, ::onErrorChanged)
        viewModel.loadingState.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.selectedStoreEvents.observe(viewLifecycleOwner, ::onSelectedStoreChanged)
        viewModel.pagesDataLiveData.observe(viewLifecycleOwner, ::onPagesDataChanged)
    }

    /**
     * Resources whose data is null are ignored. The same pattern holds for the finish and error
     * handlers below.
     */
    private fun onSelectedStoreChanged(store: Resource<Store>) {
        store.data?.let {
            onStoreSelected(it)
        }
    }

    private fun onFinishRequested(data: Resource<Unit>) {
        // On finish, the loading dialog is dismissed before navigating back.
        data.data?.let {
            LoadingDialog.dismissCurrent()
            findNavController().popBackStack()
        }
    }

    private fun onErrorChanged(throwable: Resource<Throwable>) {
        throwable.data?.let {
            showError(it)
        }
    }

    /**
     * forceUpdate follows map visibility. While the map is hidden, a data change does not re-zoom
     * the NearbyPage, but other pages still zoom to their stores.
     */
    private fun onPagesDataChanged(pageCategories: Map<PageName, List<SearchAction>>) {
        if (viewModel.getPagesSetup().pages.isEmpty()) return
        syncStoresOnCurrentTabWithMap(pageCategories, getCurrentPage(), isMapShown())
    }

    private fun onLoadingChanged(showLoading: Boolean) {
        showLoading(showLoading)
    }

    private fun observePages() {
        viewModel.pagesSetupLiveData.observe(viewLifecycleOwner, ::onPagesChanged)
    }

    /**
     * With no pages, an empty-state subtitle is shown. With one page, its title appears as the
     * subtitle instead of a tab. With two or more, the tabs are shown.
     */
    private fun onPagesChanged(setup: PagesSetup) {
        if (setup.pages.isEmpty()) {
            binding.tabs.isVisible = false
            binding.subtitleView.isVisible = true
            binding.subtitleView.text = getString(R.string.locations_empty_state)
        } else if (setup.pages.size == 1) {
            binding.tabs.isVisible = false
            binding.subtitleView.isVisible = true
            binding.subtitleView.text = getPageTitle(setup.pages[0].pageName, false)
        } else {
            binding.tabs.isVisible = true
            binding.subtitleView.isVisible = false
        }

        // Tabs are rebuilt only when the count changes. A new page list of the same length keeps
        // the existing tab labels, while the adapter always receives the new names.
        if (setup.pages.size != binding.tabs.tabCount) {
            binding.tabs.removeAllTabs()
            setup.pages.forEach {
                binding.tabs.addTab(binding.tabs.newTab().setText(getPageTitle(it.pageName, true)))
            }
        }
        adapter.setPages(setup.pages.map(LocationsPage::pageName))
    }

    private fun setupAutoComplete() {
        // The view survives view recreation, so its fragment may already be added. It is only
        // committed into the container when it is not.
        if (!::autoCompleteView.isInitialized) {
            autoCompleteView = autoCompleteViewFactory.create(requireContext())
        }
        val initialText = getString(R.string.search_location_default_title_wl)
        autoCompleteView.setQueryHint(initialText)
        autoCompleteView.setListener(object : PlaceSearchView.SearchListener {
            override fun onPlaceSelected(place: Place) {
                this@LocationSearchFragment.onPlaceSelected(place)
                AnalyticsEvents.logSearch(place.name)
            }

            override fun onDismissed() {
                super.onDismissed()
            }
        })
        val fragment = autoCompleteView.fragment
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction().replace(R.id.autoCompleteContainer, fragment)
                .commit()
        }
    }

    private fun setupMap() {
        // A new map view is made for each view instance, and its fragment replaces whatever the
        // container held.
        mapView = mapViewFactory.createMapView()
        // The callback runs once the map is ready and loads the current page's stores onto it.
        mapView.initialize(requireContext()) { refreshStoresOnMap() }
        mapView.setOnMapMovedListener(::onMapMoved)
        mapView.setPlaceCallback(object : PlaceCallback {
            override fun onPlaceChosen(store: Store2) {
                onStoreSelected(store as Store)
            }
        })
        val fragment = mapView.getFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.mapFragmentContainer, fragment)
            .commit()
    }

    /**
     * Any map movement reveals the "search this area" button. searchThisAreaAndHide hides it
     * again.
     */
    private fun onMapMoved() {
        Logger.debug("initMap()::mapMoved... make searchThisAreaButton visible")
        binding.searchThisAreaButton.isVisible = true
    }

    private fun setupViews() {
        // Uses the child fragment manager and the fragment's lifecycle, so the page fragments
        // belong to this fragment.
        adapter = LocationSearchPagerAdapter(childFragmentManager, lifecycle, createPageFactory())

        // requireView works here because setupViews runs from onViewCreated, after the view has
        // been set.
        TooltipManager.show(
            requireView().findViewById<View>(R.id.mapTutorialAnchor),
            TutorialStep.ShowMap,
            TooltipConfig()
        )

        binding.emptyText.setOnClickListener {
            onShowMapClicked(it)
        }
        // Keeps up to three pages on each side of the current one alive.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = adapter
        // Keeps the pager and tabs in step. The "search this area" button shows only on the
        // Recents and Favorites pages. A position past the end of the page list throws.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
                val page = viewModel.getPagesSetup().pages[position]
                binding.searchThisAreaButton.isVisible = page.pageName == PageName.RecentsPage || page.pageName == PageName.FavoritesPage
            }
        })
        // Selecting a tab moves the pager and re-syncs the map with a forced zoom. Selecting a tab
        // that is already selected goes to onTabReselected, which does nothing, so the pager and
        // tab callbacks do not loop.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.setCurrentItem(tab.position, true)
                onPageSelected(viewModel.getPagesSetup().pages[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.searchThisAreaButton.setOnClickListener {
            searchThisAreaAndHide()
        }
        // The menu button recenters the map on the device location and searches that area.
        binding.menuButton.setOnClickListener {
            moveToCurrentLocation()
        }
    }

    /**
     * Hides the footer, reveals the map and locks the app bar. The map screen is then logged under
     * the search source, with no log for other sources.
     */
    private fun onShowMapClicked(view: View) {
        binding.footerLayout.isVisible = false
        binding.mapContainer.isVisible = true
        disableAppBarScroll(binding.appBar)

        val pageFactory = createPageFactory()
        when (pageFactory.searchSource) {
            is SearchSource.Order -> {
                mParticleAnalytics.logScreen("Order", "Map")
            }
            is SearchSource.Location -> {
                mParticleAnalytics.logScreen("Location", "Map")
            }
            is SearchSource.Waitlist -> {
                mParticleAnalytics.logScreen("Waitlist", "Map")
            }
            else -> {}
        }

        // This second screen view is always logged as "Location", whatever the search source.
        AnalyticsEvents.logScreenView("Location", "Map")
    }

    /**
     * Replaces the app bar's behavior with one whose drag callback refuses every drag, so the bar
     * cannot be dragged while the map is shown.
     */
    private fun disableAppBarScroll(appBarLayout: AppBarLayout) {
        appBarLayout.touchscreenBlocksFocus = false
        val params = (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        params.behavior = behavior
    }

    companion object Converters {
        /**
         * The fallback point used for the Nearby page before any device location is known.
         */
        private val defaultLatLng: Location2 = DefaultLocation(30.0, -45.0)
        private val defaultSearchArea: Region = expandBoundsFixed(pointToBounds(defaultLatLng))
        private val waitlistPage = LocationsPage(PageName.RecentsPage, criteria = WaitlistCriteria)
        private val orderPage = LocationsPage(PageName.FavoritesPage, criteria = OrderCriteria)
        /**
         * Built once. containsDefaultPage compares the current setup against this exact page.
         */
        private val locationPage = LocationsPage(
            PageName.NearbyPage,
            criteria = boundsToPage(defaultSearchArea)
        )

        /**
         * True while the setup still holds the default Nearby page, that is, before any area
         * search has replaced it.
         */
        private fun containsDefaultPage(setup: PagesSetup) =
            setup.pages.contains(getLocationPage())

        private fun locationToLatLng(location: Location): Location2 =
            DefaultLocation(location.latitude, location.longitude)

        private fun Region.toArea(): Area {
            return GeoBounds(southWest, northEast)
        }

        private fun Store2.getLatLng(): DefaultLocation = DefaultLocation(latitude, longitude)

        /**
         * Makes a zero-size region. Callers widen it with expandBoundsFixed before using it as a
         * search area or zoom target.
         */
        private fun pointToBounds(point: Location2): DefaultRegion {
            return DefaultRegion(point, point)
        }

        private fun boundsToPage(area: Region): SearchCriteria =
            wrapArea(area.toArea())

        private fun wrapArea(area: Area): AreaRequest {
            return AreaRequest(area)
        }

        /**
         * Returns null for any criteria that is not an AreaRequest over GeoBounds, so
         * buildSearchArea gives no zoom target in that case.
         */
        private fun toSquareSearchArea(criteria: SearchCriteria): Region? {
            if (criteria is AreaRequest) {
                val area = criteria.area()
                if (area is GeoBounds) {
                    return DefaultRegion(area.southWest, area.northEast)
                }
            }
            return null
        }

        private fun expandBoundsFixed(bounds: Region): DefaultRegion {
            return bounds.expand(0.1, 0.1)
        }

        /**
         * Pads each axis by 5% of the box's span. A 2-degree by 4-degree box becomes expand(0.1,
         * 0.2).
         */
        private fun computeRatioBounds(bounds: Region): DefaultRegion {
            return bounds.expand(
                (bounds.northEast.latitude - bounds.southWest.latitude) * 0.05,
                (bounds.northEast.longitude - bounds.southWest.longitude) * 0.05
            )
        }

        /**
         * The order page pairs FavoritesPage with OrderCriteria, and the waitlist page pairs
         * RecentsPage with WaitlistCriteria.
         */
        fun getLocationPage(): LocationsPage = locationPage
        fun getOrderPage(): LocationsPage = orderPage
        fun getWaitlistPage(): LocationsPage = waitlistPage
    }
}
