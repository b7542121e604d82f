/*
 * Shows a horizontal list of wallet coupons next to a typed promo code field, and keeps both
 * matched to the one applied code. Buttons only ask the CouponInteractionListener to apply or
 * remove a code. The host then answers with showAppliedCoupon, showCouponError or
 * resetCouponInput. The listener is lateinit, so setInteractionListener must run before any button
 * is tapped. bindWalletState swaps in the coupon list and uses up any code stored by
 * setPendingCode.
 */
package com.seltatix.apps.stock.views.order.basket.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TextFormatter
import app.databinding2.WalletCouponViewBinding
import app.ui.binding2.FooterBinding
import app.wallet.offers.Promotion
import app.wallet.offers.WalletState
import com.quavalor.texasroadhouse.R
import ui.common.setVisible

@SuppressLint("NotifyDataSetChanged")
class WalletCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    private val binding: WalletCouponViewBinding =
        WalletCouponViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter's rows. bindWalletState replaces them and selectCoupon can reorder them, but
     * neither change redraws rows by itself.
     */
    private var coupons: List<Promotion> = emptyList()
    /**
     * The code on the basket, from a coupon or typed. Null means none. Every row bind and tap
     * reads it.
     */
    private var appliedCode: String? = null
    private val adapter: CouponAdapter = CouponAdapter()
    private lateinit var interactionListener: CouponInteractionListener
    /**
     * Held until the next bindWalletState, which clears it whether or not it matches a coupon.
     */
    private var pendingCode: String? = null

    interface CouponInteractionListener {
        fun applyCode(code: String)
        fun removeCode()
    }

    /**
     * Has no data of its own: it reads the outer coupons and appliedCode, so any change to them
     * needs a notify to show.
     */
    private inner class CouponAdapter : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CouponViewHolder {
            val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CouponViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: CouponViewHolder,
            position: Int,
        ) {
            bindCoupon(holder, position)
        }

        override fun getItemCount(): Int = coupons.size

        private fun bindCoupon(
            holder: CouponViewHolder,
            position: Int,
        ) {
            val coupon = coupons[position]
            holder.setCoupon(coupon)
            holder.binding.subtitleText.text = coupon.title
            // The title slot shows the expiry date and the subtitle shows the coupon name.
            holder.binding.titleText.text =
                holder.binding.root.context.getString(
                    R.string.expiration_format,
                    coupon.expiration.toString("M/d/YYYY"),
                )
            val currentAppliedCode = appliedCode
            // Example: with "B" applied and coupons A, B, C, row B is selected and offers remove,
            // while A and C show a disabled apply button.
            if (currentAppliedCode == null) {
                holder.binding.root.isSelected = false
                holder.binding.actionButton.text = holder.binding.root.context.getString(R.string.cart_apply)
                holder.binding.actionButton.isEnabled = true
            } else if (currentAppliedCode == coupon.code) {
                holder.binding.root.isSelected = true
                holder.binding.actionButton.text = holder.binding.root.context.getString(R.string.cart_remove)
                holder.binding.actionButton.isEnabled = true
            } else {
                // Another code is applied: this coupon cannot be applied at the same time
                holder.binding.root.isSelected = false
                holder.binding.actionButton.text = holder.binding.root.context.getString(R.string.cart_apply)
                holder.binding.actionButton.isEnabled = false
            }
        }

        inner class CouponViewHolder(
            val binding: FooterBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Reset on every bind, so a recycled holder acts on the coupon it now shows.
             */
            private var coupon: Promotion? = null

            init {
                binding.actionButton.setOnClickListener(::onItemClicked)
            }

            fun setCoupon(coupon: Promotion) {
                this.coupon = coupon
            }

            private fun onItemClicked(view: View) {
                // While a code is applied, only the matching row's button is enabled, so a tap
                // then means remove.
                if (appliedCode == null) {
                    coupon?.let {
                        interactionListener.applyCode(it.code)
                    }
                } else {
                    interactionListener.removeCode()
                }
            }
        }
    }

    // Returns whether the code belongs to a loaded coupon; optionally moves that coupon to the front
    private fun selectCoupon(code: String, shouldMove: Boolean = false): Boolean {
        // Example: with codes [A, B, C] and code C with shouldMove, the index is 2, so the list
        // becomes [C, A, B] and the result is true. Index 0 needs no move, and -1 returns false.
        var image = coupons.indexOfFirst { it.code == code }

        if (image >= 1 && shouldMove) {
            val newCoupons = coupons.toMutableList()
            val selectedIndex = newCoupons.indexOfFirst { it.code == code }
            val selectedCoupon = newCoupons.removeAt(selectedIndex)
            newCoupons.add(0, selectedCoupon)
            // No redraw here. Callers such as showAppliedCoupon notify the adapter later.
            coupons = newCoupons
        }

        return image > -1
    }

    init {
        // The arrow icons below step this horizontal list one item at a time.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            CouponItemDecoration(
                spacing = binding.recyclerView.resources.getDimensionPixelSize(R.dimen.cart_offer_item_divider),
                edgeEdgesSpacing = binding.recyclerView.resources.getDimensionPixelSize(R.dimen.cart_offer_item_startEndMargin),
            ),
        )

        binding.actionButton.setOnClickListener {
            submitCode()
        }
        binding.leftIcon.setOnClickListener {
            // Scrolls one item before the first visible one. It does nothing at position 0 or when
            // none is visible (-1).
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItem > 0) {
                binding.recyclerView.smoothScrollToPosition(firstVisibleItem - 1)
            }
        }
        binding.rightIcon.setOnClickListener {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Scrolls one item past the last visible one, unless that item is already the final
            // one.
            if (lastVisibleItem < layoutManager.itemCount - 1) {
                binding.recyclerView.smoothScrollToPosition(lastVisibleItem + 1)
            }
        }
    }

    private fun submitCode() {
        val offerCode = binding.inputEditText.text.toString()
        // While any code is applied, this button means remove, even if the field holds new text.
        if (appliedCode != null) {
            interactionListener.removeCode()
        } else if (offerCode.isNotEmpty()) {
            // Non-alphanumeric characters are stripped before sending. An empty field sends
            // nothing.
            interactionListener.applyCode(TextFormatter.stripNonAlphanumeric(offerCode))
        }
    }

    private fun setAppliedCode(value: String?) {
        // Every row's look depends on this, so all rows are redrawn.
        appliedCode = value
        adapter.notifyDataSetChanged()
    }

    fun showCouponError(code: String, errorMessage: String?) {
        // An error for a loaded coupon shows in the footer under the list, and one for a typed
        // code shows in the hint under the field. The other text is hidden, so only one error
        // shows.
        if (selectCoupon(code)) {
            with(binding.footerText) {
                text = errorMessage ?: context.getString(R.string.default_offer_error)
                setTextColor(ContextCompat.getColor(context, R.color.palette_almost_red))
                setVisible(true)
            }
            binding.hintText.setVisible(false)
        } else {
            with(binding.hintText) {
                text = errorMessage ?: context.getString(R.string.default_coupon_error)
                setTextColor(ContextCompat.getColor(context, R.color.palette_almost_red))
                setVisible(true)
            }
            binding.footerText.setVisible(false)
        }
    }

    fun showAppliedCoupon(code: String) {
        // Set first so rows redraw with the new code; the !! reads back the value just stored.
        setAppliedCode(code)
        if (selectCoupon(appliedCode!!)) {
            // Coupon branch: the typed input is locked and cleared, the hint explains why, and the
            // action button stops taking taps.
            with(binding.inputLayout) {
                isEnabled = false
            }
            with(binding.inputEditText) {
                setText("")
                isFocusable = false
            }
            with(binding.hintText) {
                text = context.getString(R.string.no_coupon_while_offer_selected_error)
                setTextColor(ContextCompat.getColor(context, R.color.palette_davy_grey))
                setVisible(true)
            }
            binding.actionButton.isClickable = false
            binding.footerText.setVisible(false)
        } else {
            // Typed-code branch: the button becomes remove and the field shows a fixed label in
            // place of the code. The note under the list appears only when there are coupons to
            // block.
            binding.actionButton.text = context.getText(R.string.promo_code_remove)
            with(binding.inputEditText) {
                isFocusable = false
                setText(context.getString(R.string.order_total_promo_code))
            }
            if (coupons.isNotEmpty()) {
                with(binding.footerText) {
                    text = context.getString(R.string.no_offer_while_coupon_applied_error)
                    setVisible(true)
                    setTextColor(ContextCompat.getColor(context, R.color.palette_davy_grey))
                }
            }

            binding.hintText.setVisible(false)
        }
    }

    fun resetCouponInput() {
        // Undoes both branches of showAppliedCoupon.
        setAppliedCode(null)
        binding.inputLayout.isEnabled = true
        binding.hintText.setVisible(false)
        binding.footerText.setVisible(false)
        binding.actionButton.text = binding.actionButton.context.getText(R.string.promo_code_apply)
        binding.actionButton.isClickable = true
        with(binding.inputEditText) {
            setText("")
            // Enabling focus in touch mode also makes the field focusable again, which undoes
            // isFocusable = false.
            isFocusableInTouchMode = true
        }
    }

    fun setPendingCode(code: String) {
        // Only stored; it takes effect at the next bindWalletState.
        this.pendingCode = code
    }

    fun bindWalletState(walletState: WalletState) {
        // Any state other than Loaded empties the list.
        coupons = if (walletState is WalletState.Loaded) walletState.promotions else emptyList()
        if (pendingCode != null) {
            // Example: pending "B" with coupons [A, B] gives [B, A] and applies it through the
            // coupon branch. Without a match, the code is dropped and the rows are just redrawn.
            val shouldApply = selectCoupon(pendingCode!!, true)
            if (shouldApply) {
                showAppliedCoupon(pendingCode!!)
            } else {
                adapter.notifyDataSetChanged()
            }
            pendingCode = null
        } else {
            adapter.notifyDataSetChanged()
        }
        // The whole coupon group hides when there is nothing to show.
        binding.group.setVisible(coupons.isNotEmpty())
    }

    fun setInteractionListener(interactionListener: CouponInteractionListener) {
        this.interactionListener = interactionListener
    }

    /**
     * Example with 3 items: the first gets the edge gap on the left and the normal gap on the
     * right, the middle one gets the normal gap on the right, and the last gets the edge gap on
     * the right. A single item gets the edge gap on both sides.
     */
    private class CouponItemDecoration(
        private val spacing: Int,
        private val edgeEdgesSpacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Made 1-based. A view being removed reports -1 here, which becomes 0 and matches
            // neither edge case.
            val itemPosition: Int = parent.getChildAdapterPosition(view) + 1
            val isLastItem = itemPosition == state.itemCount
            outRect.set(
                /* left = */ if (itemPosition == 1) edgeEdgesSpacing else 0,
                /* top = */ 0,
                /* right = */ if (isLastItem) edgeEdgesSpacing else spacing,
                /* bottom = */ 0,
            )
        }
    }

    private companion object
}
