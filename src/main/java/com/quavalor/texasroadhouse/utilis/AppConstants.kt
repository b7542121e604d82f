/*
 * Gathers the app's shared keys and values in one companion object: preference keys, fragment
 * tags, intent extra names, permission and request codes, payment and error codes, and device
 * details read from Build. Everything is reached as AppConstants.NAME with no instance needed.
 * Entries declared const val are compile-time constants inlined into callers. Entries declared var
 * are ordinary static properties that any code can reassign at runtime, so some of them, such as
 * scannedCode and isFromCameraScanner, act as global mutable state.
 */
package com.quavalor.texasroadhouse.utilis

import android.os.Build

class AppConstants {
    companion object{

      /**
       * As a const val this string is copied into each caller at compile time, so reading it does
       * not initialize the companion.
       */
      const val IS_FROM_ONLINE_ORDER: String = "isFromOnlineOrder"
                //sharePreference

    var  PREF_USER_PHONENUMBER : String = "userPhoneNumber"
    var  PREF_USER_FIRSTNAME : String = "userFirstName"
    var  PREF_USER_LASTNAME : String = "userLastName"
    var  PREF_USER_WAITLIST_ENTRY : String = "userWailistEntry"

        /**
         * Preference key names are var, so reassigning one at runtime would make later reads look
         * under a different key than earlier writes used.
         */
        var PREFAUTH_TOKEN : String = "authtoken"
        var PREFLOGINID : String = "prefloginid"
    var CUSTOMER_ID : String = "customer_id"
    var PHONE_NUMB : String = "phone_number"


    /**
     * Each favorite-location field is stored under its own key, so the saved location is split
     * across these separate entries.
     */
    var FAVORITE_LOCATION_ID : String= "favorite_location_id"
    var FAVORITE_LOCATION_NAME : String ="favorite_location_name"
    var FAVORITE_LOCATION_ADDRESS : String ="favorite_location_address"
    var FAVORITE_LOCATION_PHONE : String ="favorite_location_phone"
    var FAVORITE_LOCATION_STATUS : String ="favorite_location_status"
    var FAVORITE_LOCATION_SUPPORT_OO : String ="favorite_location_support_oo"
    var FAVORITE_LOCATION_CLOUD_CONNECT_SITE_ID : String ="favorite_location_cloud_connect_site_id"
    var FAVORITE_LOCATION_AGM_SUPPORT : String ="favorite_location_agm_support"
    var FAVORITE_LOCATION_SOCIAL_LINK : String ="favorite_location_social_link"
    var FAVORITE_LOCATION_ALOHA_ONLINE_ID : String ="favorite_location_aloha_online_id"
    var FAVORITE_LOCATION_CONNECTED_PAYMENT : String ="favorite_location_connected_payment"
    var FAVORITE_LOCATION_LATITUDE : String ="favorite_location_latitude"
    var FAVORITE_LOCATION_LONGITUDE : String ="favorite_location_longitude"
    var FAVORITE_LOCATION_ZIP : String ="favorite_location_zip"
    var FAVORITE_LOCATION_STATE_LABEL : String ="favorite_location_state_label"
    var FAVORITE_LOCATION_CITY_LABEL : String ="favorite_location_city_label"
    var SITE_ID : String ="siteid"
    /**
     * Its value style differs from the key strings around it, since it is named as a file rather
     * than a key.
     */
    var BASKET_PREF_FILE : String="orderbasket"


    //FragmentTags
    var TAG_SIGN = "sign"
    /**
     * Every fragment tag value in this object is distinct, so a lookup by tag can resolve to only
     * one of these screens.
     */
    var TAG_MAIN_SIGN_UP = "mainSign"
    var TAG_MANAGE_ACCOUNT = "manageAccount"
    var TAG_CONTACT_US = "contactUs"
    var TAG_HOME = "tagHome"
    var TAG_REWARDS = "tagRewards"
    var TAG_REWARDS_SCAN = "scanRewards"
    var TAG_REWARDS_SELECTED = "selectedRewardFragment"
    var TAG_ACTIVITY = "activityFragment"
    var TAG_SIGN_FAV_LOCATION = "signFavLocation"
    var TAG_GUEST_MODE = "tagGuestMode"
    var TAG_UPDATE_FAV_LOCATION = "updateFavLocation"
    var WEB_VIEW_TAG = "webViewTag"
    var TAG_PRIVACY_POLICY_RELEVANT = "privacyPolicyRelevant"
    var TAG_PRIVACY_POLICY = "privacyPolicy"
    var TAG_ONLINE_FEEDBACK = "onlineFeedback"
    var TAG_LOCATIONS = "locationsFragment"
    var TAG_FAQ = "faq"
    var TAG_GIFT_CARD = "giftCard"
    var TAG_GIFT_CARD_BALANCE = "giftCardBalance"
    var TAG_WAIT_LIST = "waitList"
    var TAG_WAITLIST_CONFIRMATION = "waitlistConfrmation"
    var TAG_FACEBOOK = "facebook"
    var TAG_ONLINE_ORDER = "onlineOrder"
    var TAG_ONLINE_ORDER_CHECKOUT = "onlineOrderCheckOut"
    var TAG_MANAGE_PAYMENT = "managePayment"
    var TAG_MANAGE_CONNECTED_PAYMENT = "manageConnectedPayment"
    var TAG_MAIN_PAYMENT_PAGE = "mainPaymentFragment"
    var TAG_PAY_YOUR_BILL = "payYourBillFragment"
    var TAG_PAYMENT_CONFIRMATION = "paymentConfirmation"
    var TAG_CHECK_DETAILS = "checkDetailsFragment"

    //Registration fields
    const val REGISTERTYPE = "1"


    //WaitList

    var WAITLIST_ENTRY : String = "waitlistEntry"
    var WAITLIST_QUOTED_TIME : String = "quotedTime"
    var WAITLIST_HIGH_CHAIR : String = "highChair"
    /**
     * The type is inferred as String from the literal, like the tags above that omit it.
     */
    var WAITLIST_MODEL_FROM_HOME = "watlistModelFromHome"
    /**
     * Starts empty and is global mutable state shared by every reader until something assigns it.
     */
    var waitListEmail = ""

    //PermissionCodes
         const val ACCESS_LOCATION_REQUESTS = 1212

        /**
         * Permission request codes come back in the result callback, so 1212 and 1313 must stay
         * different to tell location and camera results apart.
         */
        const val ACCESS_CAMERA_REQUEST = 1313

        const val EXTRA_CODE = "extraCode"

        const val EXTRA_RECEIPT_ID = "extraReceiptId"

        const val EXTRA_URL = "urlCC"

        const val EXTRA_RECEIPT = "extraReceipt"

        const val EXTRA_SURVEY = "extraSurvey"
        /**
         * These request types run consecutively from 100010 to 100016, and each is distinct, so
         * code that switches on them can tell the calls apart.
         */
        const val requestTypeCloudConnect = 100010
        const val requestTypeGetUserProfile = 100011
        const val requestTypeGetLocationDetail = 100012
        const val requestTypeGetSiteDetail = 100013
        const val requestTypeConfirmOrder = 100014
        const val requestTypeGetOrderTime = 100015
        const val requestTypePutOrder = 100016
        const val EXTRA_MENU_BY_TIME = "getMenuByTime"
        const val EXTRA_SITE_ID = "siteIdData"
        const val EXTRA_MENU_ID = "menuIdData"
        const val EXTRA_SUB_MENU_DATA = "subMenuData"
        const val EXTRA_SUB_MENU_ITEMS = "subMenuItemsData"
        const val EXTRA_QUANTITY_ITEMS = "quantityItemsData"
        const val EXTRA_ORDERING_DAYS = "orderingDaysData"
        const val EXTRA_SITE_DATA = "siteAddressData"
        const val EXTRA_SUB_MENU_SALES_ITEMS = "subMenuSalesItemsData"
        const val EXTRA_BALANCE = "extraBalance"
        const val EXTRA_REWARD_CODE = "rewardCode"
        const val EXTRA_RECEIPT_DETAILS = "extraReceiptDetails"
        const val EXTRA_SITE_DATA_INFO = "siteDataInfo"
         /**
          * Unlike the const values, this default and MaxOrderTotalAmountDefault are var Doubles,
          * 0.0 and 200.0, that can be changed at runtime.
          */
         var MinOrderTotalAmountDefault : Double = 0.0

         const val DEVICE_TYPE = "android"


        var signInConnectType = "2"
        /**
         * These Build values are read once, when the companion's non-const properties are first
         * initialized, and then stay fixed unless reassigned.
         */
        var androidOS: String? = Build.VERSION.RELEASE
        var model: String? = Build.MODEL
        var manufacturer: String? = Build.MANUFACTURER
        var TAG_ACCESSIBILITY_POLICY = "accessibilityPolicy"
        var TERMS_OF_USE = "termsOfUse"
        var TAG_SEC_QUESTION = "tagSecQuestion"

        var MaxOrderTotalAmountDefault : Double = 200.0

        const val GCPaymentMethod : Int = 3
        const val GCPaymentMethodType : Int = 16
         /**
          * This value and the error codes below are plain Int values for comparison with numeric
          * codes, for example 408 here against invalidCVVError at 201.
          */
         const val cvvAuthenticationError = 408
        const val nextSummaryFragment = "nextSummaryFragment"
        var scannedCode = ""
        /**
         * Starts false and, like scannedCode, holds shared state between whatever code sets and
         * reads it.
         */
        var isFromCameraScanner = false

        /**
         * Payment choices are Int codes, 2 for PAY_AT_SITE and 0 for PAY_SECURE_CC.
         */
        const val PAY_AT_SITE : Int = 2
        const val PAY_SECURE_CC : Int = 0


        const val EXTRA_NOTIFY_MESSAGE = "notifyMessage"
        const val EXTRA_NOTIFY_TITLE = "notifyTitle"
         var TAG_EMAIL = "tagEmail"
        const val IS_FROM_HISTORY = "isFromHistoryOrder"
        var TAG_SURVEY = "surveyFragment"
        const val PUSH_NOTIFICATION_TAG = "Sample Restaurant Message"
        /**
         * Empty until something assigns it, so readers must handle the empty string.
         */
        var  fragmentRequestinLocationPermissions : String = ""
        const val EXTRA_IS_ALREADY_PAYED = "isAlreadyPayed"
        const val EXTRA_HIDE_NAVIGATION = "hideNavigation"


        //waitlistConfirmationFragment
        const val EXTRA_WAITLIST_CONFIRMATION_IS_FROM_HOME = "extraCode"

        const val invalidCVVError : Int = 201
        const val serverErrorPOS : Int = 1009
        const val storePaymentError : Int = 1011
        const val storeProcessError : Int = 500
        const val timeoutNCRError : Int = 601


    }
}
