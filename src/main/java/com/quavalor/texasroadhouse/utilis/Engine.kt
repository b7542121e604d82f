/*
 * Keeps process-wide app state and helpers for the screens: basket, menu and checkout data;
 * preference reads and writes for the session, the user and the favourite location; input filters
 * and length checks; view enabling; permission and connectivity checks; and modal dialogs.
 * Properties on an Engine forward to the private State object, and the companion vars are plain
 * statics. So any instance sees what another wrote, and nothing resets unless a caller clears it.
 * The preference helpers take SharedPreferences from the caller and write with apply, so in-memory
 * values change at once while the disk write finishes in the background. Each dialog reports its
 * answer by casting the activity to a listener interface.
 */
package com.quavalor.texasroadhouse.utilis

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.gson.Gson
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.ClaimRewarListener
import com.quavalor.texasroadhouse.interfaces.ClearLogoutDataListener
import com.quavalor.texasroadhouse.interfaces.ConfirmForgotPasswordInterface
import com.quavalor.texasroadhouse.interfaces.ConfirmSignUpClickListener
import com.quavalor.texasroadhouse.interfaces.ManagePaymentExpirationDate
import com.quavalor.texasroadhouse.interfaces.PopBackStackListener
import com.quavalor.texasroadhouse.interfaces.RedirectListener
import com.quavalor.texasroadhouse.interfaces.SaveCurentUpdateVersionForUpdateListener
import com.quavalor.texasroadhouse.interfaces.TryRequestAgain
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.DefaultOption
import com.quavalor.texasroadhouse.model.GiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.GroupInput
import com.quavalor.texasroadhouse.model.GuestInfo
import com.quavalor.texasroadhouse.model.LocationDetailResponse
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.model.MenuResponse
import com.quavalor.texasroadhouse.model.ModifierGroup
import com.quavalor.texasroadhouse.model.Reward
import com.quavalor.texasroadhouse.model.SavedLocation
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.UserProfileResponse.UserData.WaitlistInfo
import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse

import java.util.Date

/**
 * The older app's shared state and helpers. Every caller makes a new Engine(), so the state lives in
 * [State] (for the running process) or in the SharedPreferences the caller hands in (for what must
 * outlast it: session, user and favourite location).
 */
class Engine {

    /**
     * Being an object, it is created once, on first use. The lists declared val keep one identity
     * for the whole process, so callers holding a reference see later changes.
     */
    private object State {
        /**
         * Holds an activity reference for the life of the process until a caller sets it back to
         * null.
         */
        var mainActivity: MainActivity? = null
        var favId = 0
        var siteId = ""
        var siteIdRecent = ""
        var basketSiteId = ""
        var menuId = ""
        var orderingTime = ""
        var notificationToken = ""
        var menuData: MenuResponse? = null
        var list: List<LocationDetailResponse.Location.OperatingHour> = ArrayList()
        var searchRestaurants: ArrayList<LocationResponse.Location> = ArrayList()
        lateinit var selectedReward: Reward
        var connectedPayment: ConnectedPaymentTokenDetailsResponse? = null
        var guestInfo: GuestInfo? = null
        var cloudConnectSettings: CloudConnectSettingsResponse? = null
        var nearbyRestaurantId = 0
        var itemDecorationSet = false
        /**
         * The one basket list: getBasket, addBasket, returnBasket and clearBasket all work on it,
         * and clearDataAfterLogOut empties it.
         */
        val basket = ArrayList<BasketItem>()
        val checkOutBasket = ArrayList<BasketItem>()
        /**
         * Nullable, unlike its sibling lists. If a caller sets subGroupInputs to null,
         * addSubGroupInputs and clearSubGroupInputs silently do nothing until a list is set again.
         */
        var subGroupInputs: ArrayList<GroupInput>? = ArrayList()
        val subSubGroupInputs = ArrayList<ModifierGroup>()
    }

