package settingsitems

import android.Manifest
import android.content.pm.PackageManager
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.context.ContextHolder
import app.databinding2.AppHeaderProfileItemBinding
import app.databinding2.AppSwitchProfileItemBinding
import app.location.UserProfile
import com.quavalor.texasroadhouse.R
import messages.NotificationChecker

/** A section title in the settings list. */
class HeaderItem(private val textRes: Int) : ContextHolder() {

    override fun createView(parent: ViewGroup): View =
        AppHeaderProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun bindView(view: View) {
        AppHeaderProfileItemBinding.bind(view).textView.setText(textRes)
    }
}

/**
 * A settings row with a switch. The switch shows the current state on each bind, and each change
 * the user makes goes to onChanged.
 */
abstract class SwitchSettingsItem(
    private val labelRes: Int,
    private val onChanged: (Boolean) -> Unit
) : ContextHolder() {

    abstract fun isChecked(): Boolean

    override fun createView(parent: ViewGroup): View =
        AppSwitchProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun bindView(view: View) {
        val binding = AppSwitchProfileItemBinding.bind(view)
        binding.primaryTv.setText(labelRes)
        binding.mainSwitch.setOnCheckedChangeListener(null)
        binding.mainSwitch.isChecked = isChecked()
        binding.mainSwitch.setOnCheckedChangeListener { _, checked -> onChanged(checked) }
    }
}

/** Location services: on while the app may read the precise location. */
class LocationItem(onChanged: (Boolean) -> Unit) : SwitchSettingsItem(R.string.settings_location_services, onChanged) {
    override fun isChecked(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

/** Push notifications: on while the system lets the app post them. */
class PushNotificationItem(onChanged: (Boolean) -> Unit) : SwitchSettingsItem(R.string.settings_push_notifications, onChanged) {
    override fun isChecked(): Boolean = NotificationChecker.areNotificationsEnabled(context)
}

/** The two links that the device settings row offers: the financial-incentive notice and the club terms. */
interface DeviceSettingsListener {
    fun onFirstLink()

    fun onFourthLink()
}

/**
 * Promotional e-mails, on while the signed-in user has subscribed, with the financial-incentive
 * notice and club terms links beneath.
 */
class DeviceSettingsItem(
    private val user: () -> Any?,
    onChanged: (Boolean) -> Unit,
    private val listener: DeviceSettingsListener
) : SwitchSettingsItem(R.string.settings_promo_emails, onChanged) {

    override fun isChecked(): Boolean = (user() as? UserProfile)?.emailSubscription == true

    override fun bindView(view: View) {
        super.bindView(view)
        val binding = AppSwitchProfileItemBinding.bind(view)
        val notice = context.getString(R.string.signup_join_vip_financial_incentives_link)
        val terms = context.getString(R.string.signup_join_vip_terms_link)
        binding.secondaryTv.text = SpannableString("$notice   $terms").apply {
            setSpan(link { listener.onFirstLink() }, 0, notice.length, 0)
            setSpan(link { listener.onFourthLink() }, length - terms.length, length, 0)
        }
        binding.secondaryTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(open: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = open()
    }
}
