/*
 * Builds the navigation drawer's contents and turns button clicks into DrawerMenuItem events. In
 * init, setupViews tags each button with its item and makes this view the one shared click
 * listener. onClick reads the tag back and passes it to menuListener, which the host must set
 * before any click can reach it. setUser switches between the guest and signed-in groups, and
 * setWindowInsets pushes the top guideline down by the top inset.
 */
package com.seltatix.apps.stock.widgets

import app.location.UserProfile
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import com.google.android.material.navigation.NavigationView
import com.quavalor.texasroadhouse.R
import ui.common.setVisible
import app.dashboard3.DrawerMenuItem
import app.databinding2.AppDrawerMenuBinding
import account.Outcome

/**
 * One onClick serves every drawer button; the view's tag, set in setupViews, decides which
 * DrawerMenuItem is reported.
 */
class AppDrawerMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    NavigationView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflates the drawer layout straight into this view (attach is true), so the binding's
     * children are this NavigationView's own content.
     */
    private val binding = AppDrawerMenuBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives every tagged button click; while it is null, onClick drops them.
     */
    var menuListener: AppDrawerMenuListener? = null

    /**
     * Runs after binding is set, because property initialisers above it run first in declaration
     * order.
     */
    init {
        setupViews()
    }

    private fun setupViews() {
        // A button needs both a DrawerMenuItem tag here and an entry in the listener list below. Without
        // the tag its clicks are ignored, and without the listener it never reports.
        binding.closeBtn.tag = DrawerMenuItem.CloseMenu
        binding.signUpBtn.tag = DrawerMenuItem.SignUp
        binding.signOutBtn.tag = DrawerMenuItem.SignOut
        binding.logInBtn.tag = DrawerMenuItem.LogIn
        binding.profileBtn.tag = DrawerMenuItem.EditProfile
        binding.settingsBtn.tag = DrawerMenuItem.Settings
        binding.manageAddressBtn.tag = DrawerMenuItem.ManageAddresses
        binding.paymentsBtn.tag = DrawerMenuItem.ManagePayments
        binding.specialOffersBtn.tag = DrawerMenuItem.SpecialOffers
        binding.specialOffersBtnGuest.tag = DrawerMenuItem.SpecialOffersGuest
        binding.nutritionalInfoBtn.tag = DrawerMenuItem.NutritionalInfo
        binding.contactUsBtn.tag = DrawerMenuItem.ContactUs
        binding.giftCardsBtn.tag = DrawerMenuItem.GiftCard
        binding.vipClubBtn.tag = DrawerMenuItem.VipClub
        binding.facebookBtn.tag = DrawerMenuItem.Facebook
        binding.twitterBtn.tag = DrawerMenuItem.Twitter
        binding.instagramBtn.tag = DrawerMenuItem.Instagram
        binding.privacyPolicyBtn.tag = DrawerMenuItem.PrivacyPolicy
        binding.accessibilityBtn.tag = DrawerMenuItem.Accessibility
        binding.termsBtn.tag = DrawerMenuItem.TermsOfUse
        binding.versionNumber.text = resources.getString(R.string.version_number_text, "8.5.0")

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
        // A null view or a tag that is not a DrawerMenuItem fails the type check, so nothing is
        // reported.
        val menuItem = v?.tag
        if (menuItem is DrawerMenuItem) {
            menuListener?.onMenuItemSelected(menuItem)
        }
    }

    /**
     * Only toggles the "new" label; setUser hides the special offers buttons themselves.
     */
    fun setNewOffersVisible(visible: Boolean) {
        binding.newLabel.setVisible(visible)
    }

    /**
     * Success shows the signed-in group and greets the user by first name from the profile;
     * Cancelled shows the guest group instead.
     */
    fun setUser(user: Outcome<UserProfile>) {
        when (user) {
            is Outcome.Success -> {
                binding.guestGroup.visibility = View.GONE
                binding.userGroup.visibility = View.VISIBLE
                val userWelcomeString =
                    context.getString(R.string.drawer_menu_user_welcome, user.value.firstName)
                binding.userWelcome.text = userWelcomeString
            }
            is Outcome.Cancelled -> {
                binding.guestGroup.visibility = View.VISIBLE
                binding.userGroup.visibility = View.GONE
            }
        }

        // Both special offers buttons stay hidden whatever the user state
        binding.specialOffersBtn.visibility = View.GONE
        binding.specialOffersBtnGuest.visibility = View.GONE
    }

    /**
     * Moves the top guideline down by the top inset, so content starts below that strip; for
     * example, a 63 px top inset gives a topMargin of 63. Assigning layoutParams back is what
     * makes the view lay out again with the new margin.
     */
    fun setWindowInsets(viewInsets: Insets) {
        val guidelineTop = binding.guidelineTop
        // The cast expects MarginLayoutParams; any other params type throws ClassCastException.
        val params = guidelineTop.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = viewInsets.top
        guidelineTop.layoutParams = params
    }

    /**
     * Implemented by the host to act on drawer selections; item is the tag of the clicked button.
     */
    interface AppDrawerMenuListener {
        fun onMenuItemSelected(item: DrawerMenuItem)
    }
}
