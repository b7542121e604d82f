/*
 * Shows an empty state card with an optional icon, a header, two description lines and up to three
 * call-to-action buttons. Text and icon can come from XML attributes at construction or from the
 * public setters later. Each text setter writes its text and takes its visibility from
 * VisibilityUtils. Each CTA setter updates its own button and then recomputes the shared button
 * container's visibility from all three buttons, so the container hides once none of them is
 * visible.
 */
package com.seltatix.toolkit.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.binding.ActionSheetBinding
import drawables.IconLoader
import res.DimenIds
import res.StyleableIds
import ui.VisibilityUtils

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Label and click handler for one CTA button; a null CtaData gives an empty label and no click
     * listener.
     */
    data class CtaData(
        val text: String,
        val action: () -> Unit
    )

    /**
     * Inflated with attachToParent set to true, so its root becomes a child of this card.
     */
    private val binding = ActionSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sentinel that getResourceId returns when the icon attribute is missing, and the value
     * setIcon treats as hiding the icon.
     */
    private val noIconResId = -1

    init {

        radius = context.resources.getDimension(DimenIds.emptyStateCornerRadius)
        elevation = 0f
        // Both elevations are zeroed so the card draws flat.
        setCardElevation(0f)

        val ta = context.obtainStyledAttributes(attrs, StyleableIds.EmptyStateView)

        setIcon(ta.getResourceId(StyleableIds.EmptyStateView_icon, noIconResId))
        setHeader(ta.getString(StyleableIds.EmptyStateView_header))
        setDescription(ta.getString(StyleableIds.EmptyStateView_description))
        setDescription2(ta.getString(StyleableIds.EmptyStateView_description2))

        // The TypedArray is recycled only after all four attributes have been read.
        ta.recycle()
    }

    private fun setDescription2(descriptionLine2: String?) {
        binding.subtitleText.text = descriptionLine2
        binding.subtitleText.visibility = VisibilityUtils.visibilityFor(descriptionLine2)
    }

    fun clearBackground() {
        binding.root.background = null
    }

    fun clearCtas() {
        // Each call also recomputes the container visibility, so after the third call it reflects
        // all three cleared buttons.
        setPrimaryCta(null)
        setSecondaryCta(null)
        setTertiaryCta(null)
    }

    fun setDescription(description: String?) {
        binding.titleText.text = description
        binding.titleText.visibility = VisibilityUtils.visibilityFor(description)
    }

    fun setHeader(header: String?) {
        // The header is shown in the view named priceText, as the binding lays it out.
        binding.priceText.text = header
        binding.priceText.visibility = VisibilityUtils.visibilityFor(header)
    }

    /**
     * Any id other than -1, including 0, is handed to IconLoader.
     */
    fun setIcon(resId: Int) = when (resId) {
        noIconResId -> {
            binding.iconImage.visibility = GONE
        }
        else -> {
            binding.iconImage.setImageDrawable(
                IconLoader.load(context, resId)
            )
            binding.iconImage.visibility = VISIBLE
        }
    }

    fun setPrimaryCta(ctaData: CtaData?) {
        binding.primaryButton.visibility = VisibilityUtils.visibilityFor(ctaData)
        // A null CtaData leaves an empty label.
        binding.primaryButton.text = ctaData?.text ?: ""
        // Passing null here removes any earlier click listener.
        binding.primaryButton.setOnClickListener(
            ctaData?.action?.let { action ->
                View.OnClickListener {
                    action()
                }
            }
        )
        binding.container.visibility = computeCtaVisibility()
    }

    fun setSecondaryCta(ctaData: CtaData?) {
        binding.secondaryButton.visibility = VisibilityUtils.visibilityFor(ctaData)
        binding.secondaryButton.text = ctaData?.text ?: ""
        binding.secondaryButton.setOnClickListener(
            ctaData?.action?.let { action ->
                View.OnClickListener {
                    action()
                }
            }
        )
        binding.container.visibility = computeCtaVisibility()
    }

    fun setTertiaryCta(ctaData: CtaData?) {
        binding.tertiaryButton.visibility = VisibilityUtils.visibilityFor(ctaData)
        // Only the tertiary button is underlined, and OR-ing the flag leaves it unchanged on
        // repeated calls.
        binding.tertiaryButton.paintFlags = binding.tertiaryButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tertiaryButton.text = ctaData?.text ?: ""
        binding.tertiaryButton.setOnClickListener(
            ctaData?.action?.let { action ->
                View.OnClickListener {
                    action()
                }
            }
        )
        binding.container.visibility = computeCtaVisibility()
    }

    /**
     * Returns VISIBLE if any button is visible and GONE otherwise; for example, with only the
     * secondary button visible the container is still shown.
     */
    private fun computeCtaVisibility() = when {
        binding.primaryButton.visibility == VISIBLE ||
            binding.secondaryButton.visibility == VISIBLE ||
            binding.tertiaryButton.visibility == VISIBLE -> VISIBLE
        else -> GONE
    }
}
