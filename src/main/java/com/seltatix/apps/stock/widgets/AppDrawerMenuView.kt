package com.seltatix.apps.stock.widgets

import app.location.UserProfile
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.d_2
import com.google.android.material.navigation.j_2
import com.quavalor.texasroadhouse.R
import ui.common.setVisible
import dashboard.MenuItem
import app.databinding2.AppDrawerMenuBinding
import account.AddPaymentMethodOutcome

/**
 * One onClick serves every drawer button; the view's tag, set in setupViews, decides which
 * MenuItem is reported.
 */
class AppDrawerMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    j_2(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = AppDrawerMenuBinding.inflate(LayoutInflater.from(context), this, true)

    var menuListener: AppDrawerMenuListener? = null

    init {
        setupViews()
    }

    private fun setupViews() {
        // A button needs both a MenuItem tag here and an entry in the listener list below. Without
        // the tag its clicks are ignored, and without the listener it never reports.
        binding.closeBtn.tag = MenuItem.CloseMenu
        binding.signUpBtn.tag = MenuItem.SignUp
        binding.signOutBtn.tag = MenuItem.SignOut
        binding.logInBtn.tag = MenuItem.LogIn
        binding.profileBtn.tag = MenuItem.EditProfile
        binding.settingsBtn.tag = MenuItem.Settings
        binding.manageAddressBtn.tag = MenuItem.ManageAddresses
        binding.paymentsBtn.tag = MenuItem.ManagePayments
        binding.specialOffersBtn.tag = MenuItem.SpecialOffers
        binding.specialOffersBtnGuest.tag = MenuItem.SpecialOffersGuest
        binding.nutritionalInfoBtn.tag = MenuItem.NutritionalInfo
        binding.contactUsBtn.tag = MenuItem.ContactUs
        binding.giftCardsBtn.tag = MenuItem.GiftCard
        binding.vipClubBtn.tag = MenuItem.VipClub
        binding.facebookBtn.tag = MenuItem.Facebook
        binding.twitterBtn.tag = MenuItem.Twitter
        binding.instagramBtn.tag = MenuItem.Instagram
        binding.privacyPolicyBtn.tag = MenuItem.PrivacyPolicy
        binding.accessibilityBtn.tag = MenuItem.Accessibility
        binding.termsBtn.tag = MenuItem.TermsOfUse
        binding.versionNumber.text = resources.getString(R.string.version_number_text, "8.5.0")

        // Views left out of this list never call onClick, even if they are tagged.
        listOf<View>(
            binding.closeBtn,
            binding.profileBtn,
            binding.settingsBtn,
            binding.manageAddressBtn,
            binding.paymentsBtn,
            binding.specialOffersBtn,
            binding.specialOffersBtnGuest,
            binding.nutritionalInfoBtn,
            binding.contactUsBtn,
            binding.giftCardsBtn,
            binding.vipClubBtn,
            binding.facebookBtn,
            binding.signUpBtn,
            binding.signOutBtn,
            binding.logInBtn,
            binding.twitterBtn,
            binding.instagramBtn,
            binding.privacyPolicyBtn,
            binding.accessibilityBtn,
            binding.termsBtn
        ).forEach {
            it.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // A null view or a tag that is not a MenuItem fails the type check, so nothing is
        // reported.
        val menuItem = v?.tag
        if (menuItem is MenuItem) {
            // Selections are dropped while no listener is set.
            menuListener?.onMenuItemSelected(menuItem)
        }
    }

    fun setNewOffersVisible(visible: Boolean) {
        binding.newLabel.setVisible(visible)
    }

    /**
     * Success shows the signed-in group with a welcome built from the profile's first name.
     * Cancelled shows the guest group instead.
     */
    fun setUser(user: AddPaymentMethodOutcome<UserProfile>) {
        when (user) {
            is AddPaymentMethodOutcome.Success -> {
                binding.guestGroup.visibility = View.GONE
                binding.userGroup.visibility = View.VISIBLE
                val userWelcomeString =
                    context.getString(R.string.drawer_menu_user_welcome, user.profile.firstName)
                binding.userWelcome.text = userWelcomeString
            }
            is AddPaymentMethodOutcome.Cancelled -> {
                binding.guestGroup.visibility = View.VISIBLE
                binding.userGroup.visibility = View.GONE
            }
        }

        // Both special offers buttons stay hidden whatever the user state
        binding.specialOffersBtn.visibility = View.GONE
        binding.specialOffersBtnGuest.visibility = View.GONE
    }

    fun setWindowInsets(viewInsets: d_2) {
        val guidelineTop = binding.guidelineTop
        // This cast throws ClassCastException if the guideline's layout params are not
        // MarginLayoutParams.
        val params = guidelineTop.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = viewInsets.b
        // The params are reassigned so the view requests a new layout; changing topMargin in place
        // would not trigger one.
        guidelineTop.layoutParams = params
    }

    interface AppDrawerMenuListener {
        fun onMenuItemSelected(item: MenuItem)
    }
}
