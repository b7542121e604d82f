/*
 * Applies the app's text styling to TextViews and EditTexts. Each public setter picks a font asset
 * name, a size in sp and a hex color, and passes them to a private setFontType overload. That
 * overload loads the Typeface from the stored AssetManager and hands it to setTextViewAttribute,
 * which sets the size, color and typeface. All shared state sits in the companion object, and
 * setAssetManager must run before any setter, because reading the lateinit context or assetManager
 * earlier throws. Several setters read the display density from that stored context and pick a
 * smaller size below 2. Overloads without a size keep the view's current text size.
 */
package com.quavalor.texasroadhouse.utilis

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavalor.texasroadhouse.MainActivity

/**
 * Has no instance state; every member lives in the companion object and is called as
 * AppFont.setXxx(...), so all screens share one context and one assetManager.
 */
class AppFont {
    companion object {
        /**
         * Set only by setAssetManager, to the MainActivity instance. The companion keeps that
         * activity reachable until a later setAssetManager call replaces it. In this object it is
         * read only by the density checks.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context : Context
        /**
         * Every Typeface.createFromAsset call here reads from this manager, so the font names
         * below are paths relative to the assets root.
         */
        lateinit var assetManager: AssetManager

        /**
         * Colors are hex digits with no leading '#'. setTextViewAttribute prepends it before
         * Color.parseColor, so "ffffff" becomes "#ffffff", opaque white. A value that already has
         * '#', or a length other than 6 or 8 digits, makes parseColor throw
         * IllegalArgumentException.
         */
        const val colorTitle = "ffffff"

        /**
         * Serves as the hint color in both setFieldFont overloads and also as the text color in
         * setEnterCodeFont.
         */
        val colorHint = "cccccc"

        const val colorField = "ffffff"

        val color222222 = "140303"
        const val color140303 = "140303"

        const val color360707 = "360707"

        const val color441e1e = "441e1e"

        val colorf1b332 = "f1b332"

        const val btnColor = "dededd"

        /**
         * Font names are var, so reassigning one changes the asset that every later call loads.
         * Views that were already styled keep the Typeface they were given.
         */
        var universLTPro45Light = "UniversLTPro-45Light.otf"
        var UniversLTPro55Roman = "UniversLTPro-55Roman.otf"
        var UniversLTPro65Bold = "UniversLTPro-65Bold.otf"
        var myriadStd = "MyriadStdTilt.ttf"
        var myriadProSemibold = "MyriadProSemibold.otf"
        var robotoCondensedRegular = "RobotoCondensed-Regular.ttf"
        var gothamNarrowBold = "GothamNarrow-Bold.otf"

        /**
         * Returns the var's current value, so any reassignment made through the companion shows up
         * here.
         */
        fun get_UniversLTPro55Roman(): String {return UniversLTPro55Roman}
        fun get_UniversLTPro65Bold(): String {return UniversLTPro65Bold}


        /**
         * Must be called before any setter that reads context or assetManager. Calling it again
         * replaces both with the new activity and its assets.
         */
        fun setAssetManager(mainActivity: MainActivity) {
            context = mainActivity
            assetManager = mainActivity.assets
        }

        fun setLoginBottomText(textView: TextView){
            // Smaller text on low-density screens
            if (context.getResources().getDisplayMetrics().density < 2){
                // With a density of 1.5 this branch gives 12 sp. A density of 2.0 or above takes
                // the else branch and gives 14 sp.
                setFontType(textView,12, color140303, UniversLTPro65Bold, assetManager)
            }
            else {
                setFontType(textView,14, color140303, UniversLTPro65Bold, assetManager)
            }
        }

        /**
         * An EditText argument resolves to this overload rather than the TextView one, because
         * Kotlin picks the more specific parameter type. Both overloads apply identical styling.
         */
        fun setFieldFont(editText: EditText){
            // This changes only the hint color; the typed text color is set by setFontType just
            // below.
            editText.setHintTextColor(Color.parseColor("#" + colorHint))
            if (context.getResources().getDisplayMetrics().density < 2){
                setFontType(editText,14, colorField, UniversLTPro55Roman, assetManager)
            }
            else {
                setFontType(editText,16, colorField, UniversLTPro55Roman, assetManager)
            }
        }
        fun setFieldFont(textView : TextView){
            textView.setHintTextColor(Color.parseColor("#" + colorHint))
            if (context.getResources().getDisplayMetrics().density < 2){
                setFontType(textView,14, colorField, UniversLTPro55Roman, assetManager)
            }
            else {
                setFontType(textView,16, colorField, UniversLTPro55Roman, assetManager)

            }
        }
        fun setFormButtonTextFont(textView: TextView){
            setFontType(textView,16, colorField, UniversLTPro65Bold, assetManager)

        }

        fun setSginUpForgotPasswordFont(textView: TextView){
            setFontType(textView,14, color360707, UniversLTPro55Roman, assetManager)
        }
        fun setWaitListOptinFont(textView: TextView){
            setFontType(textView,16, color360707, UniversLTPro55Roman, assetManager)
        }
        fun setSignUpOptinFont(textView: TextView){
            setFontType(textView,13, color360707, UniversLTPro55Roman, assetManager)
        }


        fun setLocationHourFont(textView: TextView){
            setFontType(textView,13, color360707, UniversLTPro55Roman, assetManager)
        }
        fun setRestaurantDistanceFont(textView: TextView){
            setFontType(textView,12, color360707, UniversLTPro55Roman, assetManager)
        }
        fun setLocationTitleFont(textView: TextView){
            setFontType(textView,20, "110202", UniversLTPro65Bold, assetManager)
        }
        fun setLocationStoreInfoDetailTitleFont(textView: TextView){
            setFontType(textView,16, color441e1e, UniversLTPro65Bold, assetManager)
        }
        fun setLocationNameStoreInfoFont(textView: TextView){
            // This is the sizeless overload: only color and typeface change, and the text size
            // from the layout or earlier code stays.
            setFontType(textView, "110202", UniversLTPro65Bold, assetManager)
        }
        /**
         * useSize chooses between a fixed 15 sp and keeping the view's existing size. The color
         * and font are the same in both branches.
         */
        fun setLocationStoreInfoFont(textView: TextView, useSize: Boolean){
            if (useSize){
                setFontType(textView,15, color441e1e, UniversLTPro55Roman, assetManager)
            }else{
                setFontType(textView, color441e1e, UniversLTPro55Roman, assetManager)
            }
        }
        fun setStoreInfoOperatingDayFont(textView: TextView, useSize: Boolean)
        {
            if (useSize) {
                setFontType(textView, 15, "000000", UniversLTPro55Roman, assetManager)
            } else {
                setFontType(textView, "000000", UniversLTPro55Roman, assetManager)
            }
        }
        fun setChangeLoctionFont(textView: TextView){
            setFontType(textView,13, color140303, UniversLTPro65Bold, assetManager)
        }
        fun setEnterCodeFont(textView: TextView){
            // The hint gray is used here as the normal text color, not as a hint color.
            setFontType(textView,14, colorHint, UniversLTPro55Roman, assetManager)
        }
        fun setSearchFavLocationSubtitle(textView: TextView) {
            setFontType(textView,18, color441e1e, UniversLTPro65Bold, assetManager)
        }
        fun setSurveyTitleFont(textView: TextView) {
            setFontType(textView,21, "1C1C1C", UniversLTPro65Bold, assetManager)
        }
        fun setViewListFont(textView: TextView){
            setFontType(textView,15, colorField, UniversLTPro55Roman, assetManager)
        }
        fun setViewListStatusFont(textView: TextView){
            setFontType(textView,17, colorf1b332, UniversLTPro55Roman, assetManager)
        }

        fun setWaitListTitleFont(textView: TextView){
            setFontType(textView,13, colorf1b332, UniversLTPro65Bold, assetManager)
        }
        fun setWaitListValueFont(textView: TextView){
            setFontType(textView,15, colorField, UniversLTPro55Roman, assetManager)
        }

        fun setPleaseAllowTimeFont(textView: TextView){
            setFontType(textView,16, color360707, UniversLTPro55Roman, assetManager)
        }
        fun setWaitListBottom1Font(textView: TextView){
            setFontType(textView,14, color360707, UniversLTPro65Bold, assetManager)
        }
        fun setWaitListBottom2Font(textView: TextView){
            setFontType(textView,12, color360707, UniversLTPro55Roman, assetManager)
        }
        fun setButtonFont(textView: TextView){
            setFontType(textView,20, color360707, UniversLTPro65Bold, assetManager)
        }

        fun setOrderTitleFont(textView: TextView){
            setFontType(textView,18, colorField, UniversLTPro55Roman, assetManager)
        }
        fun setSettingUserDescFont(textView: TextView){
            setFontType(textView,14, colorField, UniversLTPro55Roman, assetManager)
        }
        fun setSettingButtonFont(textView: TextView){
            setFontType(textView,19, colorField, UniversLTPro55Roman, assetManager)
        }
        fun setSlideMenusFont(textView: TextView){
            setFontType(textView,17, colorField, UniversLTPro55Roman, assetManager)
        }
        fun setDetailLinkFont(textView: TextView){
            setFontType(textView,16, colorField, UniversLTPro65Bold, assetManager)
        }
        fun setPageTitleFont(textView: TextView) {
            setFontType(textView,20, colorField, UniversLTPro55Roman, assetManager)
        }

        fun setAboutUsParagraphFont(textView: TextView){
            setFontType(textView,15, colorField, UniversLTPro55Roman, assetManager)
        }
        fun setAboutUsTitleFont(textView: TextView){
            setFontType(textView,18, colorf1b332, UniversLTPro55Roman, assetManager)
        }


        // colorRes is a color resource id resolved through ctx
        fun setFontType(tv: TextView, size: Int, colorRes:Int, font: String, ctx: Context) {
            // This is the only public setFontType. Kotlin tells it apart from the private
            // overloads by the Int colorRes parameter. The font still comes from the companion
            // assetManager and not from ctx, so setAssetManager is still required before calling
            // it.
            val face = Typeface.createFromAsset(assetManager, "" + font)
            tv.textSize = size.toFloat()
            // ContextCompat.getColor resolves the id against ctx. An id that is not an existing
            // color resource throws Resources.NotFoundException.
            tv.setTextColor(ContextCompat.getColor(ctx, colorRes))
            tv.typeface = face;
        }

        /**
         * This is the path that most named setters take. The object keeps no cache of its own, so
         * each call asks Typeface.createFromAsset again.
         */
        private fun setFontType(textView: TextView, size: Int, color: String, fontType: String, assetManager: AssetManager) {
            val face = Typeface.createFromAsset(assetManager, "" + fontType)
            setTextViewAttribute(
                textView, size, color,
                face
            )
        }

        /**
         * Same as the sized overload but without a size, so the view's textSize is left as it was.
         */
        private fun setFontType(textView: TextView, color: String, fontType: String, assetManager: AssetManager) {
            val face = Typeface.createFromAsset(assetManager, "" + fontType)
            setTextViewAttribute(
                textView, color,
                face
            )
        }

        /**
         * Public counterpart of the sized private overload. Callers can pass any font name and
         * color string, but it still depends on the companion assetManager having been set.
         */
        fun setFontTypeRegular(textView: TextView, size: Int, color: String, fontType: String) {
            val face = Typeface.createFromAsset(assetManager, "" + fontType)
            setTextViewAttribute(
                textView, size, color,
                face
            )
        }

        /**
         * Same as setFontTypeRegular except that it requests bold style on the loaded face.
         */
        fun setFontTypeBold(textView: TextView, size: Int, color: String, fontType: String) {
            val face = Typeface.createFromAsset(assetManager, "" + fontType)
            setTextViewAttributeBold(
                textView, size, color,
                face
            )
        }

        private fun setTextViewAttributeBold(textView: TextView, size: Int, color: String,
                                             face: Typeface) {
            textView.textSize = size.toFloat()
            textView.setTextColor(Color.parseColor("#$color"))
            // With Typeface.BOLD, TextView uses a bold variant of face if one exists and otherwise
            // turns on synthetic bold, so a regular font file still renders heavier.
            textView.setTypeface(face, Typeface.BOLD)
        }

        private fun setTextViewAttribute(
            textView: TextView, size: Int, color: String,
            face: Typeface) {
            // The textSize setter takes scaled pixels, so 16 here means 16 sp and follows the
            // user's font-scale setting.
            textView.textSize = size.toFloat()
            // For example, color "360707" becomes "#360707", which parses with full alpha because
            // it has six digits.
            textView.setTextColor(Color.parseColor("#$color"))
            textView.typeface = face
        }
        /**
         * Size-free variant, used only by the sizeless setFontType; it never touches textSize.
         */
        private fun setTextViewAttribute(
            textView: TextView, color: String,
            face: Typeface) {
            textView.setTextColor(Color.parseColor("#$color"))
            textView.typeface = face
        }

        fun setEmailSignupInstruction(textView: TextView) {
            setFontType(textView,12, color360707, UniversLTPro55Roman, assetManager)
        }

        fun setNoLocationText(textView: TextView) {
            // Same density rule as setLoginBottomText: a density of 1.5 gives 12 sp and 2.0 gives
            // 14 sp.
            if (context.getResources().getDisplayMetrics().density < 2){
                setFontType(textView,12, color360707, UniversLTPro55Roman, assetManager)
            }
            else {
                setFontType(textView,14, color360707, UniversLTPro55Roman, assetManager)
            }
        }

        fun setNoLocationTextBold(textView: TextView) {
            if (context.getResources().getDisplayMetrics().density < 2){
                setFontType(textView,12, color360707, UniversLTPro65Bold, assetManager)
            }
            else {
                setFontType(textView,14, color360707, UniversLTPro65Bold, assetManager)
            }
        }

        fun setProvideFeedbackButtonFont(textView: TextView) {
            setFontType(textView,16, color360707, UniversLTPro65Bold, assetManager)
        }

        fun setButtonFontMyriad(textView: TextView) {
            // Uses myriadProSemibold instead of the Univers faces that most other setters use.
            setFontType(textView,22, color360707, myriadProSemibold, assetManager)
        }

        /**
         * Differs from setButtonFontMyriad only by keeping the view's current text size instead of
         * forcing 22 sp.
         */
        fun setButtonFontMyriad_(textView: TextView) {
            setFontType(textView,color360707, myriadProSemibold, assetManager)
        }

        fun setButtonOrderFont(textView: TextView) {
            setFontType(textView,20, btnColor, UniversLTPro65Bold, assetManager)
        }

        /**
         * A false useFontSize keeps the size from the layout, while true forces 28 sp; color and
         * face are the same either way.
         */
        fun setCheckTotalValue(textView: TextView, useFontSize : Boolean) {
            if (useFontSize)
                setFontType(textView,28, colorTitle, UniversLTPro65Bold, assetManager)
            else
                setFontType(textView, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setCheckTotalLabel(textView: TextView) {
            setFontType(textView,12, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setPageMoneyLabelFont(textView: TextView, useFontSize : Boolean) {
            if (useFontSize)
                setFontType(textView,14, colorTitle, UniversLTPro55Roman, assetManager)
            else
                setFontType(textView, colorTitle, UniversLTPro55Roman, assetManager)
        }

        fun setPageMoneyFont(textView: TextView) {
            setFontType(textView,18, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setRewardNameFont(textView: TextView) {
            setFontType(textView,23, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setRewardInstructionFont(textView: TextView, isUsingSize : Boolean) {
            if (isUsingSize)
                setFontType(textView,13, color360707, UniversLTPro55Roman, assetManager)
            else
                setFontType(textView, color360707, UniversLTPro55Roman, assetManager)
        }

        fun setSignatureFont(textView: TextView) {
            setFontType(textView,14, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setBarcodeTitle(textView: TextView) {
            // Same threshold as the getResources() checks above, written with Kotlin property
            // syntax: below 2 gives 18 sp, otherwise 20 sp.
            if (context.resources.displayMetrics.density < 2)
                setFontType(textView,18, colorTitle, UniversLTPro65Bold, assetManager)
            else
                setFontType(textView,20, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setBarcodeInstruction(textView: TextView) {
            if (context.resources.displayMetrics.density < 2)
                // This setter is the only user of the 45 Light face; the low-density branch gives
                // 12 sp and the other gives 14 sp.
                setFontType(textView,12, colorTitle, universLTPro45Light, assetManager)
            else
                setFontType(textView,14, colorTitle, universLTPro45Light, assetManager)
        }

        fun setBarcodeFont(textView: TextView, useFontSize : Boolean) {
            if (useFontSize)
                // 60 sp is the largest size any setter in this object applies.
                setFontType(textView,60, colorTitle, UniversLTPro65Bold, assetManager)
            else
                setFontType(textView, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setPaymentConfirmedFont(textView: TextView) {
            setFontType(textView,18, color360707, UniversLTPro65Bold, assetManager)
        }

        fun setFailedPaymentConfirmationTextFont(textView: TextView) {
            setFontType(textView,14, color360707, UniversLTPro55Roman, assetManager)
        }

        fun setNoRewardsFont(textView: TextView) {
            if (context.resources.displayMetrics.density < 2)
                setFontType(textView,12, "222222", UniversLTPro65Bold, assetManager)
            else
                setFontType(textView,14, "222222", UniversLTPro65Bold, assetManager)
        }

        fun setAdjustTipFont(textView: TextView) {
            // The only setter that loads gothamNarrowBold.
            setFontType(textView,12, colorTitle, gothamNarrowBold, assetManager)
        }

        /**
         * The caller's color must use the same format as the constants, hex digits with no '#'.
         * Passing "#ffffff" would become "##ffffff" and make parseColor throw.
         */
        fun setMoneyTipFont(textView: TextView, color: String) {
            setFontType(textView,12, color, UniversLTPro55Roman, assetManager)
        }

        fun setPayBillFont(textView: TextView) {
            setFontType(textView,12, color360707, UniversLTPro55Roman, assetManager)
        }

        fun setAskServerFont(textView: TextView) {
            setFontType(textView,14, color360707, UniversLTPro55Roman, assetManager)
        }

        /**
         * Same rule for the caller-supplied color as in setMoneyTipFont.
         */
        fun setPercentageFont(textView: TextView, color: String) {
            setFontType(textView,14, color, UniversLTPro65Bold, assetManager)
        }

        fun setCVVFieldFont(editText: EditText) {
            // Here the literal already includes '#', unlike the constants, because it goes
            // straight to Color.parseColor rather than through setTextViewAttribute.
            editText.setHintTextColor(Color.parseColor("#888888"))
            setFontType(editText,13, "222222", UniversLTPro55Roman, assetManager)
        }

        fun setCVVDescFont(textView: TextView) {
            setFontType(textView,11, "222222", UniversLTPro55Roman, assetManager)
        }

        fun setContactUsWhiteFont(textView: TextView) {
            setFontType(textView,14, colorTitle, UniversLTPro55Roman, assetManager)
        }

        fun setContactUsYellowFont(textView: TextView) {
            setFontType(textView,14, colorf1b332, UniversLTPro55Roman, assetManager)
        }

        fun setContacUsFont(textView: TextView) {
            setFontType(textView,17, "000000", UniversLTPro65Bold, assetManager)
        }

        fun setCodeFont(textView: TextView) {
            setFontType(textView,17, colorTitle, UniversLTPro65Bold, assetManager)
        }

        fun setNotificationDateFont(textView: TextView) {
            setFontType(textView,14, "F6BC00", UniversLTPro55Roman, assetManager)
        }

        fun setHomePageComingSoonFont(textView: TextView) {
            setFontType(textView, color360707, UniversLTPro65Bold, assetManager)
        }

        fun setSurveyPageTitleFont(textView: TextView) {
            setFontType(textView,18, color441e1e, UniversLTPro55Roman, assetManager)
        }

        fun setInstructionRequestWaitlist1Font(textView: TextView) {
            setFontType(textView,14, color360707, UniversLTPro55Roman, assetManager)
        }

        fun setRewardNameListFont(textView: TextView) {
            setFontType(textView,20, "222222", UniversLTPro65Bold, assetManager)
        }

        fun setRewardDescListFont(textView: TextView) {
            setFontType(textView,13, "222222", UniversLTPro55Roman, assetManager)
        }

        fun setPageMoneyLabelFontSubmodifiers(textView: TextView) {
            setFontType(textView,12, "cccccc", UniversLTPro55Roman, assetManager)
        }

        fun setFavLocationRestaurantName(textView: TextView) {
            setFontType(textView,14, color360707, UniversLTPro65Bold, assetManager)
        }

        fun setFavLocationDescText(textView: TextView) {
            // Same 14 sp size and bold face as setFavLocationRestaurantName; only the color
            // differs.
            setFontType(textView,14, colorTitle, UniversLTPro65Bold, assetManager)
        }
    }
}