    /**
     * Each property delegates to the State property of the same name. So after Engine().siteId =
     * "12", another Engine().siteId reads "12".
     */
    var mainActivity: MainActivity? by State::mainActivity
    var favId: Int by State::favId
    var siteId: String by State::siteId
    var siteIdRecent: String by State::siteIdRecent
    var basketSiteId: String by State::basketSiteId
    var menuId: String by State::menuId
    var orderingTime: String by State::orderingTime
    var notificationToken: String by State::notificationToken
    var menuData: MenuResponse? by State::menuData
    var list: List<LocationDetailResponse.Location.OperatingHour> by State::list
    var searchRestaurants: ArrayList<LocationResponse.Location> by State::searchRestaurants
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    var selectedReward: Reward by State::selectedReward
    var connectedPayment: ConnectedPaymentTokenDetailsResponse? by State::connectedPayment
    var guestInfo: GuestInfo? by State::guestInfo
    var subGroupInputs: ArrayList<GroupInput>? by State::subGroupInputs
    /**
     * A getter with no setter: callers can change the list's contents but can never replace the
     * list.
     */
    val subSubGroupInputs: ArrayList<ModifierGroup> get() = State.subSubGroupInputs
    val checkOutBasket: ArrayList<BasketItem> get() = State.checkOutBasket

    // ---- basket and menu state ----

    fun getBasket(): ArrayList<BasketItem> = State.basket

    fun addBasket(item: BasketItem) {
        State.basket.add(item)
    }

    fun returnBasket(sharedPreferences: SharedPreferences): ArrayList<BasketItem> = State.basket

    fun clearBasket() = State.basket.clear()

    fun clearCheckOutBasket() = State.checkOutBasket.clear()

    /**
     * Empties the list in place, so a reference taken earlier from searchRestaurants sees it
     * empty. Assigning searchRestaurants instead swaps in a new list and leaves old references
     * untouched.
     */
    fun clearSearchRestaurants() = State.searchRestaurants.clear()

    fun addSubGroupInputs(groupInput: GroupInput) {
        State.subGroupInputs?.add(groupInput)
    }

    fun clearSubGroupInputs() {
        State.subGroupInputs?.clear()
    }

    fun addSubSubGroupInputs(group: ModifierGroup) {
        State.subSubGroupInputs.add(group)
    }

    fun clearSubSubGroupInputs() = State.subSubGroupInputs.clear()

    /**
     * Stores a flag that getIsItemDecorationSet returns; only another call here changes it.
     */
    fun isItemDecorationSet(isSet: Boolean) {
        State.itemDecorationSet = isSet
    }

    fun getIsItemDecorationSet(): Boolean = State.itemDecorationSet

    fun setNearby_restaurant_id(id: Int) {
        State.nearbyRestaurantId = id
    }

    fun getNearbyRestaurantId(): Int = State.nearbyRestaurantId

    fun setSelectedCloudConnectSettings(settings: CloudConnectSettingsResponse) {
        State.cloudConnectSettings = settings
    }

    /**
     * Throws NullPointerException if setSelectedCloudConnectSettings has not been called in this
     * process.
     */
    fun getSelectedCloudConnectSettings(): CloudConnectSettingsResponse = State.cloudConnectSettings!!

    // ---- saved values ----

    fun getStringData(sharedPreferences: SharedPreferences, key: String): String? = sharedPreferences.getString(key, "")

    /**
     * Missing keys give the defaults 0 and false, so an absent value cannot be told apart from a
     * saved 0 or false.
     */
    fun getIntData(sharedPreferences: SharedPreferences, key: String): Int = sharedPreferences.getInt(key, 0)

    fun getBooleanData(sharedPreferences: SharedPreferences, key: String): Boolean = sharedPreferences.getBoolean(key, false)

    /**
     * Never null: an empty token means signed out.
     */
    fun getAuthToken(sharedPreferences: SharedPreferences): String? = sharedPreferences.getString(AppConstants.PREFAUTH_TOKEN, "")

    /**
     * A missing token reads as "" and so counts as signed out.
     */
    fun checkIfLogin(sharedPreferences: SharedPreferences): Boolean = getAuthToken(sharedPreferences)!!.isNotEmpty()

    /**
     * Reads the e-mail saved by saveData, or "" once signed out.
     */
    fun getEmail(sharedPreferences: SharedPreferences): String? = sharedPreferences.getString(AppConstants.PREFLOGINID, "")

