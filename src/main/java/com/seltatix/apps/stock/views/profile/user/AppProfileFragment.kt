/*
 * Shows an editable profile list and sends the edited values back through the view model. Rebuilt
 * list rows start from the signed-in user's saved values and merge in vm.storeQuery, which gathers
 * every field edit. Saving validates the name, email and phone entries before handing that same
 * request to vm.saveProfile. Picking a favorite store opens another activity, and its result
 * writes the store number and zip into the request. View-model observers rebuild the list, show or
 * dismiss a loading dialog, and show error messages.
 */
package com.seltatix.apps.stock.views.profile.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.location.FormInput
import core.holder.ValueHolder as UserProperty
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.model.common.DataSourceMode
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.profile2.InputValidator
import profile.ProfileBaseFragment
import app.profile2.SpacingItemDecoration
import profile.TopSpacingItemDecoration
import app.profile2.UserProfileViewModel
import app.profile2.combine
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import com.seltatix.apps.stock.views.profile.password.UpdatePasswordActivity
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import logging.Logger
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.PhoneProperty
import core.holder.ProfileUpdateRequest
import core.holder.ZipCodeAttribute
import properties.find
import app.location.request.StoreRequest
import validation.ValidationResult
import profile.ui.ActionButtonItem
import profile.ui.ButtonItem
import profile.ui.EmailItem
import profile.ui.StoreSelectionItem
import profileform.FirstNameField
import profileform.LastNameField
import profileform.PhoneField
import ui.common.ActivityLauncher

class AppProfileFragment : ProfileBaseFragment() {

    /**
     * Must be assigned before onResume runs, because reading an unassigned lateinit property
     * throws.
     */
    lateinit var mParticleAnalytics: MParticleEventLogger

    private val vm: UserProfileViewModel by viewModels()

    private fun buildUserProperties(): ProfileUpdateRequest {
        // Collects the signed-in user's current values as profile properties
        val existingRequest = ProfileUpdateRequest()
        // If no user is loaded yet, user is null, every let below is skipped, and an empty request
        // is returned.
        var user = vm.user.value?.data as DrabeLioUser?
        user?.firstName?.let { existingRequest.add(FirstNameProperty(it)) }
        user?.lastName?.let { existingRequest.add(LastNameProperty(it)) }
        user?.emailAddress?.let { existingRequest.add(EmailProperty(it)) }
        user?.contactNumber?.let { existingRequest.add(PhoneProperty(it)) }
        user?.favoriteLocationId?.let { existingRequest.add(FavoriteStoreUserProperty(it)) }
        return existingRequest
    }

    /**
     * The same object that onPropertyChanged updates, so saving sends every edit made on this
     * screen.
     */
    private val profileProperties: FormInput get() = vm.storeQuery

    private fun refreshAdapter() {
        // Refresh profile list
        notifyDataSetChanged()
    }

    private fun onChangePasswordRequested() {
        // Navigate to change-password flow
        ActivityLauncher.launchIntent(requireActivity(), Intent(requireActivity(), UpdatePasswordActivity::class.java))
    }

    private fun onPropertyChanged(userProperty: UserProperty<*>) {
        // Keeps the view model in sync with edits
        Logger.log("onPropertyChanged($userProperty)")
        // Records the edit in the shared request that createItems merges and onSave submits.
        vm.storeQuery.update(userProperty)
    }

    private fun onSave() {
        // Validates the entered values and saves them
        if (validateProfile().isValid()) {
            vm.saveProfile(profileProperties)
            AnalyticsEvents.logHeaderProfileUpdate()
        } else {
            val activity = activity
            // The save request is not sent while any field is invalid, and the message is the only
            // feedback.
            ActivityMessenger.showMessage(activity, getString(R.string.please_provide_valid_information))
        }
    }

    private fun showFavoriteStorePicker() {
        val intent = SelectFavoriteStoreActivity.createIntent(requireContext())
        // The request code routes the picker's result back to onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_FAVORITE_STORE)
    }

