/*
 * Builds the sign-in landing screen: it inflates the layout, styles its texts, wires three
 * controls and assembles a consent sentence with four tappable links. Every navigation goes
 * through the host MainActivity's presenter under AppConstants.TAG_SIGN. The buttons open the
 * sign-up, log-in or forgot-password screens, and each link opens a WebViewFragment whose
 * arguments carry a tag naming the page to show. The host reference is captured in onAttach and
 * must exist before onViewCreated, which injects dependencies, creates a MainLoginPresenter with
 * this fragment as its view, then runs font, span and listener setup.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.signup.MainLoginPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan

/**
 * Acts as the presenter's view and as the single click listener for all three controls, so onClick
 * tells them apart by view id.
 */
class MainLoginFragment : BaseFragment(), MainLoginPresenter.MainLoginView, View.OnClickListener {
    lateinit var app: MyApplication
    lateinit var presenter: MainLoginPresenter
    /**
     * Set in onAttach and read by every navigation path, so nothing here may run before the
     * fragment is attached.
     */
    lateinit var homeActivity: MainActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        app = homeActivity.application as MyApplication
        // Injection runs before the presenter is built, so injected members are ready by the time
        // presenter calls start.
        app.myComponent.inject(this)
        presenter = MainLoginPresenter(this)
        // Runs after the view exists, so a setUI callback that uses requireView can find its
        // widgets.
        presenter.setUIDependUserMode()
        setFontView()
        setSpannableText()
        setListeners()
    }

    /**
     * Applies AppFont styles to the title, the forgot-password link and the instruction text;
     * descText_main gets its spanned content later in setSpannableText.
     */
    private fun setFontView() {
        val txtPolicyTitle = requireView().findViewById<TextView>(R.id.text_main_sign_up_title_main)
        AppFont.setPageTitleFont(txtPolicyTitle)
        val txtForgotPassword = requireView().findViewById<TextView>(R.id.forgotPassword_main)
        AppFont.setSginUpForgotPasswordFont(txtForgotPassword)

        val txtInstruction = requireView().findViewById<TextView>(R.id.descText_main)
        AppFont.setEmailSignupInstruction(txtInstruction)
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.btn_sign_up_with_email_main).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_login_main).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.forgotPassword_main).setOnClickListener(this)
    }

    private fun setSpannableText() {
        val spannableBuilder = SpannableStringBuilder()
        // Each plain-text part is appended unstyled; only the four link parts carry spans.
        val strStaticText = SpannableString("Use of this app is subject to Sample Grill's ")
        spannableBuilder.append(strStaticText)

        //start Privacy policy
        val strPrivacyPolicy = SpannableString("Privacy Policy")
        // Each link needs its own ClickableSpan because the destination tag differs per link.
        val clickableSpanPrivacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_PRIVACY_POLICY), AppConstants.TAG_SIGN)
            }

            // Overriding without calling super skips the default link colouring, so the colour
            // comes from the ForegroundColorSpan set below while the underline is kept.
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }
        // Spans cover the whole piece, for example 0 to 14 for "Privacy Policy"; appending to the
        // builder keeps them and shifts them to the piece's position in the full sentence.
        strPrivacyPolicy.setSpan(clickableSpanPrivacyPolicy, 0, strPrivacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The typeface is loaded from assets once and shared by all four link spans.
        val typefaceRoadHouseWeb = Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold())
        val customTypefaceSpan = CustomTypefaceSpan(typefaceRoadHouseWeb, "")
        strPrivacyPolicy.setSpan(customTypefaceSpan, 0, strPrivacyPolicy.length, 0)
        strPrivacyPolicy.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, strPrivacyPolicy.length, 0)
        spannableBuilder.append(strPrivacyPolicy)
        //End Privacy policy

        //Start Terms of Use
        val strSignUpInstructionPart2 = SpannableString(", ")
        spannableBuilder.append(strSignUpInstructionPart2)
        val strTermsOfUse = SpannableString("Terms of Use")
        val clickableSpanPrivacyOfUse: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TERMS_OF_USE), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }
        strTermsOfUse.setSpan(clickableSpanPrivacyOfUse, 0, strTermsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A fresh span object per link is needed because setting one span object again in the same
        // Spannable moves it instead of adding a second range.
        val customTypefaceSpan2 = CustomTypefaceSpan(typefaceRoadHouseWeb, "")
        strTermsOfUse.setSpan(customTypefaceSpan2, 0, strTermsOfUse.length, 0)
        strTermsOfUse.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, strTermsOfUse.length, 0)
        spannableBuilder.append(strTermsOfUse)
        //End Terms of Use

        //Start accessiblity policy
        val strSignUpInstructionPart3 = SpannableString(", and ")
        spannableBuilder.append(strSignUpInstructionPart3)
        val strAccessibilityPolicy = SpannableString("Accessibility Policy")
        val clickableSpanAccessiblityPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_ACCESSIBILITY_POLICY), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }
        strAccessibilityPolicy.setSpan(clickableSpanAccessiblityPolicy, 0, strAccessibilityPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val customTypefaceSpan3 = CustomTypefaceSpan(typefaceRoadHouseWeb, "")
        strAccessibilityPolicy.setSpan(customTypefaceSpan3, 0, strAccessibilityPolicy.length, 0)
        strAccessibilityPolicy.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, strAccessibilityPolicy.length, 0)
        spannableBuilder.append(strAccessibilityPolicy)
        //End accessiblity policy

        //Start app developer privacy policy
        val strSignUpInstructionPart4 = SpannableString(", as well as Acme Apps's ")
        spannableBuilder.append(strSignUpInstructionPart4)
        // This second "Privacy Policy" has the same text as the first but opens a different page,
        // chosen by TAG_PRIVACY_POLICY_RELEVANT.
        val strPrivacyPolicyRelevant = SpannableString("Privacy Policy")
        val clickableSpanPrivacyPolicyOfRelevant: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                homeActivity.presenter.openFragment(getFragment(WebViewFragment(), AppConstants.TAG_PRIVACY_POLICY_RELEVANT), AppConstants.TAG_SIGN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }
        strPrivacyPolicyRelevant.setSpan(clickableSpanPrivacyPolicyOfRelevant, 0,strPrivacyPolicyRelevant.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val customTypefaceSpan4 = CustomTypefaceSpan(typefaceRoadHouseWeb, "")
        strPrivacyPolicyRelevant.setSpan(customTypefaceSpan4, 0,strPrivacyPolicyRelevant.length, 0)
        strPrivacyPolicyRelevant.setSpan(ForegroundColorSpan(Color.parseColor("#0036ff")), 0, strPrivacyPolicyRelevant.length, 0)
        spannableBuilder.append(strPrivacyPolicyRelevant)
        //End app developer privacy policy

        val strSignUpInstructionPart5 = SpannableString(".")
        spannableBuilder.append(strSignUpInstructionPart5)
        // BufferType.SPANNABLE keeps the text editable as spans, so the click and style spans stay
        // attached.
        requireView().findViewById<TextView>(R.id.descText_main).setText(spannableBuilder, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan
        // onClick handlers.
        requireView().findViewById<TextView>(R.id.descText_main).movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the selection tint that LinkMovementMethod would draw on a
        // tapped link.
        requireView().findViewById<TextView>(R.id.descText_main).highlightColor = Color.TRANSPARENT
    }

    /**
     * Mutates and returns the same fragment instance, replacing any arguments it already had with
     * a bundle that holds only the WEB_VIEW_TAG entry; WebViewFragment can read this tag to choose
     * its page.
     */
    fun getFragment(baseFragment: BaseFragment, tag: String): BaseFragment {
        val args = Bundle()
        args.putString(AppConstants.WEB_VIEW_TAG, tag)
        baseFragment.arguments = args
        return baseFragment
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the navigation icon is reset even when coming
        // back from a pushed fragment.
        homeActivity.onNavigationIconChange(false)
    }

    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch, and the click is then ignored.
        when (view?.id) {
            R.id.btn_sign_up_with_email_main -> homeActivity.presenter.openFragment(SignUpWithEmailFragment(), AppConstants.TAG_SIGN)
            R.id.btn_login_main -> homeActivity.presenter.openFragment(LogInFragment(), AppConstants.TAG_SIGN)
            R.id.forgotPassword_main -> homeActivity.presenter.openFragment(ForgotPasswordFragment(), AppConstants.TAG_SIGN)
        }
    }

    /**
     * View callback from the presenter; it switches the login button image and reveals the
     * forgot-password link, and it throws if called when the fragment has no view.
     */
    override fun setUI() {
        requireView().findViewById<ImageView>(R.id.btn_login_main).setImageResource(R.drawable.log_in_transparent)
        requireView().findViewById<TextView>(R.id.forgotPassword_main).visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps a progress indicator from outliving this screen when another
        // fragment is opened.
        homeActivity.presenter.dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed again here to cover the view being torn down without a preceding pause.
        homeActivity.presenter.dismissProgress()
    }
}