    /**
     * The favourite restaurant's phone, which the waitlist screens dial.
     */
    fun getPhoneNumber(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString(AppConstants.FAVORITE_LOCATION_PHONE, "")

    /**
     * Returns "" when no favourite location has been saved; the same holds for the Aloha ID below.
     */
    fun getFavLocationCloudConnectSiteId(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString(AppConstants.FAVORITE_LOCATION_CLOUD_CONNECT_SITE_ID, "")

    fun getFavLocationAlohaOnlineId(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString(AppConstants.FAVORITE_LOCATION_ALOHA_ONLINE_ID, "")

    /**
     * Stores the values of a new session. With putString, Android treats a null phone number or
     * customer ID as removing that key.
     */
    fun saveData(sharedPreferences: SharedPreferences, authToken: String, phoneNumber: String?, customerId: String?, email: String) {
        sharedPreferences.edit()
            .putString(AppConstants.PREFAUTH_TOKEN, authToken)
            .putString(AppConstants.PHONE_NUMB, phoneNumber)
            .putString(AppConstants.CUSTOMER_ID, customerId)
            .putString(AppConstants.PREFLOGINID, email)
            .apply()
    }

    /**
     * getWaitListInfo parses the waitlist entry as JSON, so it must be a serialised WaitlistInfo
     * or null.
     */
    fun saveUserData(sharedPreferences: SharedPreferences, phoneNumber: String?, firstName: String?, lastName: String?, waitlistEntry: String?) {
        sharedPreferences.edit()
            .putString(AppConstants.PREF_USER_PHONENUMBER, phoneNumber)
            .putString(AppConstants.PREF_USER_FIRSTNAME, firstName)
            .putString(AppConstants.PREF_USER_LASTNAME, lastName)
            .putString(AppConstants.PREF_USER_WAITLIST_ENTRY, waitlistEntry)
            .apply()
    }

    /**
     * With no saved entry the string is "", for which Gson returns null, so callers must handle
     * null.
     */
    fun getWaitListInfo(sharedPreferences: SharedPreferences): WaitlistInfo? =
        Gson().fromJson(getStringData(sharedPreferences, AppConstants.PREF_USER_WAITLIST_ENTRY), WaitlistInfo::class.java)

    /**
     * Writes only the id; saveLocationData writes the id again together with the rest of the
     * location.
     */
    fun setFavoriteLocationId(sharedPreferences: SharedPreferences, id: Int) {
        sharedPreferences.edit().putInt(AppConstants.FAVORITE_LOCATION_ID, id).apply()
    }

    /**
     * Null ids become 0 and null flags become false. Latitude and longitude are stored as text, so
     * 30.27 is kept as "30.27".
     */
    fun saveLocationData(sharedPreferences: SharedPreferences, location: LocationDetailResponse.Location) {
        sharedPreferences.edit()
            .putInt(AppConstants.FAVORITE_LOCATION_ID, location.id ?: 0)
            .putString(AppConstants.FAVORITE_LOCATION_NAME, location.name)
            .putString(AppConstants.FAVORITE_LOCATION_ADDRESS, location.address)
            .putString(AppConstants.FAVORITE_LOCATION_PHONE, location.phone_number)
            .putBoolean(AppConstants.FAVORITE_LOCATION_STATUS, location.is_open ?: false)
            .putBoolean(AppConstants.FAVORITE_LOCATION_SUPPORT_OO, location.online_order_support_status ?: false)
            .putString(AppConstants.FAVORITE_LOCATION_CLOUD_CONNECT_SITE_ID, location.cloud_connect_site_id)
            .putBoolean(AppConstants.FAVORITE_LOCATION_AGM_SUPPORT, location.agm_support ?: false)
            .putString(AppConstants.FAVORITE_LOCATION_SOCIAL_LINK, location.social_link)
            .putString(AppConstants.FAVORITE_LOCATION_ALOHA_ONLINE_ID, location.aloha_online_id)
            .putBoolean(AppConstants.FAVORITE_LOCATION_CONNECTED_PAYMENT, location.connected_payment ?: false)
            .putString(AppConstants.FAVORITE_LOCATION_LATITUDE, location.latitude?.toString())
            .putString(AppConstants.FAVORITE_LOCATION_LONGITUDE, location.longitude?.toString())
            .putString(AppConstants.FAVORITE_LOCATION_ZIP, location.zipcode)
            .putString(AppConstants.FAVORITE_LOCATION_STATE_LABEL, location.state_label)
            .putString(AppConstants.FAVORITE_LOCATION_CITY_LABEL, location.city_label)
            .apply()
    }

    /**
     * Reads back the keys that saveLocationData writes, each with "", 0 or false when nothing was
     * saved. The argument order must match SavedLocation's constructor.
     */
    fun getSavedLocationData(sharedPreferences: SharedPreferences): SavedLocation = with(sharedPreferences) {
        SavedLocation(
            getInt(AppConstants.FAVORITE_LOCATION_ID, 0),
            getString(AppConstants.FAVORITE_LOCATION_NAME, ""),
            getString(AppConstants.FAVORITE_LOCATION_ADDRESS, ""),
            getString(AppConstants.FAVORITE_LOCATION_PHONE, ""),
            getString(AppConstants.FAVORITE_LOCATION_SOCIAL_LINK, ""),
            getString(AppConstants.FAVORITE_LOCATION_CLOUD_CONNECT_SITE_ID, ""),
            getString(AppConstants.FAVORITE_LOCATION_ALOHA_ONLINE_ID, ""),
            getBoolean(AppConstants.FAVORITE_LOCATION_SUPPORT_OO, false),
            getBoolean(AppConstants.FAVORITE_LOCATION_AGM_SUPPORT, false),
            getBoolean(AppConstants.FAVORITE_LOCATION_CONNECTED_PAYMENT, false),
            getString(AppConstants.FAVORITE_LOCATION_LATITUDE, ""),
            getString(AppConstants.FAVORITE_LOCATION_LONGITUDE, ""),
            getString(AppConstants.FAVORITE_LOCATION_ZIP, ""),
            getString(AppConstants.FAVORITE_LOCATION_STATE_LABEL, ""),
            getString(AppConstants.FAVORITE_LOCATION_CITY_LABEL, "")
        )
    }

    /**
     * Drops the session and the user's saved details, and empties the basket. The favourite
     * location stays, so a signed-out user keeps the home screen of that restaurant.
     */
    fun clearDataAfterLogOut(sharedPreferences: SharedPreferences) {
        // apply updates the in-memory preferences at once, so checkIfLogin returns false right
        // after this call.
        sharedPreferences.edit()
            .remove(AppConstants.PREFAUTH_TOKEN)
            .remove(AppConstants.PREFLOGINID)
            .remove(AppConstants.CUSTOMER_ID)
            .remove(AppConstants.PHONE_NUMB)
            .remove(AppConstants.PREF_USER_PHONENUMBER)
            .remove(AppConstants.PREF_USER_FIRSTNAME)
            .remove(AppConstants.PREF_USER_LASTNAME)
            .remove(AppConstants.PREF_USER_WAITLIST_ENTRY)
            .apply()
        // The in-process parts of the session go too: the basket, the site it was built for and
        // the guest details.
        clearBasket()
        State.basketSiteId = ""
        State.guestInfo = null
    }

    /**
     * True when the user already answered the optional update to this version.
     */
    fun getAppUpdateVersion(sharedPreferences: SharedPreferences, version: String): Boolean =
        sharedPreferences.getString(APP_UPDATE_VERSION, "") == version

    /**
     * Only one version is kept, so saving another makes getAppUpdateVersion true for that version
     * alone.
     */
    fun saveAppUpdateVersion(sharedPreferences: SharedPreferences, version: String) {
        sharedPreferences.edit().putString(APP_UPDATE_VERSION, version).apply()
    }

    /**
     * The device and the signed-in e-mail, for the body of a support e-mail.
     */
    fun getDeviceName(sharedPreferences: SharedPreferences): String =
        "${AppConstants.manufacturer} ${AppConstants.model}, Android ${AppConstants.androidOS}, ${getEmail(sharedPreferences)}"

    /**
     * Returns "" when the system gives no ID; the lint warning on hardware identifiers is silenced
     * for this method.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(activity: Activity): String =
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Full US state names become their postal codes; anything else is returned as it is.
     */
    fun convertState(state: String): String =
        STATES.split(",").map { it.split(":") }.firstOrNull { it[0].equals(state.trim(), true) }?.get(1) ?: state

    // ---- input rules ----

    fun getSpaceFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
        // An InputFilter returns null to accept the typed text as it is, or returns a replacement.
        // Pasting "a b" keeps 2 of its 3 characters, so "ab" is inserted instead.
        if (kept.length == end - start) null else kept
    }

    fun getAlphabetsFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' }
        // Letters of any script and plain spaces pass, so "Jo3n" becomes "Jon" and a tab is
        // dropped.
        if (kept.length == end - start) null else kept
    }

    /**
     * True for any text beyond whitespace, so "  " fails.
     */
    fun filterLongEnough(editText: EditText): Boolean = editText.text.toString().trim().isNotEmpty()

    /**
     * Needs a trimmed length of at least 2: "Al" passes and " A " fails.
     */
    fun filterLongEnoughName(editText: EditText): Boolean = editText.text.toString().trim().length > 1

    /**
     * Passwords need at least 7 characters, as the presenters check.
     */
    fun filterLongEnoughPassword(editText: EditText): Boolean = editText.text.toString().length > 6

    /**
     * A US number: 10 digits, whatever formatting is around them.
     */
    fun filterLongEnoughPhone(editText: EditText): Boolean = editText.text.count { it.isDigit() } == 10

    // ---- views ----

    fun hideSoftKeyboard(activity: Activity) {
        // Without a focused view there is no window token to close the keyboard from, so nothing
        // happens.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A disabled view ignores taps and is also dimmed to half opacity.
     */
    fun setEnableButton(view: View, enable: Boolean) {
        view.isEnabled = enable
        view.alpha = if (enable) 1f else DISABLED_ALPHA
    }

    /**
     * Same as setEnableButton; this and setEnableFrame differ from it only in the parameter type.
     */
    fun setEnableRel(view: RelativeLayout, enable: Boolean) = setEnableButton(view, enable)

    fun setEnableFrame(view: FrameLayout, enable: Boolean) = setEnableButton(view, enable)

    /**
     * A read notification's row: dimmed, but still opens on a tap.
     */
    fun setEnableRelNotif(view: RelativeLayout, enable: Boolean) {
        view.alpha = if (enable) 1f else DISABLED_ALPHA
    }

    fun setPressedEffect(view: RelativeLayout) = setButtonPressedEffect(view)

    fun removePressedEffect(view: RelativeLayout) = removeButtonPressedEffect(view)

    /**
     * Uses the same half opacity as a disabled view, but the view stays enabled.
     * removeButtonPressedEffect restores full opacity.
     */
    fun setButtonPressedEffect(view: View) {
        view.alpha = DISABLED_ALPHA
    }

    fun removeButtonPressedEffect(view: View) {
        view.alpha = 1f
    }

    /**
     * isPasswordShowing is the state before the tap: a shown password is hidden again.
     */
    fun showPassword(isPasswordShowing: Boolean, editText: EditText, button: View) {
        // PasswordTransformationMethod masks the text, and HideReturnsTransformationMethod shows
        // it.
        editText.transformationMethod =
            if (isPasswordShowing) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the transformation is swapped.
        editText.setSelection(editText.text.length)
        // The button's selected state follows the new visibility: selected while the password is
        // shown.
        button.isSelected = !isPasswordShowing
    }

    // ---- device ----

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null and so false; a network that exists but is not connected
        // also gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun checkEnableGPS(activity: Activity): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True when either the GPS or the network location provider is on, so network-only
        // location counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * API 23 is where dangerous permissions such as location and camera are granted at run time.
     */
    fun checkMarshmallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * True when location may be used now; otherwise asks for it, and MainActivity's
     * onRequestPermissionsResult carries on under ACCESS_LOCATION_REQUESTS.
     */
    fun checkAndRequestPermissions(activity: Activity): Boolean =
        checkAndRequest(activity, Manifest.permission.ACCESS_FINE_LOCATION, AppConstants.ACCESS_LOCATION_REQUESTS)

    /**
     * Works the same way as the location check, answered under ACCESS_CAMERA_REQUEST.
     */
    fun checkAndRequestPermissionsCamera(activity: Activity): Boolean =
        checkAndRequest(activity, Manifest.permission.CAMERA, AppConstants.ACCESS_CAMERA_REQUEST)

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives later in the activity's
     * onRequestPermissionsResult with requestCode.
     */
    private fun checkAndRequest(activity: Activity, permission: String, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }

    // ---- dialogs; each answer goes to the activity through the listener it implements ----

    fun showMsgDialog(title: String, message: String, activity: Activity) {
        // OK only closes the dialog; no listener is called.
        builder(activity, title, message).setPositiveButton(R.string.text_ok) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * OK moves on through the activity's RedirectListener: with isLogout set (a session that
     * ended) back to sign-up, else to the next page of a session that started (log-in, sign-up).
     */
    fun showMsgDialogGetInfo(title: String, message: String, activity: Activity, isLogout: Boolean) {
        // The activity must implement RedirectListener, or the tap fails with ClassCastException.
        // The same holds for each listener cast below.
        builder(activity, title, message).setPositiveButton(R.string.text_ok) { dialog, _ ->
            dialog.dismiss()
            (activity as RedirectListener).redirectTo(isLogout)
        }.show()
    }

    fun showMsgDialogSessionExpired(title: String, message: String, activity: Activity) {
        // OK hands the clearing of the signed-out state to the activity.
        builder(activity, title, message).setPositiveButton(R.string.text_ok) { dialog, _ ->
            dialog.dismiss()
            (activity as ClearLogoutDataListener).clearLogoutData()
        }.show()
    }

    /**
     * OK calls onSuccessSubmittedForgotPassword on the activity.
     */
    fun showMsgDialogForgetPass(title: String, message: String, activity: Activity) {
        builder(activity, title, message).setPositiveButton(R.string.text_ok) { dialog, _ ->
            dialog.dismiss()
            (activity as ConfirmForgotPasswordInterface).onSuccessSubmittedForgotPassword()
        }.show()
    }

    /**
     * OK makes the activity pop its back stack.
     */
    fun showMsgDialogUpdateProfile(title: String, message: String, activity: Activity) {
        builder(activity, title, message).setPositiveButton(R.string.text_ok) { dialog, _ ->
            dialog.dismiss()
            (activity as PopBackStackListener).popBackStack()
        }.show()
    }

    /**
     * Only the positive button reaches ManagePaymentExpirationDate; the negative one just closes
     * the dialog.
     */
    fun showMsgDialogManagePayment(title: String, message: String, positive: String, negative: String, activity: Activity) {
        builder(activity, title, message)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                (activity as ManagePaymentExpirationDate).onDateExpired()
            }
            .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Asks before claiming: only the positive button calls claimReward.
     */
    fun showMsgDialogWarmMessage(title: String, message: String, positive: String, negative: String, activity: Activity) {
        builder(activity, title, message)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                (activity as ClaimRewarListener).claimReward()
            }
            .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Titled with the app name. OK continues through ConfirmSignUpClickListener.onConfirmClick,
     * and Cancel only closes.
     */
    fun showBackConfirmMsgDialog(activity: Activity, message: String) {
        builder(activity, activity.getString(R.string.app_name), message)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                (activity as ConfirmSignUpClickListener).onConfirmClick()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Same listener as showBackConfirmMsgDialog, but OK calls onDiscountCodeApply instead.
     */
    fun showDiscountMsgDialog(activity: Activity, message: String) {
        builder(activity, activity.getString(R.string.app_name), message)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                (activity as ConfirmSignUpClickListener).onDiscountCodeApply()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * OK passes requestType back unchanged to onTryAgain; Cancel drops it.
     */
    fun showTryAgainDialog(activity: Activity, requestType: Int) {
        builder(activity, activity.getString(R.string.app_name), activity.getString(R.string.alert_check_connection))
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                (activity as TryRequestAgain).onTryAgain(requestType)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    fun showOpenLocationsDialog(title: String, message: String, activity: Activity) {
        builder(activity, title, message)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                // Opens the system location settings screen, where location can be turned on.
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Declining remembers the version, so the same optional update is offered once.
     */
    fun showOptionalDialog(title: String, message: String, version: String, activity: Activity) {
        // UPDATE saves no version, so getAppUpdateVersion stays false for this version.
        builder(activity, title, message)
            .setPositiveButton(R.string.UPDATEBtn) { dialog, _ ->
                dialog.dismiss()
                openStore(activity)
            }
            .setNegativeButton(R.string.NoBtn) { dialog, _ ->
                dialog.dismiss()
                (activity as SaveCurentUpdateVersionForUpdateListener).saveCurentUpdateVersionForUpdate(version)
            }.show()
    }

    fun showRequiredUpdateDialog(title: String, message: String, activity: Activity) {
        // With no other button and no cancelling, UPDATE is the only way out of this dialog.
        builder(activity, title, message).setPositiveButton(R.string.UPDATEBtn) { _, _ -> openStore(activity) }.show()
    }

    fun showDialog(activity: MainActivity, dialog: DialogFragment) = activity.showDialog(dialog)

    /**
     * setCancelable(false) means Back and taps outside do not close the dialog, so every dialog
     * ends through one of its buttons.
     */
    private fun builder(activity: Activity, title: String, message: String): AlertDialog.Builder =
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)

    private fun openStore(activity: Activity) {
        // Builds a market: URI for this app's package name, which a store app on the device
        // resolves.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    companion object {
        /**
         * The preference key shared by getAppUpdateVersion and saveAppUpdateVersion.
         */
        private const val APP_UPDATE_VERSION = "appUpdateVersion"
        /**
         * Opacity used for both disabled and pressed views.
         */
        private const val DISABLED_ALPHA = 0.5f
        /**
         * Name:Code pairs, split first on commas and then on colons. convertState compares names
         * ignoring case after trimming, so " texas" gives "TX", while "Ontario" comes back
         * unchanged and untrimmed.
         */
        private const val STATES = "Alabama:AL,Alaska:AK,Arizona:AZ,Arkansas:AR,California:CA,Colorado:CO," +
            "Connecticut:CT,Delaware:DE,District of Columbia:DC,Florida:FL,Georgia:GA,Hawaii:HI,Idaho:ID," +
            "Illinois:IL,Indiana:IN,Iowa:IA,Kansas:KS,Kentucky:KY,Louisiana:LA,Maine:ME,Maryland:MD," +
            "Massachusetts:MA,Michigan:MI,Minnesota:MN,Mississippi:MS,Missouri:MO,Montana:MT,Nebraska:NE," +
            "Nevada:NV,New Hampshire:NH,New Jersey:NJ,New Mexico:NM,New York:NY,North Carolina:NC," +
            "North Dakota:ND,Ohio:OH,Oklahoma:OK,Oregon:OR,Pennsylvania:PA,Rhode Island:RI," +
            "South Carolina:SC,South Dakota:SD,Tennessee:TN,Texas:TX,Utah:UT,Vermont:VT,Virginia:VA," +
            "Washington:WA,West Virginia:WV,Wisconsin:WI,Wyoming:WY"

        /** Back from a root screen (home, sign-up) closes the app. */
        var canGoBack = false
        /**
         * These companion fields are static and live for the whole process, like State, but any
         * code can set them directly.
         */
        var isCheckOut = false
        var isFromGuest = false
        /** A page to open once sign-in finishes, e.g. AppConstants.nextSummaryFragment. */
        var openNextPage: String? = null
        var shouldRetryPutOrder = false
        var notificationCount = 0
        var isLocationConnectedPayment = false
        var locationSupportPayWithCC = false
        var payAtRestaurantChecked = false
        var isNewPayment = false
        var giftCardInfo: GiftCardBalanceResponse? = null
        var tip = ""
        var tempFavoriteName = ""
        var tempSubTotalForTipCalculation = 0.0
        var nextPromiseTime = ""
        /**
         * Starts as the time the companion object was first loaded, not the time of any order.
         */
        var promiseDateTimeThankYou = Date()
        var offerId = 0
        var displayMarketingImage = 0
        var marketingImageName = ""
        /**
         * A var, unlike the lists below, so it can be replaced by a new list.
         */
        var newSitesWithSettings = ArrayList<SiteDetailResponse>()
        /**
         * These lists are val: their contents change, but each stays the same instance.
         */
        val defOptionIds = ArrayList<Int>()
        val defaultOptions = ArrayList<DefaultOption>()
        val idsToBeRemovedFromDefault = ArrayList<Int>()

        /**
         * Lets code without an Engine instance set the guest details that Engine.guestInfo
         * returns.
         */
        fun setGuestInfo(guestInfo: GuestInfo?) {
            State.guestInfo = guestInfo
        }
    }
}
