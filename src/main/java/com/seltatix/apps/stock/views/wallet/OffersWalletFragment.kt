/*
 * Shows the offers wallet as a list whose content comes from a view model shared with the rest of
 * the wallet navigation graph. Clicks on list items reach one listener object. It either opens
 * sign-up or log-in, forwards profile edits to the view model, opens a store picker through an
 * activity-result contract, or navigates to an offer's details. While the view is at least
 * started, two collectors keep a loading dialog and the list in step with the view model. The
 * adapter is created before those collectors start, because rendering reads it.
 */
package com.seltatix.apps.stock.views.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import app.auth2.AppScreen
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dialogs2.LoadingDialog
import app.fragment.viewBinding
import app.ui.binding2.ListBinding
import app.wallet.offers.OfferDetailArgs
import app.wallet.offers.UiFavoriteStore
import app.wallet.offers.WalletAdapter
import offers.WalletListener
import app.wallet.offers.WalletState
import kotlinx.coroutines.launch
import messages.MessageDisplay

class OffersWalletFragment : HiltOffersWalletFragment(R.layout.fragment_offers_wallet) {

    private val binding by viewBinding(ListBinding::bind)

    // Shared with the other screens of the offers wallet navigation graph
    private val viewModel: WalletViewModel by navGraphViewModels(R.id.nav_offers_wallet) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned anew in each onViewCreated; renderState reads it, so rendering before that
     * assignment would throw.
     */
    private lateinit var adapter: WalletAdapter

    /**
     * Registered as a field initializer because registration has to happen before the fragment is
     * created. A cancelled pick arrives at handleFavoriteStore as null.
     */
    private val favoriteStoreLauncher = registerForActivityResult(FavoriteStoreContract(), ::handleFavoriteStore)

    /**
     * Handed to the adapter, so these methods run in response to clicks on list rows.
     */
    private val callbacks = object : WalletListener {

        override fun onSignUpClick() {
            AppSignUpActivity.start(requireActivity(), AppScreen.OFFERS_WALLET)
        }

        override fun onLoginClick() {
            AppLogInActivity.start(requireActivity(), AppScreen.OFFERS_WALLET)
        }

        override fun onSaveProfile(zip: String, favoriteStore: String, birthday: String) {
            viewModel.updateProfile(zip, favoriteStore, birthday)
        }

        override fun onSelectFavoriteStore() {
            // The contract takes no input, so Unit is the only value to pass.
            favoriteStoreLauncher.launch(Unit)
        }

        override fun onOfferClick(offer: OfferDetailArgs) {
            // Each offer field becomes its own navigation argument, in this order.
            val action = OffersWalletDirections.actionToOfferDetail(
                offer.name, offer.description, offer.imageURL,
                offer.expiration, offer.inStoreCode, offer.terms
            )
            findNavController().navigate(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.offers_wallet_fragment_title),
            navigationIconType = DashboardConfig.NavigationIconType.BACK,
            hasBottomBar = false
        )
        // Added in onCreate so the observer follows the fragment's later lifecycle changes and
        // applies the text title, back icon and hidden bottom bar.
        lifecycle.addObserver(FragmentDashboardObserver(this, config))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = WalletAdapter(callbacks)
        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OffersWalletFragment.adapter
            addItemDecoration(WalletAdapter.ItemSpacingDecoration())
        }
        // The clicked view is passed along but navigateToAddOffer does not use it.
        binding.loadMoreButton.setOnClickListener { navigateToAddOffer(it) }

        lifecycleScope.launch {
            // The collectors start each time the view reaches STARTED and are cancelled below it.
            // repeatOnLifecycle returns once the view lifecycle is destroyed, which ends the outer
            // coroutine.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends for as long as
                // the flow runs, so a second collect placed after the first would never start.
                launch {
                    viewModel.loading.collect { resource ->
                        resource.data?.let {
                            if (it) {
                                LoadingDialog.showFor(requireActivity(), "")
                            } else {
                                LoadingDialog.dismissCurrent()
                            }
                        }
                    }
                }
                launch {
                    viewModel.screenStateFlow.collect(::renderState)
                }
            }
        }
        // Tied to the view lifecycle so no error dialog is shown after the view is destroyed. An
        // error shows once, though a view made again (back from an offer, after a turn) is handed it again.
        viewModel.events.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::showErrorDialog) }
    }

    private fun renderState(screenState: WalletState) {
        adapter.submitState(screenState)
        // Only Loaded shows the content group. The when is an expression and must cover every
        // state, so adding a WalletState subtype needs a branch here.
        binding.contentGroup.visibility = when (screenState) {
            WalletState.Loading, WalletState.Empty, is WalletState.Content -> View.GONE
            is WalletState.Loaded -> View.VISIBLE
        }
    }

    private fun saveFavoriteStore(favoriteStore: UiFavoriteStore) {
        viewModel.updateFavoriteStore(favoriteStore)
    }

    private fun navigateToAddOffer(view: View) {
        val action = OffersWalletDirections.actionToNavAddOffer()
        findNavController().navigate(action)
    }

    /**
     * The Unit payload carries no detail, so every error event shows the same generic message.
     */
    private fun showErrorDialog(value: Unit) {
        MessageDisplay.show(requireActivity(), getString(R.string.internal_application_error), getString(R.string.error_title_sorry))
    }

    private fun handleFavoriteStore(favoriteStore: UiFavoriteStore?) {
        // Null means the picker was cancelled or returned no store, and nothing is saved.
        if (favoriteStore != null) {
            saveFavoriteStore(favoriteStore)
        }
    }

    class FavoriteStoreContract : ActivityResultContract<Unit, UiFavoriteStore?>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, SelectFavoriteStoreActivity::class.java)
        }

        /**
         * A store comes back only for RESULT_OK with an intent carrying the extra. From API 33 the
         * typed lookup is used, and the untyped deprecated one below that.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): UiFavoriteStore? {
            return if (resultCode == Activity.RESULT_OK) {
                intent?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("SelectFavoriteStoreKey", UiFavoriteStore::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra("SelectFavoriteStoreKey")
                    }
                }
            } else {
                null
            }
        }
    }
}
