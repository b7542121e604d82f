/*
 * Shows the selected reward's scannable CODE_128 barcode together with a dash-grouped copy of its
 * code. The code comes from the fragment arguments in onAttach. onViewCreated injects
 * dependencies, applies fonts and wires the done button. onResume then reads the reward from
 * Engine and calls refreshView, so the view must already exist. The barcode is drawn in a runnable
 * posted to the view, which lets it read the measured size of barcodeLayout_ first.
 */
package com.quavalor.texasroadhouse.fragments.rewards

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.Reward
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import com.squareup.picasso.Picasso
import java.util.EnumMap
import javax.inject.Inject

/** RewardScanFragment shows the selected reward's barcode to be scanned. */
class RewardScanFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onViewCreated from the host activity's application, before injection runs.
     */
    lateinit var app: MyApplication
    @Inject lateinit var sharedPreferences: SharedPreferences
    /**
     * Stays empty when there are no arguments. Bundle.getString can return null, so the type is
     * nullable.
     */
    private var rewardCode: String? = ""
    lateinit var homeActivity: MainActivity
    private lateinit var selectedReward: Reward
    /**
     * Opaque white as an ARGB colour int (0xFFFFFFFF), written into the bitmap for unset matrix
     * cells.
     */
    private val white = -0x1
    /**
     * Opaque black as an ARGB colour int (0xFF000000), written for set matrix cells.
     */
    private val black = -0x1000000

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not MainActivity.
        homeActivity = activity as MainActivity
        val bundle = arguments
        if (bundle != null) {
            rewardCode = bundle.getString("rewardCode")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_reward_scan, container, false)
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        // Assigned before refreshView because refreshView reads this lateinit property. Reading it
        // earlier would throw UninitializedPropertyAccessException.
        selectedReward = Engine().selectedReward
        refreshView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        app = homeActivity.application as MyApplication
        // Fills the @Inject fields, so sharedPreferences must not be read before this line.
        app.myComponent.inject(this)
        setFontView()
        setListeners()
    }

    private fun refreshView() {
        // The image load is skipped for an empty URL.
        if (selectedReward.image_url.length > 0) {
            Picasso.get()
                    .load(Engine().selectedReward.image_url)
                    .into(requireView().findViewById<ImageView>(R.id.rewardsImage_))
        }
        // Nothing code-related is touched when rewardCode is null. An empty code, or "nocode" in
        // any letter case, shows the no-code string instead.
        rewardCode?.let { rewardCode ->
            if (rewardCode.isNotEmpty() && (!rewardCode.equals("nocode", ignoreCase = true))) {
                var displayBarcode: String
                // insert dashes between the groups if the code is longer than 11 characters
                if (rewardCode.length > 11) {
                    // Each index counts the dashes already inserted, so the code splits into
                    // groups of three: "ABCDEFGHIJKL" becomes "ABC-DEFGHIJKL", then
                    // "ABC-DEF-GHIJKL", then "ABC-DEF-GHI-JKL".
                    displayBarcode =
                            StringBuilder(rewardCode)
                                    .insert(3, "-")
                                    .insert(7, "-")
                                    .insert(11, "-")
                                    .toString()
                } else {
                    // Codes of 11 characters or fewer show blank text, but their barcode is still
                    // drawn below.
                    displayBarcode = ""
                }

                // display reward code serial #
                requireView().findViewById<TextView>(R.id.text_code).apply { text = displayBarcode }

                // get barcode bitmap
                requireView().post {
                    try {
                        // The bitmap size comes from the layout minus a margin: 20 px each way,
                        // except that height loses 100 px when density is 2 or more. For example,
                        // a 600x300 layout at density 3 requests 580x200.
                        val bitmap =
                                encodeAsBitmap(
                                        rewardCode,
                                        BarcodeFormat.CODE_128,
                                        requireView().findViewById<RelativeLayout>(R.id.barcodeLayout_).width -
                                                20,
                                        if (resources.displayMetrics.density < 2) requireView()
                                                        .findViewById<RelativeLayout>(
                                                                R.id.barcodeLayout_
                                                        )
                                                        .height - 20
                                        else requireView().findViewById<RelativeLayout>(R.id.barcodeLayout_).height - 100
                                )
                        // encodeAsBitmap returns null if ZXing rejects the input. That null is set
                        // here and the content layout is still made visible.
                        requireView().findViewById<ImageView>(R.id.QRCode).setImageBitmap(bitmap)
                        requireView().findViewById<LinearLayout>(R.id.barcodeContentLayout_)
                                .visibility = View.VISIBLE
                    } catch (e: Exception) {
                        // Any other exception is only printed, and the content layout keeps its
                        // previous visibility.
                        e.printStackTrace()
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.text_code).apply {
                    text = getString(R.string.no_code_available)
                }
            }
        }
        // The name is shown whether or not a code exists.
        requireView().findViewById<TextView>(R.id.text_reward_name_).apply {
            text = selectedReward.name
        }
    }

    private fun setFontView() {
        // Uses requireView, so this must run from onViewCreated or later.
        AppFont.setBarcodeFont(requireView().findViewById<TextView>(R.id.text_code), false)
        AppFont.setBarcodeTitle(requireView().findViewById<TextView>(R.id.text_code_title))
        AppFont.setBarcodeInstruction(requireView().findViewById<TextView>(R.id.text_desc))

        // page title and reward name
        AppFont.setPageTitleFont(
                requireView().findViewById<TextView>(R.id.text_page_reward_scan_title)
        )
        AppFont.setRewardNameFont(requireView().findViewById<TextView>(R.id.text_reward_name_))

        AppFont.setRewardInstructionFont(
                requireView().findViewById<TextView>(R.id.text_instruction_reward_scan_bottom),
                false
        )
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.btn_done).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_done -> {
                // Rewards are cleared before the rewards list is opened.
                homeActivity.clearRewards()
                homeActivity.presenter.openFragment(RewardsFragment(), AppConstants.TAG_REWARDS)
            }
        }
    }

    /**
     * Returns "UTF-8" as soon as any character lies above 0xFF, the ISO-8859-1 range. "ABC" gives
     * null, while a string containing U+0100 gives "UTF-8".
     */
    private fun guessAppropriateEncoding(contents: CharSequence): String? {
        for (i in 0 until contents.length) {
            if (contents[i].toInt() > 0xFF) {
                return "UTF-8"
            }
        }
        return null
    }

    @Throws(WriterException::class)
    fun encodeAsBitmap(
            contents: String?,
            format: BarcodeFormat,
            img_width: Int,
            img_height: Int
    ): Bitmap? {
        // A null input gives a null bitmap without calling the writer.
        if (contents == null) {
            return null
        }
        // Stays null when every character fits in 0xFF, so the writer uses its default character
        // set.
        var hints: MutableMap<EncodeHintType, Any?>? = null
        val encoding = guessAppropriateEncoding(contents)
        if (encoding != null) {
            hints = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        val writer = MultiFormatWriter()
        val result: BitMatrix
        result =
                try {
                    // An IllegalArgumentException from the writer makes this method return null.
                    // The WriterException declared above propagates to the caller.
                    writer.encode(contents, format, img_width, img_height, hints)
                } catch (iae: IllegalArgumentException) {
                    return null
                }
        // The bitmap is sized from the returned matrix, not from the requested width and height.
        val width = result.width
        val height = result.height
        // The pixels are stored row by row, with index y*width+x. At width 580, cell (5,2) is
        // stored at 1165.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result[x, y]) black else white
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals width, matching the row layout of the pixels array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
