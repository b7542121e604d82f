/*
 * Banner showing a waitlist confirmation. bindConfirmation fills in status, icon, ready time,
 * store, contact and party details and stores the confirmation for later clicks. Confirm and
 * cancel clicks pass that confirmation's IDs and localized text to the Listener, while phone and
 * address clicks dial or copy and log analytics. The open state of the details section is a
 * companion-object flag, so every banner instance shares it. The dismiss button hides the banner,
 * and nothing here shows it again.
 */
package com.seltatix.libs.waitlist.ui.confirmationbanner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvents
import app.analytics.ClipboardUtil
import app.databinding.WaitlistConfirmationBannerBinding
import app.waitlist.StatusCode
import app.waitlist.WaitlistConfirmation
import app.waitlist2.StringRes
import app.waitlist2.WaitlistIconIds
import java.util.Locale

class WaitlistConfirmationBanner(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle){

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context): this(context, null, 0)

    /**
     * Inflates the layout into this view during construction, so binding is ready when the init
     * block runs.
     */
    private val binding = WaitlistConfirmationBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last bound confirmation; while it is null, confirm and cancel clicks send nothing to the
     * listener.
     */
    private var confirmation: WaitlistConfirmation? = null
    private var listener: Listener? = null

    init {
        // setup click handlers
        binding.expandButton.setOnClickListener { toggleDetails(binding, it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(this, context, it) }
        binding.cancelButton.setOnClickListener { onCancelClick(this, context, it) }
        binding.dismissButton.setOnClickListener { hideBanner(this, it) }

        underlineLinks()
    }

    fun bindConfirmation(confirmation: WaitlistConfirmation){
        // save the confirmation for later
        this.confirmation = confirmation

        val context = getContext()
        val status = confirmation.status.state
        // Canceled and no-show confirmations show only the canceled view, with details and the
        // expand button hidden. All other binding is skipped, so earlier text stays in place.
        if(status == StatusCode.CANCELED || status == StatusCode.NO_SHOW){
            // handle cancelled state
            binding.canceledView.visibility = View.VISIBLE
            binding.expandButton.visibility = View.GONE
            binding.detailsView.visibility = View.GONE
        } else {
            // reset cancelled state
            binding.canceledView.visibility = View.GONE
            binding.expandButton.visibility = View.VISIBLE
            // Details are shown here but set again further down from the shared expanded flag,
            // which decides the final state.
            binding.detailsView.visibility = View.VISIBLE

            // bind status
            binding.titleView.text = confirmation.status.header
            // ERROR replaces the server sub-header with a local error string; the header is used
            // for every status.
            binding.statusView.text = if(status == StatusCode.ERROR) context.getString(StringRes.errorStatus) else confirmation.status.subHeader

            // populate status icon
            val iconId = when(status){
                // WAITING, ERROR and any status not listed all get the waiting icon.
                StatusCode.ERROR, StatusCode.WAITING -> WaitlistIconIds.waitingIcon
                StatusCode.CLOSER -> WaitlistIconIds.closerIcon
                StatusCode.CHECKED_IN -> WaitlistIconIds.checkedInIcon
                StatusCode.SERVICE_READY, StatusCode.SEATED -> WaitlistIconIds.readyIcon
                else -> WaitlistIconIds.waitingIcon
            }
            // After the icon, cancel is enabled only for WAITING or CLOSER and confirm for every
            // status except SEATED. The ready time is creation time plus waitMinutes in 12-hour
            // form, so 6:40 PM plus 25 minutes shows 7:05 PM.
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, iconId))

            // bind cancel button
            binding.cancelButton.isEnabled = status == StatusCode.WAITING || status == StatusCode.CLOSER

            // bind confirm button
            binding.confirmButton.isEnabled = status != StatusCode.SEATED

            // populate ready time: the time added plus the quoted wait
            binding.timeView.text = context.getString(StringRes.readyTime, confirmation.creationTimeLocal.plusMinutes(confirmation.waitMinutes).toString("h:mm a"))

            // populate store name
            binding.storeNameView.text = confirmation.storeName

            // populate address and phone number
            binding.addressView.text = context.getString(StringRes.addressFormat, confirmation.street, confirmation.city, confirmation.state, confirmation.zip)
            binding.phoneView.text = confirmation.storePhoneNumber

            // populate confirmation ID
            binding.confirmationNumberView.text = context.getString(StringRes.confirmationFormat, confirmation.confirmationNumber)

            // populate contact info
            binding.contactView.text = context.getString(StringRes.contactFormat,
                    confirmation.creationTimeLocal.toString("h:mm a"),
                    confirmation.name,
                    formatPhoneNumber(confirmation.userPhoneNumber))

            // populate party size
            binding.partySizeView.text = context.getString(StringRes.partySizeFormat, confirmation.partySize)

            // setup high chair / wheel chair options
            binding.highChairView.visibility = if(confirmation.highChair) View.VISIBLE else View.GONE
            binding.wheelChairView.visibility = if(confirmation.wheelChair) View.VISIBLE else View.GONE

            // setup phone and address click
            binding.phoneView.setOnClickListener(null)
            // The listener was cleared just above, so rebinding a confirmation without a store
            // phone leaves no handler dialing the previous number.
            confirmation.storePhoneNumber?.let { phoneNumber ->
                binding.phoneView.setOnClickListener { onPhoneClick(this, phoneNumber, it) }
            }

            // copy address to clipboard
            binding.addressView.setOnClickListener { onCopyClick(this, it) }

            // maybe add link underline
            underlineLinks()

            // handle beginning with the details
            binding.detailsView.visibility = if(expanded) View.VISIBLE else View.GONE

            // check if progress bar ui is not shown, and update some state
            if(!confirmation.showProgressBarUI) {
                // Comes last because it overwrites the title and status bound above and hides the
                // icon and ready time. Nothing in this method makes those two views visible again
                // for a later confirmation.
                binding.iconView.visibility = View.GONE
                binding.timeView.visibility = View.GONE
                binding.titleView.text = context.getString(StringRes.fallbackTitle)
                binding.statusView.text = context.getString(StringRes.fallbackStatus)
            }
        }
    }

    fun setWaitlistConfirmationBannerListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Opens the dialer prefilled with the number rather than placing a call; an empty number is
     * ignored.
     */
    private fun dialPhone(phoneNum: String) {
        if (phoneNum.isNotEmpty()) {
            val uri = "tel:$phoneNum"
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
            context.startActivity(intent)
        }
    }

    /**
     * Formats for the default locale's country; PhoneNumberUtils.formatNumber returns null when it
     * cannot parse the number.
     */
    private fun formatPhoneNumber(phone: String): String? {
        return PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
    }

    /**
     * Replaces the address and phone text with a copy underlined across its full length. Assigning
     * new text drops these spans, so bindConfirmation calls this again after filling both views;
     * the init call only underlines the layout's starting text.
     */
    private fun underlineLinks(){
        // underline the address
        binding.addressView.run {
            val spannable = SpannableString(binding.addressView.text)
            spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
            text = spannable
        }

        // underline the phone number
        binding.phoneView.run {
            val spannable = SpannableString(binding.phoneView.text)
            spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
            text = spannable
        }
    }

    companion object {

        /**
         * bindConfirmation never resets the banner's own visibility, so a dismissed banner stays
         * gone.
         */
        private fun hideBanner(banner: WaitlistConfirmationBanner, view: View){
            banner.visibility = View.GONE
        }

        /**
         * Flips the shared flag, so toggling one banner changes how every banner binds its details
         * next time; the arrow turns half a rotation per tap.
         */
        private fun toggleDetails(binding: WaitlistConfirmationBannerBinding, view: View){
            binding.detailsView.visibility = if(expanded) View.GONE else View.VISIBLE
            binding.expandArrow.rotation += 180f

            // save the current value
            expanded = !expanded
        }

        /**
         * Logs the analytics event whenever a listener is set, even with no bound confirmation; a
         * null store name becomes an empty string.
         */
        private fun onConfirmClick(banner: WaitlistConfirmationBanner, context: Context, view: View){
            // trigger callback if possible
            banner.listener?.let { listener ->
                banner.confirmation?.let { confirmation ->
                    listener.onConfirm(confirmation.waitlistId,
                            confirmation.extref,
                            confirmation.storeName ?: "",
                            context.getString(StringRes.confirmTitle),
                            context.getString(StringRes.confirmMessage))
                }

                AnalyticsEvents.logWaitlistRemove()
            }
        }

        /**
         * Same flow as confirm, using the cancel strings and its own analytics event.
         */
        private fun onCancelClick(banner: WaitlistConfirmationBanner, context: Context, view: View){
            // trigger callback if possible
            banner.listener?.let { listener ->
                banner.confirmation?.let { confirmation ->
                    listener.onCancel(confirmation.waitlistId,
                            confirmation.extref,
                            confirmation.storeName ?: "",
                            context.getString(StringRes.cancelTitle),
                            context.getString(StringRes.cancelMessage))
                }

                AnalyticsEvents.logWaitlistCheckin()
            }
        }

        private fun onPhoneClick(banner: WaitlistConfirmationBanner, s: String, view: View){
            // dial phone number
            banner.dialPhone(s)

            // analytics
            AnalyticsEvents.logWaitlistCall()
        }

        /**
         * Copies the address as plain text, dropping the underline span.
         */
        private fun onCopyClick(banner: WaitlistConfirmationBanner, view: View){
            // get copy value and ctx
            val copyText = banner.binding.addressView.text.toString()
            val ctx = banner.context

            // do copy to clipboard
            ClipboardUtil.copyToClipboard(copyText, ctx)

            // analytics
            AnalyticsEvents.logWaitlistDirections()
        }

        // shared expanded state of the details section
        private var expanded = true
    }

    /**
     * Both callbacks receive the waitlist ID, extref, store name and a localized title and
     * message.
     */
    interface Listener {
        fun onConfirm(waitlistId: String, extref: String, storeName: String, confirmTitle: String, confirmMessage: String)
        fun onCancel(waitlistId: String, extref: String, storeName: String, cancelTitle: String, cancelMessage: String)
    }
}