    private fun validateProfile(): ValidationResult {
        // Combines identity and contact field validations into one result
        var allFieldsValid: ValidationResult = ValidationResult.valid()

        // Only first name, last name, email and phone are checked; favorite store and zip entries
        // pass through unchecked.
        vm.storeQuery.properties().forEach {
            when (it) {
                is FirstNameProperty -> allFieldsValid = allFieldsValid.combine(InputValidator.validateFirstName(it.value))

                is LastNameProperty -> allFieldsValid = allFieldsValid.combine(InputValidator.validateLastName(it.value))

                is EmailProperty -> allFieldsValid = allFieldsValid.combine(InputValidator.validateEmail(it.value))
                is PhoneProperty -> allFieldsValid = allFieldsValid.combine(InputValidator.validatePhoneNumber(it.value))
            }
        }
        // Starts as valid, and each field's result is combined into it in turn.
        return allFieldsValid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying this code are always handled here and never reach super, even when
        // cancelled or empty.
        if (requestCode == REQUEST_CODE_FAVORITE_STORE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing store id extra leaves the profile unchanged.
                data.getStringExtra("store_id_key")?.let { storeId ->
                    val store = DrabeLioApplication.dataManager().storeRepository().fetch(
                        StoreRequest(storeId),
                        DataSourceMode.CACHE
                    )
                    // The lookup reads only the cache, so a store that is not cached is silently
                    // ignored.
                    if (store != null) {
                        // The favorite store and its zip code are recorded as two separate edits,
                        // both kept in vm.storeQuery.
                        onPropertyChanged(FavoriteStoreUserProperty(store.storeNumber))
                        onPropertyChanged(ZipCodeAttribute(store.address.zip))
                        // Rebuilds the rows so the store selection shows the newly chosen store.
                        refreshAdapter()
                    }
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer follows the fragment lifecycle and applies a text title, a back icon and no
        // bottom bar.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this,
                DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.profile_and_settings_screen_title),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    navigationIconContentDescription = getString((R.string.navigate_back_element_ada)),
                    hasBottomBar = false
                )
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Both analytics calls run on every resume, including returns from the picker or password
        // screen.
        mParticleAnalytics.logScreen("Hamburger Nav", "Profile")
        AnalyticsEvents.logScreenView("Hamburger Nav", "Profile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the list in sync with user data, loading state and errors
        vm.user.observe(viewLifecycleOwner) {
            Logger.log("notifyDataSetChanged($it)")
            notifyDataSetChanged()
        }
        vm.loading.observe(viewLifecycleOwner) {
            // A true value shows the updating dialog and a false value dismisses it.
            if (it) {
                LoadingDialog.showFor(requireActivity(), getString(R.string.profile_updating_dialog_message))
            } else {
                LoadingDialog.dismissCurrent()
            }
        }
        vm.error.observe(viewLifecycleOwner) { message ->
            (message?.data as String?)?.let {
                ActivityMessenger.showMessage(requireActivity(), it)
            }
        }
    }

    override fun createItems(): MutableList<Any> {
        val items = mutableListOf<Any>()

        // Uses the current request to repopulate UI fields
        val properties = buildUserProperties()
        properties.mergeFrom(vm.storeQuery)

        items += FirstNameField(properties.find(FirstNameProperty::class), ::onPropertyChanged)
        items += LastNameField(properties.find(LastNameProperty::class), ::onPropertyChanged)
        items += EmailItem(properties.find(EmailProperty::class), ::onPropertyChanged)
        items += PhoneField(properties.find(PhoneProperty::class), ::onPropertyChanged)
        // The store is looked up only when a favorite store id is present; otherwise the selection
        // row gets null.
        val selectedStore = properties.find<String>(FavoriteStoreUserProperty::class)?.let { storeId ->
            vm.findStore(storeId)
        }
        items += StoreSelectionItem(selectedStore, ::showFavoriteStorePicker)
        items += ActionButtonItem(R.string.profile_change_password_button_text, ::onChangePasswordRequested)
        // The enabling predicate always returns true, so the save button is never disabled.
        items += ButtonItem(R.string.save, { true }, ::onSave)

        return items
    }

    override fun addItemDecorations(recycler: RecyclerView) {
        // Adds spacing for the list layout
        recycler.addItemDecoration(SpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.profile_bottom_margin)
        ))
        recycler.addItemDecoration(TopSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.profile_top_margin)
        ))
    }

    companion object {
        /**
         * Any request code not equal to this one is passed on to super.onActivityResult.
         */
        private const val REQUEST_CODE_FAVORITE_STORE = 321
    }
}
