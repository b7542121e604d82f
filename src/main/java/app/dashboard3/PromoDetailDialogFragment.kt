/*
 * Shows one promo in a full-width dialog. The companion show() stores a PromoData in the arguments
 * under "promo_details". onCreateView sets up the binding, and onViewCreated then reads the promo
 * back and fills the views according to its concrete type.
 */
package app.dashboard3

import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding2.PromoDetailBinding
import com.bumptech.glide.Glide
import com.quavalor.texasroadhouse.R
import elsator.DynamicPromoData
import elsator.FallbackPromoData
import elsator.PromoData

class PromoDetailDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that callback runs.
     */
    private lateinit var binding: PromoDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with no parent; the framework attaches the returned root.
        binding = PromoDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog window exists, so the full-width layout
        // replaces the default dialog width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.apply {
            setOnClickListener { dismiss() }
            // The first string is a format pattern that takes the promo_description text as its
            // argument to build the accessibility label.
            contentDescription = getString(R.string.x_close_element_ada).format(getString(R.string.promo_description))
        }

        // Without arguments, the views stay empty. A missing "promo_details" key fails at !!, and
        // a value that is not PromoData fails at the cast.
        arguments?.let { args ->
            val promoData = args.getParcelable<Parcelable>("promo_details")!! as PromoData

            when (promoData) {
                is FallbackPromoData -> {
                    // Fallback fields are resource ids, resolved with getText, and the image is a
                    // local drawable resource.
                    binding.promoTitleTxt.text = getText(promoData.title)
                    binding.promoSubtitle1Txt.text = getText(promoData.subTitle1)
                    binding.promoSubtitle2Txt.text = getText(promoData.subTitle2)
                    binding.promoInfo.text = getText(promoData.body)
                    Glide.with(this@PromoDetailDialogFragment)
                        .load(ContextCompat.getDrawable(requireContext(), promoData.promoImage))
                        .into(binding.promoImage)
                }
                is DynamicPromoData -> {
                    // Dynamic fields are plain strings, and the image is loaded from a URL.
                    binding.promoTitleTxt.text = promoData.title
                    binding.promoSubtitle1Txt.text = promoData.subTitle1
                    binding.promoSubtitle2Txt.text = promoData.subTitle2
                    Glide.with(this@PromoDetailDialogFragment)
                        .load(promoData.imageUrl)
                        .into(binding.promoImage)
                    // The body is parsed as HTML, and LinkMovementMethod makes its links respond
                    // to taps.
                    binding.promoInfo.text = HtmlCompat.fromHtml(promoData.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.promoInfo.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    companion object {
        /***
         * Shows PromoDialog with given promo data
         * **/
        fun show(fragmentManager: FragmentManager, promoData: PromoData) {
            // Each call creates a new instance and shows it under a fixed tag.
            PromoDetailDialogFragment().apply {
                arguments = bundleOf(
                    "promo_details" to promoData
                )
            }.show(fragmentManager, "PromoDetailDialogFragment")
        }
    }
}
