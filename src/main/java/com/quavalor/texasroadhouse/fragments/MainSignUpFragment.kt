/*
 * Runs the sign-up entry screen. After the view is created, it injects dependencies, lets a
 * SignUpPresenter adjust the layout for the user mode, styles the text, builds a legal notice with
 * four clickable links and wires three buttons. Every screen change goes through the host
 * MainActivity's presenter.openFragment, so homeActivity must be assigned in onAttach before
 * onViewCreated or any click runs. Web pages open as WebViewFragment instances whose arguments are
 * filled by getFragment. The progress indicator is dismissed on pause and when the view is
 * destroyed.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.order.GuestOrderFragment
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.signup.SignUpPresenter
import com.quavalor.texasroadhouse.ui.signup.SignUpView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.Engine
import javax.inject.Inject

class MainSignUpFragment : BaseFragment(), SignUpView, View.OnClickListener {

    /**
     * Assigned in onAttach by casting the host activity; a host that is not MainActivity throws
     * ClassCastException there.
     */
    lateinit var homeActivity: MainActivity
    /**
     * Rebuilt on every onViewCreated with this fragment as its SignUpView, so each new view gets a
     * fresh presenter.
     */
    lateinit var presenter: SignUpPresenter
    lateinit var app: MyApplication

    /**
     * Filled only by app.myComponent.inject(this) in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Uses view!!, so it may only run while the view exists; onViewCreated calls it before
     * setSpannableText.
     */
    private fun setFontView() {
        view!!.findViewById<TextView>(R.id.text_main_sign_up_title).apply { AppFont.setPageTitleFont(this) }
        // Only the font is set here; setSpannableText later replaces this view's text with the
        // styled notice.
        view!!.findViewById<TextView>(R.id.descText).apply { AppFont.setEmailSignupInstruction(this)}
        view!!.findViewById<TextView>(R.id.forgotPassword).apply { AppFont.setSginUpForgotPasswordFont(this) }
        view!!.findViewById<TextView>(R.id.loginText).apply { AppFont.setLoginBottomText(this) }
    }

    /**
     * All three views route to onClick, which picks the action by view id.
     */
    private fun setListeners() {
        view!!.findViewById<ImageView>(R.id.btn_sign_up_with_email).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.btn_login).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.loginBtnBottom).setOnClickListener(this)
    }

    // Builds the legal notice text with clickable links that open the matching web page
    private fun setSpannableText() {
        val builder = SpannableStringBuilder()
        builder.append(SpannableString("Use of this app is subject to Example Restaurant's "))

        val privacyPolicy = SpannableString("Privacy Policy")
        // The range 0 to 14 spans the whole 14-character label; the offsets are fixed numbers, so
        // changing the label text means changing them too.
        privacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Redraws the text view so the tapped link's look is refreshed.
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_PRIVACY_POLICY), AppConstants.TAG_SIGN)
            }

            // Overriding without calling super skips the default link color, so only the underline
            // and transparent background come from here and the color comes from the
            // ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A typeface is loaded from assets for each link; activity!! throws if the fragment is
        // detached.
        val typeface = Typeface.createFromAsset(this.activity!!.assets, AppFont.get_UniversLTPro65Bold())
        privacyPolicy.setSpan(CustomTypefaceSpan(typeface, ""), 0, 14, 0)
        privacyPolicy.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, 14, 0)
        builder.append(privacyPolicy)

        builder.append(SpannableString(", "))

        val termsOfUse = SpannableString("Terms of Use")
        // Range 0 to 12 covers the 12 characters of "Terms of Use".
        termsOfUse.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TERMS_OF_USE), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val typeface2 = Typeface.createFromAsset(this.activity!!.assets, AppFont.get_UniversLTPro65Bold())
        termsOfUse.setSpan(CustomTypefaceSpan(typeface2, ""), 0, 12, 0)
        termsOfUse.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, 12, 0)
        builder.append(termsOfUse)
        builder.append(SpannableString(", and "))

        val accessibilityPolicy = SpannableString("Accessibility Policy")
        // Range 0 to 20 covers "Accessibility Policy": 13 letters, a space and 6 letters.
        accessibilityPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_ACCESSIBILITY_POLICY), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val typeface3 = Typeface.createFromAsset(this.activity!!.assets, AppFont.get_UniversLTPro65Bold())
        accessibilityPolicy.setSpan(CustomTypefaceSpan(typeface3, ""), 0, 20, 0)
        accessibilityPolicy.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, 20, 0)
        builder.append(accessibilityPolicy)
        builder.append(SpannableString(", as well as Example Developer's "))

        val relevantPrivacyPolicy = SpannableString("Privacy Policy")
        // Same label as the first link, but it passes a different tag, so WebViewFragment gets a
        // different page key.
        relevantPrivacyPolicy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_PRIVACY_POLICY_RELEVANT), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val typeface4 = Typeface.createFromAsset(this.activity!!.assets, AppFont.get_UniversLTPro65Bold())
        relevantPrivacyPolicy.setSpan(CustomTypefaceSpan(typeface4, ""), 0, 14, 0)
        relevantPrivacyPolicy.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, 14, 0)
        builder.append(relevantPrivacyPolicy)
        builder.append(SpannableString("."))
        // The notice replaces the text of descText.
        view!!.findViewById<TextView>(R.id.descText).setText(builder, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive taps.
        view!!.findViewById<TextView>(R.id.descText).movementMethod = LinkMovementMethod.getInstance()
        // Keeps a tapped link from showing a colored selection background.
        view!!.findViewById<TextView>(R.id.descText).highlightColor = Color.TRANSPARENT
    }

    /**
     * Replaces any existing arguments with a bundle holding only the tag under WEB_VIEW_TAG, and
     * returns the same instance it was given.
     */
    fun getFragment(fragment: BaseFragment, tag: String): BaseFragment {
        val bundle = Bundle()
        bundle.putString(AppConstants.WEB_VIEW_TAG, tag)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Same pattern, storing the flag under the "hideNavigation" key.
     */
    fun getFragment(fragment: BaseFragment, hideNavigation: Boolean): BaseFragment {
        val bundle = Bundle()
        bundle.putBoolean("hideNavigation", hideNavigation)
        fragment.arguments = bundle
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btn_sign_up_with_email -> {
                homeActivity.presenter.openFragment(SignUpWithEmailFragment(), AppConstants.TAG_SIGN)
            }

            R.id.btn_login -> {
                val engine = Engine()
                engine.setButtonPressedEffect(view!!.findViewById<ImageView>(R.id.btn_login))
                // The static Engine.isCheckOut flag picks the target: when true,
                // GuestOrderFragment opens; otherwise SearchRoadhouseFragment opens with
                // hideNavigation false. Both are opened under TAG_GUEST_MODE.
                if (Engine.isCheckOut)
                    homeActivity.presenter.openFragment(GuestOrderFragment(), AppConstants.TAG_GUEST_MODE)
                else
                    homeActivity.presenter.openFragment(getFragment(SearchRoadhouseFragment(),false), AppConstants.TAG_GUEST_MODE)
            }

            R.id.loginBtnBottom -> {
                homeActivity.presenter.openFragment(LogInFragment(), AppConstants.TAG_SIGN)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_signup, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears any progress indicator left by this screen once its view is gone.
        homeActivity.presenter.dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses progress here too, so it does not stay visible while another screen is in
        // front.
        homeActivity.presenter.dismissProgress()
    }

    override fun onResume() {
        super.onResume()
        // Passes false to the activity's navigation icon setting each time this screen becomes
        // active.
        homeActivity.onNavigationIconChange(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before the presenter and UI setup so the injected fields are ready.
        // setUIDependUserMode runs before fonts, spans and listeners are applied.
        app = homeActivity.application as MyApplication
        app.myComponent.inject(this)
        presenter = SignUpPresenter(this)
        presenter.setUIDependUserMode()
        setFontView()
        setSpannableText()
        setListeners()
    }

    /**
     * The SignUpView callback: shows the continue-as-guest image on btn_login, hides the
     * forgot-password text and shows the bottom login row.
     */
    override fun setUI() {
        view!!.findViewById<ImageView>(R.id.btn_login).setImageResource(R.drawable.continue_as_guest)
        view!!.findViewById<TextView>(R.id.forgotPassword).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.loginBtnBottom).visibility = View.VISIBLE
    }

}
