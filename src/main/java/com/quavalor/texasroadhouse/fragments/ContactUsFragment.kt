/*
 * Shows the contact page: it styles the static texts, turns the phone number into a tappable span
 * that opens the dialer, and turns the feedback phrase into a link that opens a WebViewFragment
 * through the host activity's presenter. onAttach stores the host MainActivity. onViewCreated then
 * obtains the app component, injects the fragment, applies fonts, and finally builds the spans.
 * The spans replace the layout text of the third and fifth text views, so they must be set after
 * the fonts. The span click handlers rely on homeActivity, which onAttach has already set.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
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
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont

class ContactUsFragment : BaseFragment() {
    /**
     * This is set in onViewCreated rather than onAttach, so it is not initialised before the view
     * is created.
     */
    lateinit var app: MyApplication
    lateinit var homeActivity: MainActivity

    private fun setFontView() {
        requireView().findViewById<TextView>(R.id.text_page_activity_title)
            .also { AppFont.setPageTitleFont(it) }
        requireView().findViewById<TextView>(R.id.text_contact_us_1)
            .also { AppFont.setContactUsWhiteFont(it) }
        requireView().findViewById<TextView>(R.id.text_contact_us_2)
            .also { AppFont.setContactUsWhiteFont(it) }
        requireView().findViewById<TextView>(R.id.text_contact_us_3)
            .also { AppFont.setContactUsWhiteFont(it) }
        requireView().findViewById<TextView>(R.id.text_contact_us_3)
            .also { AppFont.setContactUsYellowFont(it) }
        requireView().findViewById<TextView>(R.id.text_contact_us_5)
            .also { AppFont.setContactUsWhiteFont(it) }
    }

    /**
     * Builds each line as a plain prefix followed by a clickable segment that covers the whole
     * linked phrase (start 0 to the phrase's length).
     */
    private fun setSpanabletext() {
        val spanableContactUsNum: SpannableStringBuilder =
            SpannableStringBuilder().append(
                SpannableString("Please call us: ")
            )
        var str3 = SpannableString("1-800-555-0100.")
        str3.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                // Only digits are passed, so the resulting URI is a plain "tel:" number without
                // the dashes or the trailing period that appear in the visible text.
                phoneCallCreate("18005550100")
            }

            // Overriding updateDrawState keeps the number drawn without the default link
            // underline. The colour comes from the view's font styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false
            }
        }, 0, str3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableContactUsNum.append(str3)
        requireView().findViewById<TextView>(R.id.text_contact_us_3).apply {
            setText(spanableContactUsNum, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the TextView ignores taps on ClickableSpan, so neither
            // link would respond.
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the selection flash that LinkMovementMethod draws on
            // the tapped span.
            highlightColor = Color.TRANSPARENT
        }
        val spanableGiftNum: SpannableStringBuilder =
            SpannableStringBuilder().append(
                SpannableString("Or you can access our ")
            )
        str3 = SpannableString("online feedback form")
        str3.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                // The WebViewFragment receives the online-feedback tag as an argument, and
                // AppConstants.TAG_SIGN is the tag passed to openFragment.
                homeActivity.presenter.openFragment(
                    getFragment(
                        WebViewFragment(),
                        AppConstants.TAG_ONLINE_FEEDBACK
                    ), AppConstants.TAG_SIGN
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = true
            }
        }, 0, str3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The flags value of 0 adds the colour with default span behaviour, layered over the
        // clickable span on the same range.
        str3.setSpan(
            ForegroundColorSpan(Color.parseColor("#" + AppFont.colorf1b332)),
            0,
            str3.length,
            0
        )
        spanableGiftNum.append(str3)
        requireView().findViewById<TextView>(R.id.text_contact_us_5).apply {
            setText(spanableGiftNum, TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Places the tag under AppConstants.WEB_VIEW_TAG in a new Bundle, sets it as the fragment's
     * arguments (replacing any earlier ones), and returns that same fragment instance.
     */
    fun getFragment(fragment: BaseFragment, tag: String): BaseFragment {
        Bundle().also {
            it.putString(AppConstants.WEB_VIEW_TAG, tag)
            fragment.arguments = it
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_contact_us, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This step needs homeActivity, which onAttach sets before onViewCreated runs.
        app = homeActivity.application as MyApplication
        app.myComponent.inject(this)
        setFontView()
        setSpanabletext()
    }

    fun phoneCallCreate(urlPhonenum: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            startActivity(
                Intent(
                    Intent.ACTION_DIAL, Uri.parse(
                        "tel:$urlPhonenum"
                    )
                )
            )
        } catch (ex: Exception) {

        }
    }
}
