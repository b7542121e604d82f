/*
 * Each property looks its view up again through requireView().findViewById whenever it is read,
 * caching nothing, so it throws IllegalStateException while the fragment has no view, and an
 * absent id fails the non-null return. The declared type is the only check of the view's class; a
 * mismatch throws ClassCastException at the read.
 */
package kotlinx.android.synthetic.main.gift_card_order_payment

import android.widget.ImageView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout gift_card_order_payment that GiftCardOrderPayment reads by name, found by id.
val Fragment.btn15: View get() = requireView().findViewById(R.id.btn15)
/**
 * btn15 and every property through text_adjusttip repeat names and types from the
 * fragment_order_payment package; the caller's import picks which getter runs, and either one
 * searches the current fragment's view for that id.
 */
val Fragment.btn15Money: TextView get() = requireView().findViewById(R.id.btn15Money)
val Fragment.btn15Percentage: TextView get() = requireView().findViewById(R.id.btn15Percentage)
val Fragment.btn18: View get() = requireView().findViewById(R.id.btn18)
val Fragment.btn18Money: TextView get() = requireView().findViewById(R.id.btn18Money)
val Fragment.btn18Percentage: TextView get() = requireView().findViewById(R.id.btn18Percentage)
val Fragment.btn20: View get() = requireView().findViewById(R.id.btn20)
val Fragment.btn20Money: TextView get() = requireView().findViewById(R.id.btn20Money)
val Fragment.btn20Percentage: TextView get() = requireView().findViewById(R.id.btn20Percentage)
val Fragment.btnOther: View get() = requireView().findViewById(R.id.btnOther)
val Fragment.btnOtherText: TextView get() = requireView().findViewById(R.id.btnOtherText)
val Fragment.existing_payment: View get() = requireView().findViewById(R.id.existing_payment)
val Fragment.focusCatcher: View get() = requireView().findViewById(R.id.focusCatcher)
val Fragment.new_payment: View get() = requireView().findViewById(R.id.new_payment)
val Fragment.softKeyTrigger: EditText get() = requireView().findViewById(R.id.softKeyTrigger)
val Fragment.tvBilledAmount: TextView get() = requireView().findViewById(R.id.tvBilledAmount)
val Fragment.tvPaymentInfo: TextView get() = requireView().findViewById(R.id.tvPaymentInfo)
val Fragment.tvTipAmount: TextView get() = requireView().findViewById(R.id.tvTipAmount)
val Fragment.tvTotalAmount2: TextView get() = requireView().findViewById(R.id.tvTotalAmount2)
val Fragment.text_adjusttip: TextView get() = requireView().findViewById(R.id.text_adjusttip)
/**
 * action_button_container is a FrameLayout here but a plain View in the fragment_order_summary
 * package, so FrameLayout methods need this package's getter.
 */
val Fragment.action_button_container: FrameLayout get() = requireView().findViewById(R.id.action_button_container)
val Fragment.action_button_gc: View get() = requireView().findViewById(R.id.action_button_gc)
val Fragment.btnCancelBalance: View get() = requireView().findViewById(R.id.btnCancelBalance)
/**
 * btnConfirmBalance is a RelativeLayout while btnCancelBalance above is a plain View, so only the
 * confirm block exposes RelativeLayout methods.
 */
val Fragment.btnConfirmBalance: RelativeLayout get() = requireView().findViewById(R.id.btnConfirmBalance)
val Fragment.etCreditCard: EditText get() = requireView().findViewById(R.id.etCreditCard)
val Fragment.giftCardLayout: LinearLayout get() = requireView().findViewById(R.id.giftCardLayout)
val Fragment.tvExistingCard: TextView get() = requireView().findViewById(R.id.tvExistingCard)
val Fragment.tvTipsInfo: TextView get() = requireView().findViewById(R.id.tvTipsInfo)
/**
 * tvCard, tvTotalLabel2, tvTipLabel, tvBilledLabel and tvNewCard also have same-typed twins in the
 * fragment_order_payment package.
 */
val Fragment.tvCard: TextView get() = requireView().findViewById(R.id.tvCard)
/**
 * iv_tick_ is this layout's only tick ImageView; the fragment_order_payment package has iv_tick_cc
 * and iv_tick_pay instead.
 */
val Fragment.iv_tick_: ImageView get() = requireView().findViewById(R.id.iv_tick_)
val Fragment.tvTotalLabel2: TextView get() = requireView().findViewById(R.id.tvTotalLabel2)
val Fragment.tvTipLabel: TextView get() = requireView().findViewById(R.id.tvTipLabel)
val Fragment.tvBilledLabel: TextView get() = requireView().findViewById(R.id.tvBilledLabel)
val Fragment.tvNewCard: TextView get() = requireView().findViewById(R.id.tvNewCard)
